/*
 * Builds the resources tab in code, with no layout file: a fixed-height title above a scrolling
 * column of module rows, with a one-pixel divider before each row. resourceAppCodes() picks the
 * modules and adds the two optional ones only when their function is released. createItem() turns
 * each code into an icon-and-name row whose tap opens that module through MobileAppUtil. The title
 * view is kept in a field because onSupportVisible() hands it to ImmersionBar each time the tab is
 * shown.
 */
package com.galmetra.android.defaults.res.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.galmetra.lib.base.utils.FunctionName;
import com.galmetra.lib.base.utils.FunctionReleaseUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * [学习资源] The resources tab: the learning-resource modules (course centre, study topics,
 * knowledge centre, and, when released, time-light listening and short videos), one row each with
 * its icon and name; a tap opens the module as the app square does (MobileAppUtil.openDefaultApp).
 */
public class ResIndexFragment extends SupportFragment {

    /** The channel the opened modules' links report. */
    private static final String VISIT_SCOPE = "RES";

    /**
     * Set in onCreateView() and read in onSupportVisible(), so the view must exist before the tab
     * is first shown.
     */
    private TextView titleView;

    public static ResIndexFragment newInstance() {
        return new ResIndexFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        titleView = new TextView(context);
        titleView.setText(R.string.index_tab_resources);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.gray_3));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        // The title is 48dp high and full width, and it is the view that ImmersionBar's titleBar()
        // is given later.
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(48)));

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // A divider goes before every row, the first one included, so the list opens with a line
        // under the title and has none after the last row.
        for (String appCode : resourceAppCodes()) {
            list.addView(createDivider(context));
            list.addView(createItem(context, appCode));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        // A height of 0 with weight 1 lets the scroll view take all the height left below the
        // title.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The status bar style is per screen, so it is set again each time this tab is shown.
        ImmersionBar.with(this).titleBar(titleView).statusBarDarkFont(true).init();
    }

    /** The modules of the tab, in display order. */
    private List<String> resourceAppCodes() {
        List<String> appCodes = new ArrayList<>();
        appCodes.add("up_my_course");       // 课程中心
        appCodes.add("els_study_subject");  // 学习专题
        appCodes.add("km_user");            // 资料中心
        // With both functions released the list holds five codes. With neither, it holds only the
        // first three.
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.LISTEN_UP)) {
            appCodes.add("qtk");            // 时光轻听
        }
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.ENDLESS)) {
            appCodes.add("svm_manage");     // 刷课
        }
        return appCodes;
    }

    private View createItem(Context context, final String appCode) {
        // The name is read once and used both as the row's label and for the module opened on tap.
        final String appName = MobileAppUtil.getAppName(appCode);

        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // One 16dp value pads the row on every side and also sets the gap between the icon and the
        // name.
        int padding = SizeUtils.dp2px(16);
        item.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(context);
        icon.setImageResource(MobileAppUtil.getAppDefaultIcon(appCode));
        item.addView(icon, new LinearLayout.LayoutParams(SizeUtils.dp2px(36), SizeUtils.dp2px(36)));

        TextView name = new TextView(context);
        name.setText(appName);
        name.setTextColor(ContextCompat.getColor(context, R.color.gray_3));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // A width of 0 with weight 1 gives the name all the row width left after the 36dp icon and
        // the padding.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        nameParams.leftMargin = padding;
        item.addView(name, nameParams);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // getActivity() is null once the fragment is detached, so the tap is ignored then.
                // A second tap in quick succession is dropped, so a quick double tap opens the
                // module only once.
                if (activity == null || TbcFastClickUtil.isFastDoubleClick()) {
                    return;
                }
                MobileAppUtil.openDefaultApp(activity, appCode, appName, VISIT_SCOPE);
            }
        });
        return item;
    }

    private View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.md_divider_light_theme));
        // The divider is one pixel high, not one dp, so its drawn thickness does not scale with
        // screen density.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }
}
