// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the kind of a replay video (liveType 0: a plain live's replay, else a three-screen one).
package com.easefun.polyv.businesssdk.model.video;

public class PolyvPlayBackVO {

    private final int liveType;

    public PolyvPlayBackVO(int liveType) {
        this.liveType = liveType;
    }

    public int getLiveType() {
        return liveType;
    }
}
