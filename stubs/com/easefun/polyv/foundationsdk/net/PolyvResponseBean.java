// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: a refused Polyv request, with its message.
package com.easefun.polyv.foundationsdk.net;

public class PolyvResponseBean<T> {

    private final String message;

    public PolyvResponseBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
