// Stand-in for the Umeng push SDK (com.umeng.message). The served push 6.0.1 AAR starts its
// ACCS channel service, which under Robolectric unbinds itself from onServiceDisconnected in an
// endless loop; there is no push server or device token here either. Registration reports failure.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
