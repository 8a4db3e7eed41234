// Stand-in for the Umeng push SDK (com.umeng.message). The served push 6.0.1 AAR starts its
// ACCS channel service, which under Robolectric unbinds itself from onServiceDisconnected in an
// endless loop; there is no push server or device token here either. Registration reports failure.
package com.umeng.message.entity;

import java.util.Map;

/**
 * A push message; after_open says what a tap does ("go_app", "go_custom", ...), extra holds the
 * key-value pairs the sender added.
 */
public class UMessage {

    public String after_open;

    public Map<String, String> extra;
}
