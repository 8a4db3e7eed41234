/*
 * Carries a live room screen's launch values as one Serializable object, which callers put into
 * the intent under the key "param" and which WatchActivity and BroadcastActivity read back.
 */
package com.galmetra.android.defaults.live.uilibs;

import java.io.Serializable;

/**
 * What a live room screen is opened with: the room, the user and the stream settings, for
 * watching (WatchActivity) or broadcasting (BroadcastActivity).
 */
public class Param implements Serializable {

    /**
     * Kept fixed, so a serialized Param still reads back as long as the fields change only
     * compatibly.
     */
    private static final long serialVersionUID = 1L;

    /** Activity id and record id of the live. */
    public String activityId;
    public String id;
    public String liveTitle;
    public String summary;
    public String liveType;
    /** Room to broadcast to, and its broadcast token. */
    public String broId;
    public String broToken;
    /** Room to watch, and the watching user. */
    public String watchId;
    public String userName;
    public String userPelvadorId;
    /** 1 watches the live, 2 its replay. */
    public int watch_type;
    public int videoBitrate;
    public int videoFrameRate;
    public int bufferSecond;
    public int pixel_type;
    /** 0 portrait. */
    public int screenOri;
    /**
     * When true, WatchActivity starts random sign-ins for the record id, of the kind in
     * randomSignType.
     */
    public boolean enableRandomSign;
    public int randomSignType;
}
