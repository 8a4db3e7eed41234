/*
 * Contract the discover tab's presenter calls to draw its parts: one show method per block of data
 * (the workmate circle, activity list, link, banner board and rank list). Only the rank list has
 * its own error callback, which carries an AppErrorInfo.
 */
package com.galmetra.android.defaults.dis.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.dis.domain.WorkmateCircle;
import com.galmetra.android.defaults.home.domain.RankList;
import com.galmetra.android.defaults.tam.domain.ActInfo;
import com.galmetra.lib.base.bean.CloudSettingBean;

import java.util.List;

/**
 * The DISCOVER tab.
 */
public interface DiscoverMainView extends BaseMVPView {

    void showWorkmateCircle(WorkmateCircle workmateCircle);

    void showDiscoverActList(List<ActInfo> actInfoList);

    void showLink(Boolean isShow);

    void showBannerBoard(List<CloudSettingBean.PopularizeBean> bannerList);

    void showRankListMessage(List<RankList> rankListArr);

    void showRankListMessageError(AppErrorInfo mAppErrorInfo);
}
