package com.teldalin.campo.webview.tokeninvalid;

/** What InvalidToken.updateToken is given; nothing calls its members. */
public interface HandlerInterface {
}
