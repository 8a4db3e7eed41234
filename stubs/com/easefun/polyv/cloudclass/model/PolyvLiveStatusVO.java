// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the state of a channel, "state,mode" (e.g. "live,alone").
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveStatusVO<T> {

    private final String data;

    public PolyvLiveStatusVO(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
