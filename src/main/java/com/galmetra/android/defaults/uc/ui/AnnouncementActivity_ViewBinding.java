/*
 * Binds the announcement background image from the layout to mIvAnnouncementBg.
 * findRequiredViewAsType fails if the id is missing or the view is not an ImageView. unbind clears
 * the field and throws if it is called a second time.
 */
package com.galmetra.android.defaults.uc.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetra.android.defaults.R;

public class AnnouncementActivity_ViewBinding implements Unbinder {
    private AnnouncementActivity target;

    public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
        // Binding from the decor view needs the activity's content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
        this.target = target;

        target.mIvAnnouncementBg = Utils.findRequiredViewAsType(source, R.id.iv_announcement_bg, "field 'mIvAnnouncementBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        AnnouncementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAnnouncementBg = null;
    }
}
