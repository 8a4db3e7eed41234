/*
 * Runs the app's main tabbed screen, where a RadioGroup switches among five fragments that share
 * one container; the previous fragment is hidden rather than removed. On create, and again on
 * resume, it checks for a stored current user and opens the login screen if there is none.
 * Otherwise it reads push navigation extras, builds the tabs, asks the presenter for version,
 * badge, advertisement, corporate and cloud settings, and then follows any push target. Presenter
 * results come back through the IndexView callbacks, which update badges, decide whether the home
 * tab is shown and open update dialogs. An advertisement that arrives while an update dialog is
 * open is held back until the optional update dialog is cancelled or dismissed.
 */
package com.galmetra.android.defaults.index.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.billy.cc.core.component.CC;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.business.comp.TbcDialog;
import com.galmetra.android.defaults.app.business.domain.AppVersion;
import com.galmetra.android.defaults.app.mapper.CloudSetting;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.DeviceInfoUtil;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.app.utils.NewStatusBarUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.app.utils.ShareUtil;
import com.galmetra.android.defaults.app.utils.StatusBarUtil;
import com.galmetra.android.defaults.ck.service.CkIntentService;
import com.galmetra.android.defaults.ck.util.CkEventColectionUtil;
import com.galmetra.android.defaults.dis.domain.WorkmateCircle;
import com.galmetra.android.defaults.dis.ui.DiscoverMainFragment;
import com.galmetra.android.defaults.home.ui.HomeFragment;
import com.galmetra.android.defaults.index.precenter.IndexPresenter;
import com.galmetra.android.defaults.index.view.IndexView;
import com.galmetra.android.defaults.me.ui.MeMainFragment;
import com.galmetra.android.defaults.res.ui.ResIndexFragment;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.defaults.tam.util.TamUtil;
import com.galmetra.android.defaults.uc.domain.AdWindowInfo;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.android.defaults.uc.util.AppExitDialogUtil;
import com.galmetra.android.defaults.uc.view.IndexAdPop;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.biz.task.ui.TaskIndexFragment;

import java.util.Date;

/**
 * Implements HomeFragment.StatusBarSet so the home fragment can report scrolling through
 * setStatusBarWithScroll, which in turn decides the status bar style when the home tab is chosen
 * again.
 */
public class IndexActivity extends BaseMVPActivity<IndexPresenter> implements IndexView, HomeFragment.StatusBarSet {

	/**
	 * Key prefixes for stored advertisement data; the user id is appended on each use, so every
	 * user keeps a separate last advertisement key and last show time.
	 */
	private static String POPULARIZEID = "popularizeid";
	private static String SHOWTIME = "showtime";

	private RadioGroup radioGroup;
	/**
	 * Fragment currently shown in the container; it stays null until the first switchTab call,
	 * which then adds instead of hiding.
	 */
	private Fragment mContent;

	Fragment bizTaskFragment;
	// 个人中心fragment
	Fragment bizMineFragment;
	// 学习资源fragment
	ResIndexFragment resFragment;
	// 首页fragment
	HomeFragment homeFragment;
	// 发现fragment
	DiscoverMainFragment mDiscoverFragment;

	private FragmentManager manager;
	private ImageView link_tip_new;

	private IndexAdPop mIndexAdPop;
	/**
	 * Set by setStatusBar and by choosing the home tab; once it is true, each other tab gets its
	 * view padded by the status bar height through resetFragmentView.
	 */
	private boolean isFullScreen = false;
	/**
	 * Set by setStatusBarWithScroll; true means the home tab gets a light status bar instead of a
	 * transparent one.
	 */
	private boolean showThemeColor = false;
	private boolean isShowEndless = false;

	/**
	 * Starts as true, so the home tab is treated as hidden until showHomeFragment decides
	 * otherwise.
	 */
	private boolean hideFragfment = true;
	/**
	 * The last update dialog; showAdPopUpInfo checks whether it is showing so it can hold back the
	 * advertisement.
	 */
	private TbcDialog dialog = null;

	private AdWindowInfo mAdWindowInfo = null;
	/**
	 * True when an advertisement arrived while an update dialog was showing; the dialog's cancel
	 * or dismiss listener then shows mAdWindowInfo.
	 */
	private boolean needShowAdPop = false;

	@BindView(R.id.index_daily_radio_btn)
	RadioButton mIndexDailyRadioBtn;
	@BindView(R.id.rlIndexBadgeHomeFragment)
	RelativeLayout mRlIndexBadgeHomeFragment;
	@BindView(R.id.index_task_radio_btn)
	RadioButton mIndexTaskRadioBtn;

	private String userHideHomeDate = null;
	private Long homePageModifyTime = null;

	/**
	 * Push target type and value, taken from intent extras or, if those are empty, from stored
	 * values.
	 */
	private String navigateType;
	private String navigateValue;
	private boolean FromMeSetting = false;

	String userInfoJson;
	/**
	 * Set when onCreate opens the login screen, so the onResume that follows at once does not open
	 * a second one; that onResume then clears it.
	 */
	private boolean loginStarted = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_activity);
		// A blank stored "CURRENTUSER" counts as no logged-in user, so setup is skipped until a
		// later onResume finds one.
		userInfoJson = TbcSharedpreferences.get("CURRENTUSER", "");
		if (StringUtils.isBlank(userInfoJson)) {
			startActivity(new Intent(this, LoginActivity.class));
			loginStarted = true;
		} else {
			// 初始化数据
			initData();
			// 初始化
			initView();
			// 加载数据
			loadData();
			// push跳转
			navigateActivityByPush();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		userInfoJson = TbcSharedpreferences.get("CURRENTUSER", "");
		if (StringUtils.isBlank(userInfoJson)) {
			if (!loginStarted) {
				startActivity(new Intent(this, LoginActivity.class));
			}
			loginStarted = false;
		} else {
			// A null radioGroup means onCreate skipped setup because no user was stored, so it
			// runs once here after login. Trace: first launch without a user, onCreate opens login
			// and sets loginStarted; onResume skips a second login and clears the flag; after
			// login, onResume finds the user and builds the tabs.
			if (radioGroup == null) {
				initData();
				initView();
				loadData();
				navigateActivityByPush();
			}
			//判断是否是分享的链接
			mPresenter.getWorkmateCircle();
			// Clearing the intent data stops later resumes from opening the same shared page
			// again.
			Uri build_data = getIntent().getData();
			if (build_data != null) {
				getIntent().setData(null);
				String uri = String.valueOf(build_data);
				// Takes everything after the first '='; for example "x?id=abc" gives "abc". With
				// no '=' indexOf returns -1, so the whole string is used.
				String tgid = uri.substring(uri.indexOf("=") + 1);
				Intent tbcShareIntent = new Intent(this, ShareWebViewActivity.class);
				tbcShareIntent.putExtra("shareUrl", tgid);
				tbcShareIntent.putExtra("title", ShareUtil.getTitle(tgid));
				this.startActivity(tbcShareIntent);
			}
		}
	}

	@Override
	protected IndexPresenter initPresenter() {
		return new IndexPresenter(this);
	}

	private void initData() {
		// Intent extras take priority; empty values fall back to the stored ones.
		Intent intent = getIntent();
		navigateType = intent.getStringExtra("messageType");
		navigateValue = intent.getStringExtra("messageValue");
		FromMeSetting = intent.getBooleanExtra("FromMeSetting", false);

		if (StringUtils.isEmpty(navigateType)) {
			navigateType = TbcSharedpreferences.get("messageType", "");
		}
		if (StringUtils.isEmpty(navigateValue)) {
			navigateValue = TbcSharedpreferences.get("messageValue", "");
		}

		// Values are saved back, so a later launch without push extras reuses the last stored
		// target.
		TbcSharedpreferences.save("messageValue", navigateValue);
		TbcSharedpreferences.save("messageType", navigateType);

	}

	@Override
	public void showHomeFragment(final CloudSetting cloudSetting) {

		// The stored hide date is read as a millisecond number and compared with the cloud's home
		// page modify time.
		userHideHomeDate = TbcSharedpreferences.get("user_hide_home_date", "");
		homePageModifyTime = cloudSetting.getHomePageModifyTime();
		// With no cloud modify time, the stored choice wins. If the user's date is later than the
		// cloud time (for example 1000 - 1500 < 0), the stored choice is also kept. Otherwise the
		// cloud value is adopted and saved.
		if (homePageModifyTime == null) {
			hideFragfment = TbcSharedpreferences.get("hide_home_fragment", true);
		} else if (StringUtils.isNotEmpty(userHideHomeDate) &&
				(homePageModifyTime - Long.valueOf(userHideHomeDate)) < 0) {
			hideFragfment = TbcSharedpreferences.get("hide_home_fragment", true);
		} else {
			hideFragfment = cloudSetting.getHideHomePage();
			TbcSharedpreferences.save("hide_home_fragment", hideFragfment);
		}

		if (hideFragfment) {
			mIndexDailyRadioBtn.setVisibility(View.GONE);
			mRlIndexBadgeHomeFragment.setVisibility(View.GONE);
		} else {
			mIndexDailyRadioBtn.setVisibility(View.VISIBLE);
			mRlIndexBadgeHomeFragment.setVisibility(View.VISIBLE);
		}

		// Checking a button fires the listener set in initView, which opens the initial tab: task
		// when home is hidden, home otherwise. initView must therefore run before the presenter
		// delivers the cloud setting, and loadData keeps that order.
		if (hideFragfment) {
			mIndexTaskRadioBtn.setChecked(true);
		} else {
			mIndexDailyRadioBtn.setChecked(true);
		}


	}

	private void initView() {
		bizTaskFragment = CC.obtainBuilder("biz_task")
				.setActionName("task_new_instance_task_index_fragment")
				.build()
				.call().getDataItemWithNoKey(TaskIndexFragment.newInstance());

		bizMineFragment = CC.obtainBuilder("biz_mine")
				.setActionName("mine_new_instance_mine_index_fragment")
				.build()
				.call().getDataItemWithNoKey(MeMainFragment.newInstance());

		// The manager is used by switchTab for every tab change.
		manager = getSupportFragmentManager();

		resFragment = ResIndexFragment.newInstance();
		homeFragment = HomeFragment.newInstance();
		mDiscoverFragment = DiscoverMainFragment.newInstance();
		link_tip_new = (ImageView) findViewById(R.id.index_link_guide_imageview);
		radioGroup = (RadioGroup) findViewById(R.id.index_tab_radio_group);

		// Each tab change first refreshes the discover badge, then shows the chosen fragment and
		// sets the status bar to match.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				TbcSharedpreferences.get("is_on_res", false);

				mPresenter.getWorkmateCircle();
				// Home is drawn behind the status bar; its status bar mode depends on the last
				// scroll state that the home fragment reported.
				if (checkedId == R.id.index_daily_radio_btn) {// 首页
					radioGroup.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
					switchTab(homeFragment);
					isFullScreen = true;
					if (showThemeColor) {
						NewStatusBarUtil.setStatusBarLightMode(IndexActivity.this);
					} else {
						StatusBarUtil.setTransparentForImageViewInFragment(IndexActivity.this, null);
					}

				} else if (checkedId == R.id.index_task_radio_btn) {// 任务
					new CkEventColectionUtil().pushTastFragmentTab();
					radioGroup.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
					switchTab(bizTaskFragment);
					// Once the activity has gone full screen, the other tabs need top padding so
					// their content is not covered by the status bar.
					if (isFullScreen) {
						resetFragmentView(bizTaskFragment);
					}
					StatusBarUtil.setNoTranslucentColorWithBlackIcon(IndexActivity.this, getResources()
							.getColor(R.color.title_bar_background_color));
					NewStatusBarUtil.setStatusBarLightMode(IndexActivity.this);

				} else if (checkedId == R.id.index_study_radio_btn) {// 学习
					new CkEventColectionUtil().pushResFragmentTab();
					radioGroup.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
					switchTab(resFragment);
					if (isFullScreen) {
						resetFragmentView(resFragment);
					}
					StatusBarUtil.setNoTranslucentColorWithBlackIcon(IndexActivity.this, getResources()
							.getColor(R.color.title_bar_background_color));
					NewStatusBarUtil.setStatusBarLightMode(IndexActivity.this);
				} else if (checkedId == R.id.index_coop_radio_btn) { // 更多
					new CkEventColectionUtil().pushFindFragmentTab();
					radioGroup.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
					switchTab(mDiscoverFragment);
					if (isFullScreen) {
						resetFragmentView(mDiscoverFragment);
					}
					StatusBarUtil.setNoTranslucentColorWithBlackIcon(IndexActivity.this, getResources()
							.getColor(R.color.title_bar_background_color));
					NewStatusBarUtil.setStatusBarLightMode(IndexActivity.this);

					if (TbcSharedpreferences.get("link_tip_new", true)) {
						link_tip_new.setVisibility(View.GONE);
					} else {
						link_tip_new.setVisibility(View.GONE);
					}
					// A tap on the guide image records it as seen and hides it.
					link_tip_new.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							TbcSharedpreferences.save("link_tip_new", false);
							link_tip_new.setVisibility(View.GONE);
						}
					});
				} else if (checkedId == R.id.index_me_radio_btn) { // 我的
					new CkEventColectionUtil().pushMyFragmentTab();
					radioGroup.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
					switchTab(bizMineFragment);
					if (isFullScreen) {
						resetFragmentView(bizMineFragment);
					}
					StatusBarUtil.setNoTranslucentColorWithBlackIcon(IndexActivity.this, getResources()
							.getColor(R.color.title_bar_background_color));
					NewStatusBarUtil.setStatusBarLightMode(IndexActivity.this);
				}
			}
		});
	}

	/**
	 * Set badge.
	 */
	@Override
	public void showWorkmateCircle(WorkmateCircle circle) {
		TextView textView = (TextView) findViewById(R.id.index_dis_badge);
		ImageView smallView = (ImageView) findViewById(R.id.index_dis_badge_small);
		// The small badge image is visible only when the circle has a non-blank face value.
		if (!StringUtils.isNotBlank(circle.getFace())) {
			smallView.setVisibility(View.INVISIBLE);
		} else {
			smallView.setVisibility(View.VISIBLE);
		}
		// A count that is null, empty or "0" hides the number badge; above 99 it is capped, so
		// "150" shows "99+" while "7" shows "7".
		if (circle.getCount() == null || circle.getCount().equals("") || circle.getCount()
				.equals("0")) {
			textView.setVisibility(View.INVISIBLE);
		} else if (Integer.valueOf(circle.getCount()) > 99) {
			textView.setVisibility(View.VISIBLE);
			textView.setText("99+");

		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(circle.getCount());
		}
	}

	@Override
	public void showCheckIsZoDZCorpSuccess(Boolean isZoDZCorp) {
		// Stores the presenter's result in application-wide state.
		MainApplication.setIsZoDZCorp(isZoDZCorp);
	}

	@Override
	public void showGetWaterMark(Boolean isOpenWaterMark) {
		MainApplication.setIsOpenWaterMark(isOpenWaterMark);
	}

	@Override
	public void showAdPopUpInfo(AdWindowInfo mAdWindowInfo) {
		this.mAdWindowInfo = mAdWindowInfo;
		// Only one popup is created per activity instance; while an update dialog is showing, the
		// advertisement is deferred through needShowAdPop.
		if (mIndexAdPop == null) {
			if (dialog == null || (dialog != null && !dialog.isShowing())) {
				//版本不需要更新
				showAdPop(this.mAdWindowInfo);
			} else {
				needShowAdPop = true;
			}

		}
	}

	/**
	 * show广告弹窗
	 */
	public void showAdPop(AdWindowInfo AdWindowInfo) {

		// Current time in milliseconds, stored as the show time whenever the popup is shown.
		long shownow = new Date().getTime();
		String poid = TbcSharedpreferences.get(POPULARIZEID + MainApplication.getUserId_2(), "");
		boolean isShownToday = TbcSharedpreferences
				.get("show_index_ad_pop" + MainApplication.getUserId_2(), false);

		// An advertisement is identified by its resource id, store file id and link url joined
		// together; this is compared with the stored key.
		String now = AdWindowInfo.getResourceId() + AdWindowInfo.getStoreFileId() + AdWindowInfo
				.getLinkUrl();

		//不是同一个ad
		int i = poid.compareTo(now);
		// A key that differs from the stored one means a new advertisement: it is shown at once,
		// the shown-today flag is reset, and the new key and show time are saved.
		if (i != 0) {
			TbcSharedpreferences.save("show_index_ad_pop" + MainApplication.getUserId_2(), false);
			mIndexAdPop = new IndexAdPop(IndexActivity.this, AdWindowInfo.getPopularizeId(),
					AdWindowInfo.getResourceId(), AdWindowInfo.getFileUrl(),
					AdWindowInfo.getSourceType(),
					AdWindowInfo.getLinkTitle(), AdWindowInfo.getLinkUrl());
			mIndexAdPop.showPopupWindow();
			//存储本次弹出的此条广告的主键
			TbcSharedpreferences
					.save(POPULARIZEID + MainApplication.getUserId_2(), AdWindowInfo.getResourceId()
							+ AdWindowInfo.getStoreFileId() + AdWindowInfo.getLinkUrl());
			TbcSharedpreferences
					.save(SHOWTIME + MainApplication.getUserId_2(), String.valueOf(shownow));
			//是同一个ad,且今天没有提示过
		} else {
			// The same advertisement is shown again only when the shown-today flag is false and
			// more than 24 hours have passed since the stored show time.
			if (!isShownToday && over1Day()) {
				mIndexAdPop = new IndexAdPop(IndexActivity.this, AdWindowInfo.getPopularizeId(),
						AdWindowInfo.getResourceId(), AdWindowInfo.getFileUrl(),
						AdWindowInfo.getSourceType(),
						AdWindowInfo.getLinkTitle(), AdWindowInfo.getLinkUrl());
				mIndexAdPop.showPopupWindow();

				TbcSharedpreferences
						.save(POPULARIZEID + MainApplication.getUserId_2(), AdWindowInfo.getResourceId()
								+ AdWindowInfo.getStoreFileId() + AdWindowInfo.getLinkUrl());
				TbcSharedpreferences
						.save(SHOWTIME + MainApplication.getUserId_2(), String.valueOf(shownow));
			}
		}
	}

	public boolean over1Day() {
		String showTime = TbcSharedpreferences.get(SHOWTIME + MainApplication.getUserId_2(), "");
		Long nowTime = new Date().getTime();
		// 86400000 ms is 24 hours. An empty stored time gives false. For example, a stored time of
		// 1000000 and a current time of 87400001 differ by 86400001, so the result is true.
		boolean over1Day = StringUtils.isNotEmpty(showTime) && (nowTime - Long.valueOf(showTime)) >
				86400000L;
		return over1Day;
	}


	private void switchTab(Fragment to) {
		// No transaction is started once the manager has been destroyed.
		if (!manager.isDestroyed()) {
			FragmentTransaction ft = manager.beginTransaction();
			// When a different fragment is chosen, the current one is hidden and the target is
			// added on its first use or shown after that, so each fragment keeps its state.
			if (mContent != null && mContent != to) {
				// 没有添加
				if (!to.isAdded()) {
					ft.hide(mContent).add(R.id.index_tabs_container, to).commit();
				} else {
					// 显示并隐藏其他
					ft.hide(mContent).show(to).commit();
				}
				mContent = to;
			}
			// The first call has no current fragment, so the target is simply added.
			if (mContent == null) {
				mContent = to;
				// 直接添加
				ft.add(R.id.index_tabs_container, mContent).commit();
			}
			// Runs the committed transaction now, so the target's view exists when the listener
			// calls resetFragmentView right after.
			manager.executePendingTransactions();
		}
	}

	// push 跳转
	private void navigateActivityByPush() {
		// Only three push types are handled; any other non-empty type is ignored.
		if (StringUtils.isNotEmpty(navigateType)) {
			if ("custom_link".equals(navigateType)) {// 自定义链接
				// The link is formatted with a "push" source before the web view opens it.
				String url = LinkUtil.getFormatLink(navigateValue, "push");
				Intent intent = new Intent(this, AppWebViewActivity.class);
				intent.putExtra("url", url);
				this.startActivity(intent);
			} else if ("PUBLISH_ACTIVITY".equals(navigateType)) {// 报名活动
				MobileAppUtil.openDefaultApp(this, "tam_activity_manage", MobileAppUtil.getAppDefaultName("tam_activity_manage", null), "push");
			} else if ("PUBLISH_MATERIAL".equals(navigateType)) {// 素材
				TamUtil.navigateToChatActivity(this, navigateValue, "", "", "", "", false);
			}
		}
	}

	private void loadData() {
		mPresenter.getAppLatestVersionInfo(this);
		mPresenter.getWorkmateCircle();
		// When the activity was opened with FromMeSetting, the advertisement popup is not
		// requested.
		if (!FromMeSetting) {
			mPresenter.getAdListPopUpInfo();
		}
		//设备登录记录
		startService(new Intent(this, CkIntentService.class));

		//判断是否为特定企业
		mPresenter.checkIsZoDZCorp();
		//获取公司水印设置
		mPresenter.getEnableWaterMark();
		//获取云服务设置
		mPresenter.getCloudSetting();
	}

	@Override
	public void showForceUpdateDialog(final AppVersion appVersion) {
		String theLastVersion = ResourcesUtils.getString(R.string.app_the_last_version);
		String version = appVersion.getVersion();
		String updateContent = ResourcesUtils.getString(R.string.app_version_update_content);
		String releaseNotes = appVersion.getReleaseNotes();
		// Forced update: it has a single update button that starts the download and then closes
		// the dialog.
		dialog = new TbcDialog.Builder().context(this).setTitle(R.string.app_version_update).setContent(theLastVersion + version + "\n" + updateContent + "\n" + releaseNotes).setShadow(true).setBtnList(new int[] {R.string.app_update}).setBtnSelectListener(new TbcDialog.BtnSelectListener() {

			@Override
			public void itemSelected(String which, int index, Dialog dialog) {
				ActivityUtils.downloadFile(IndexActivity.this, appVersion.getUrl());
				dialog.dismiss();
			}
		}).build();
		// Not cancelable, so the back key cannot close the forced update dialog.
		dialog.setCancelable(false);
		dialog.show();

	}

	@Override
	public void showUnforcedUpdateDialog(final AppVersion appVersion) {
		String theLastVersion = ResourcesUtils.getString(R.string.app_the_last_version);
		String version = appVersion.getVersion();
		String updateContent = ResourcesUtils.getString(R.string.app_version_update_content);
		String releaseNotes = appVersion.getReleaseNotes();
		dialog = new TbcDialog.Builder().context(this).setTitle(R.string.app_version_update).setContent(theLastVersion + version + "\n" + updateContent + "\n" + releaseNotes).setShadow(true).setBtnList(new int[] {R.string.cancel, R.string.app_update}).setBtnSelectListener(new TbcDialog.BtnSelectListener() {

			@Override
			public void itemSelected(String which, int index, Dialog dialog) {
				// Index 1 is the second button, update; index 0 is cancel. Both close the dialog.
				if (index == 1) {
					ActivityUtils.downloadFile(IndexActivity.this, appVersion.getUrl());
				}
				dialog.dismiss();
			}
		}).build();
		dialog.show();

		// Cancelling also dismisses the dialog; the flag is cleared here first, so onDismiss does
		// not show the advertisement a second time.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if (needShowAdPop && mAdWindowInfo != null) {
					showAdPop(mAdWindowInfo);
					needShowAdPop = false;
				}
			}
		});
		// A dismiss through a button shows any deferred advertisement.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if (needShowAdPop && mAdWindowInfo != null) {
					showAdPop(mAdWindowInfo);
				}
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and opens an exit dialog instead of finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			AppExitDialogUtil.showExitDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置状态栏颜色
	 */
	@Override
	protected void setStatusBar() {
		// Draws the content behind a transparent status bar and marks full screen, so the non-home
		// tabs later get padded.
		isFullScreen = true;
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
	}


	/**
	 * 清除容器首个子view的padding，并为fragment的view留出状态栏高度
	 *
	 * @param f
	 */
	public void resetFragmentView(Fragment f) {
		// The padding is applied only on API level 19 and above.
		if (Build.VERSION.SDK_INT >= 19) {
			View viewById = findViewById(R.id.index_tabs_container);
			ViewGroup rootView = null;
			if (viewById != null) {
				rootView = (ViewGroup) viewById;
			}
			if (rootView != null) {
				// The container's first child has its top padding cleared, if it has any, so the
				// status bar space is not added twice.
				rootView = (ViewGroup) rootView.getChildAt(0);
				if (rootView != null && rootView.getPaddingTop() != 0) {
					rootView.setPadding(0, 0, 0, 0);
				}
			}
			// The fragment's own view gets top padding equal to the status bar height; if its view
			// is not yet created, nothing is padded.
			if (f.getView() != null) {
				f.getView()
						.setPadding(0, DeviceInfoUtil.getStatusBarHeight(IndexActivity.this), 0, 0);
			}
		}
	}

	@Override
	public void setStatusBarWithScroll(int l, int t, int oldl, int oldt) {
		// When l is 0 the status bar goes back to transparent, posted to run after the current
		// message; any other value gives a solid theme colour. Both branches update
		// showThemeColor, which the home tab reads when it is chosen again.
		if (l == 0) {
			showThemeColor = false;
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					StatusBarUtil.setTransparentForImageViewInFragment(IndexActivity.this, null);
				}
			});

		} else {
			showThemeColor = true;
			StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.themeColor));
		}
	}

}
