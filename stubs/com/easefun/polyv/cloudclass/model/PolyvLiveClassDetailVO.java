// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the details of a channel: its real-time (link-mic) type.
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveClassDetailVO {

    private final DataBean data;

    public PolyvLiveClassDetailVO(String rtcType) {
        this.data = new DataBean(rtcType);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private final String rtcType;

        DataBean(String rtcType) {
            this.rtcType = rtcType;
        }

        public String getRtcType() {
            return rtcType;
        }
    }
}
