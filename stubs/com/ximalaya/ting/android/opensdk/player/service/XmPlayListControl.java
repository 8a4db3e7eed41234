// Stand-in for the Ximalaya open SDK (not served by any registry): the play list's modes.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayListControl {

    /**
     * Only the list loop exists here; the SDK's PlayMode also has single, single-loop, list and
     * random modes.
     */
    public enum PlayMode {
        /** After the list's last track, the first one again (without a mode the list plays once). */
        PLAY_MODEL_LIST_LOOP
    }
}
