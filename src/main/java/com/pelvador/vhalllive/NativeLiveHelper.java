/*
 * Lazily creates and hands out one shared publishing NativeLive and one shared player NativeLive.
 */
package com.pelvador.vhalllive;

/**
 * NativeLive 实例
 */
public class NativeLiveHelper {

	private static NativeLive mNativeLivePush = null;
	private static NativeLive mNativeLivePlayer = null;
	
	public static NativeLive getNativeLivePush(){

        if (mNativeLivePush ==  null) {
            // Both getters lock on NativeLive.class, and the second null check stops two threads
            // that passed the first check from each building an instance.
            synchronized(NativeLive.class){
                if(mNativeLivePush == null)
                {
                    mNativeLivePush = new NativeLive(NativeLive.LiveCreateType.kLivePublish.getValue());
                }
            }
        }

        return mNativeLivePush;
	}
	
	public static NativeLive getNativeLivePlayer(){
        if (mNativeLivePlayer ==  null) {
            synchronized(NativeLive.class){
                if(mNativeLivePlayer == null)
                {
                    mNativeLivePlayer = new NativeLive(NativeLive.LiveCreateType.kLivePlayer.getValue());
                }
            }
        }

        return mNativeLivePlayer;
	}
	
}
