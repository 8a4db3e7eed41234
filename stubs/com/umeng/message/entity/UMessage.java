// Stand-in for the Umeng push SDK (com.umeng.message). The served push 6.0.1 AAR starts its
// ACCS channel service, which under Robolectric unbinds itself from onServiceDisconnected in an
// endless loop; there is no push server or device token here either. Registration reports failure.
package com.umeng.message.entity;

import java.util.Map;

/** A push message; extra holds the key-value pairs the sender added. */
public class UMessage {

    public Map<String, String> extra;
}
