/*
 * Stand-in for the Aliyun player's settings (see IPlayer): kept, not used.
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mClearFrameWhenStop;
}
