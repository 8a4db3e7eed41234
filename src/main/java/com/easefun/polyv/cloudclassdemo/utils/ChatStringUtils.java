/*
 * Splits chat text around a bracketed coin tag followed by " x": one method keeps the text through
 * the tag, one returns the amount after the x, and one swaps the reward verb for a localized
 * string.
 */
package com.easefun.polyv.cloudclassdemo.utils;

import com.easefun.polyv.cloudclassdemo.R;
import com.galmetra.lib.base.utils.ResUtils;

public class ChatStringUtils {

    public static String getContentString(String content) {

        String coinname = "[光华币] x";
        if (content.contains(coinname)) {
            // keep the coin tag and the space after it
            return content.substring(0, content.indexOf("[光华币]") + 6);
        } else {
            return content;
        }

    }

    public static String getCoinString(String content) {

        String coinname = "[光华币] x";
        if (content.contains(coinname)) {
            // Skips the five-character tag, the space and the x; for "sent" then the tag then " x
            // 10", the substring is " 10", trimmed to "10".
            return content.substring(content.indexOf("[光华币]") + 7, content.length()).trim();
        } else {
            return "";
        }

    }

    public static String getLanguage(String content){
        String s = content;
       return s.replace("打赏了", ResUtils.INSTANCE.getString(R.string.live_reward_msg));
    }

}
