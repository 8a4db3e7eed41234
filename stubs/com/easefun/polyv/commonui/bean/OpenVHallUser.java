// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: a user of a live room (from the Polyv demo UI module), as the
// server lists them.
package com.easefun.polyv.commonui.bean;

public class OpenVHallUser {

    private String userId;
    private String name;
    private String head;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }
}
