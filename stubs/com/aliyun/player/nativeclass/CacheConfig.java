/*
 * Stand-in for the Aliyun player's cache settings (see IPlayer): kept, not used.
 */
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
