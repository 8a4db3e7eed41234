/*
 * Wires ExamDetailActivity's view fields to the views of its layout and releases them again.
 * Construction looks up every id under a root view and stores each result straight into the
 * activity's fields, which must therefore be visible to this class; unbind sets them all back to
 * null. The binding keeps the activity as target between the two calls, and unbind may run only
 * once.
 */
package com.galmetra.android.defaults.exam.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetra.android.defaults.R;

/**
 * Binds the fields of ExamDetailActivity marked with @BindView.
 */
public class ExamDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set by the constructor and cleared by unbind, which uses null to
     * detect a second call.
     */
    private ExamDetailActivity target;

    /**
     * Roots the lookup at the window's decor view, so it must run after the activity's
     * setContentView; before that the ids are not in the tree and the first required lookup
     * throws.
     */
    public ExamDetailActivity_ViewBinding(ExamDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: an id absent under source throws at once, and the quoted text in
     * the third argument is what the error message uses to name the field. The assignments run in
     * order, so fields before a missing id stay bound when it throws.
     */
    public ExamDetailActivity_ViewBinding(ExamDetailActivity target, View source) {
        this.target = target;

        // Looked up without a type, so the element with this id may be any View and the field only
        // needs to accept a View.
        target.mTvExamDetailBottomLine = Utils.findRequiredView(source, R.id.tvExamDetailBottomLine, "field 'mTvExamDetailBottomLine'");
        // The typed lookups cast the found view to the given class; an element of a different type
        // throws rather than being stored.
        target.mLlExamDetailRight = Utils.findRequiredViewAsType(source, R.id.llExamDetailRight, "field 'mLlExamDetailRight'", LinearLayout.class);
        target.mLlExamDetailBottom = Utils.findRequiredViewAsType(source, R.id.llExamDetailBottom, "field 'mLlExamDetailBottom'", LinearLayout.class);
        target.mTvExamDetailProgress = Utils.findRequiredViewAsType(source, R.id.tvExamDetailProgress, "field 'mTvExamDetailProgress'", TextView.class);
        target.mTvExamDetailName = Utils.findRequiredViewAsType(source, R.id.tvExamDetailName, "field 'mTvExamDetailName'", TextView.class);
        target.mTvExamDetailPoints = Utils.findRequiredViewAsType(source, R.id.tvExamDetailPoints, "field 'mTvExamDetailPoints'", TextView.class);
        target.mTvExamDetailTime = Utils.findRequiredViewAsType(source, R.id.tvExamDetailTime, "field 'mTvExamDetailTime'", TextView.class);
        target.mTvExamDetailDuration = Utils.findRequiredViewAsType(source, R.id.tvExamDetailDuration, "field 'mTvExamDetailDuration'", TextView.class);
        target.mTvExamDetailCredit = Utils.findRequiredViewAsType(source, R.id.tvExamDetailCredit, "field 'mTvExamDetailCredit'", TextView.class);
        target.mTvExamDetailPassLine = Utils.findRequiredViewAsType(source, R.id.tvExamDetailPassLine, "field 'mTvExamDetailPassLine'", TextView.class);
        target.mTvExamDetailRank = Utils.findRequiredViewAsType(source, R.id.tvExamDetailRank, "field 'mTvExamDetailRank'", TextView.class);
        target.mTvExamDetailUnifiedfiling = Utils.findRequiredViewAsType(source, R.id.tvExamDetailUnifiedfiling, "field 'mTvExamDetailUnifiedfiling'", TextView.class);
        target.mTvExamDetailCanMakeUp = Utils.findRequiredViewAsType(source, R.id.tvExamDetailCanMakeUp, "field 'mTvExamDetailCanMakeUp'", TextView.class);
        target.mTvExamDetailCertificate = Utils.findRequiredViewAsType(source, R.id.tvExamDetailCertificate, "field 'mTvExamDetailCertificate'", TextView.class);
        target.mTvExamDetailInitiator = Utils.findRequiredViewAsType(source, R.id.tvExamDetailInitiator, "field 'mTvExamDetailInitiator'", TextView.class);
        target.mTvExamDetailExplanation = Utils.findRequiredViewAsType(source, R.id.tvExamDetailExplanation, "field 'mTvExamDetailExplanation'", TextView.class);
        target.mTvExamDetailRuleContent = Utils.findRequiredViewAsType(source, R.id.tvExamDetailRuleContent, "field 'mTvExamDetailRuleContent'", TextView.class);
        target.mTvExamDetailAllowUsePhone = Utils.findRequiredViewAsType(source, R.id.tvExamDetailAllowUsePhone, "field 'mTvExamDetailAllowUsePhone'", TextView.class);
        target.mTvExamDetailRight = Utils.findRequiredViewAsType(source, R.id.tvExamDetailRight, "field 'mTvExamDetailRight'", TextView.class);
        target.mTvExamDetailRightBottom = Utils.findRequiredViewAsType(source, R.id.tvExamDetailRightBottom, "field 'mTvExamDetailRightBottom'", TextView.class);
        // Cast to LinearLayout, so the element with id rlExamDetailControl must be a LinearLayout
        // or a subclass of it; any other layout type fails here.
        target.mRlExamDetailControl = Utils.findRequiredViewAsType(source, R.id.rlExamDetailControl, "field 'mRlExamDetailControl'", LinearLayout.class);
        target.mImgExamDetailControl = Utils.findRequiredViewAsType(source, R.id.imgExamDetailControl, "field 'mImgExamDetailControl'", ImageView.class);
        target.mTvExamDetailControl = Utils.findRequiredViewAsType(source, R.id.tvExamDetailControl, "field 'mTvExamDetailControl'", TextView.class);
        target.mLlExamDetailNotice = Utils.findRequiredViewAsType(source, R.id.llExamDetailNotice, "field 'mLlExamDetailNotice'", LinearLayout.class);
        target.mLlExamDetailNoticeHide = Utils.findRequiredViewAsType(source, R.id.llExamDetailNoticeHide, "field 'mLlExamDetailNoticeHide'", LinearLayout.class);
        target.mTvExamDetailLeftBottom = Utils.findRequiredViewAsType(source, R.id.tvExamDetailLeftBottom, "field 'mTvExamDetailLeftBottom'", TextView.class);
        target.mTvExamDetailMiddleBottom = Utils.findRequiredViewAsType(source, R.id.tvExamDetailMiddleBottom, "field 'mTvExamDetailMiddleBottom'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before clearing, so a second unbind
        // finds null and throws instead of clearing twice.
        ExamDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views; code that reads these
        // fields after unbind gets null.
        target.mTvExamDetailBottomLine = null;
        target.mLlExamDetailRight = null;
        target.mLlExamDetailBottom = null;
        target.mTvExamDetailProgress = null;
        target.mTvExamDetailName = null;
        target.mTvExamDetailPoints = null;
        target.mTvExamDetailTime = null;
        target.mTvExamDetailDuration = null;
        target.mTvExamDetailCredit = null;
        target.mTvExamDetailPassLine = null;
        target.mTvExamDetailRank = null;
        target.mTvExamDetailUnifiedfiling = null;
        target.mTvExamDetailCanMakeUp = null;
        target.mTvExamDetailCertificate = null;
        target.mTvExamDetailInitiator = null;
        target.mTvExamDetailExplanation = null;
        target.mTvExamDetailRuleContent = null;
        target.mTvExamDetailAllowUsePhone = null;
        target.mTvExamDetailRight = null;
        target.mTvExamDetailRightBottom = null;
        target.mRlExamDetailControl = null;
        target.mImgExamDetailControl = null;
        target.mTvExamDetailControl = null;
        target.mLlExamDetailNotice = null;
        target.mLlExamDetailNoticeHide = null;
        target.mTvExamDetailLeftBottom = null;
        target.mTvExamDetailMiddleBottom = null;
    }
}
