/*
 * Sets up the Ximalaya SDK when the player manager is not yet connected. init configures
 * CommonRequest with the app secret, app key and package id, starts XmPlayerManager and registers
 * a connect callback. On connect, the play mode becomes list loop and the static sConnectListener,
 * if set, is notified. The callback reads that field only when the connection completes, so
 * setConnectListener must be called before then.
 */
package com.galmetra.android.defaults.qtk.util;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

/**
 * 类XimalayaInitUtil的功能描述: 喜马拉雅sdk初始化
 *
 */
public class XimalayaInitUtil {
	/**
	 * Shared static slot read in onConnected; it holds a single listener, and a later
	 * setConnectListener call replaces it.
	 */
	public static PlayerManagerConnectListener sConnectListener;
	/**
	 * pick_id	应用包名，传给 setPackid
	 */
	private final static String pick_id = "com.galmetra.android.defaults";
	/**
	 *ximalayaAppKey	商家后台开发者密钥 app_key。
	 */
	private final static String ximalayaAppKey = "YOUR_XIMALAYA_APP_KEY";
	/**
	 *ximalayaAppSecret	商家后台开发者密钥 app_secret。
	 */
	private final static String ximalayaAppSecret = "YOUR_XIMALAYA_APP_SECRET";

	public static void init(Context context) {
			final XmPlayerManager mPlayerManager = XmPlayerManager.getInstance(context);
			// 开发者请在ximalaya官网中注册获取appKey和appSecret
			if(!mPlayerManager.isConnected()) {
				CommonRequest mXimalaya = CommonRequest.getInstanse();
				mXimalaya.init(context, ximalayaAppSecret);
				mXimalaya.setAppkey(ximalayaAppKey);
				mXimalaya.setPackid(pick_id);

				// 在初始化逻辑中调用setOnConnectedListerner添加监听器，监听是否已连接成功：
				// 对播放器相关操作如 mXmPlayerManager.play()的操作应在保证播放器初始化成功后进行
				mPlayerManager.init();
				mPlayerManager.setOnConnectedListerner(new XmPlayerManager.IConnectListener() {

					@Override
					public void onConnected() {
						// Play mode is set only once the connection is up, matching the
						// requirement above that player operations wait for initialization.
						mPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);  // 设置播放模式
						if(sConnectListener != null) {
							sConnectListener.onConnect();
						}

					}
				});
			}
	}

	public static void setConnectListener(PlayerManagerConnectListener connectListener) {
		sConnectListener = connectListener;
	}

	public interface PlayerManagerConnectListener {
		void onConnect();
	}
}
