package com.teldalin.campo.jsobject;

/** What VideoPlayerManager sends back to the page about its video; nothing sets its members. */
public class VideoPlayerCallbackData {
}
