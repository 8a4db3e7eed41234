package com.galmetra.android.defaults.me.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.me.domain.UserStatistics;

import java.util.List;

/**
 * View for the "me" screen; each method receives one piece of data to render, with the two
 * notice-count callbacks delivering counts rather than returning them.
 */
public interface MeMainView extends BaseMVPView {

	/**
	 * 显示用户基本信息
	 * 
	 * @param userInfo
	 */
	void showUserBaseInfo(UserInfo userInfo);

	/**
	 * 修改签到状态
	 * 
	 * @param isSignIn
	 */
	void updateSignInState(boolean isSignIn);

	/**
	 * 显示用户等级信息
	 * 
	 * @param level
	 */
	void showUserLevel(Integer level);

	/**
	 * Receives the statistics object as it stands; no range or null handling is defined at this
	 * level.
	 */
	void showUserScoreInfo(UserStatistics userStatistics);

	/**
	 * 获取默认通知消息数量
	 * 
	 * @param defaultNoticeCount
	 */
	void getDefaultNoticeCount(int defaultNoticeCount);

	/**
	 * 获取EimCore通知消息数量
	 * 
	 * @param eimNoticeCount
	 */
	void getEimNoticeCount(int eimNoticeCount);

	/** The apps of the me tab's grid (the old MeMainAppFragment's; the MeMainFragment has none). */
	default void showAppGridView(List<MobileApp> apps) {
	}

	/** The user's own background picture (the old MeMainAppFragment's). */
	default void showCustomBg(UserInfo userInfo) {
	}
}
