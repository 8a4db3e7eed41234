package com.galmetra.android.defaults.push.ctrl;

import com.umeng.message.UmengMessageHandler;

/**
 * Handles a push message as it arrives (before any tap): Umeng's handling, which shows
 * notification messages in the notification bar. Taps are handled by PushMsgHandler.
 */
public class PushMsgUnClickHandle extends UmengMessageHandler {
}
