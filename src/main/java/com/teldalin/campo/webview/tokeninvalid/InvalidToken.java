/*
 * Declares two abstract callbacks for subclasses to implement; updateToken receives a
 * HandlerInterface.
 */
package com.teldalin.campo.webview.tokeninvalid;

/**
 * token失效时触发更新及失败处理
 */
@Deprecated
public abstract class InvalidToken {
    
    public abstract void updateToken(HandlerInterface handler);
    
    public abstract void tokenError();
    
    
}
