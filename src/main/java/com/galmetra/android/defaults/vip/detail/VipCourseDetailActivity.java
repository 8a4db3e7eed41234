package com.galmetra.android.defaults.vip.detail;

import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.vip.domain.VipCourseInfo;
import com.galmetra.lib.base.base.BaseActivity;

/**
 * A purchased VIP course: its goods id, and the order item or redeem-code item it was bought with.
 */
public class VipCourseDetailActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.module_detail_activity;
    }

    @Override
    public void initView() {
        VipCourseInfo info = (VipCourseInfo) getIntent().getSerializableExtra("vip_course_detail");
        setActTitle(R.string.vip_course_detail);
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black, v -> onBackPressedSupport());
        String bought = info.getOrderItemId() != null ? info.getOrderItemId() : info.getCodeItemId();
        ((TextView) findViewById(R.id.tvModuleDetail)).setText(info.getGoodsId() + "\n" + bought);
    }
}
