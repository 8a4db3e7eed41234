/*
 * Navigates into the listening section. listMyDimensionParam opens QtkIndexActivity directly.
 * getLinkAndNavigate first fetches a URL from QtkService and then opens it in AppWebViewActivity,
 * titled with the qtk_index_title string. That second path is asynchronous, so the screen opens
 * only after the URL arrives.
 */
package com.galmetra.android.defaults.qtk.util;

import android.app.Activity;
import android.content.Intent;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.ui.QtkIndexActivity;

import rx.Observable;
import rx.Observer;

public class QtkRouter {
	/**
	 * 功能描述：进入QtkIndexActivity
	 *
	 * @param activity
	 */
	public static void listMyDimensionParam(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, QtkIndexActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 获取链接并跳转
	 * @param activity
	 */
	public static void getLinkAndNavigate(final Activity activity) {
		QtkService qtkService = ServiceManager.getService(QtkService.class);
		// The service yields ResponseModel<String>, but the observer takes a plain String, so the
		// URL reaches onNext through the RxJavaUtil transformer.
		Observable<ResponseModel<String>> observable = qtkService.getXmlyUrl();
		observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(
				new Observer<String>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(String url) {
						// activity is final because the observer uses it later, when the URL
						// arrives; the page gets the URL and title as the "url" and "title"
						// extras.
						Intent intent = new Intent(activity, AppWebViewActivity.class);
						String title = ResourcesUtils.getString(R.string.qtk_index_title);
						intent.putExtra("url", url);
						intent.putExtra("title", title);
						activity.startActivity(intent);
					}
				});

	}
}
