/*
 * Applies the app's slide animations to fragment transactions and activity transitions; the
 * activity methods use overridePendingTransition, so they must run right after startActivity or
 * finish.
 */
package com.ixrarel.android.uiframwork;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldalin.campo.R;

public class JActAndDocAnimUitls {

    /**
     * Puts the add on the back stack so Back reverses it; commitAllowingStateLoss lets it run
     * after state is saved, though the change may then be lost on restore.
     */
    public static void addFragment(FragmentManager fm, Fragment now, Fragment next, int layoutid) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.translate_in, R.anim.translate_out);
        ft.add(layoutid, next);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Not added to the back stack, so Back cannot restore the removed fragment.
     */
    public static void removeFragment(FragmentManager fm, Fragment f) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.translate_back_in, R.anim.translate_back_out);
        ft.remove(f);
        ft.commitAllowingStateLoss();
    }

    /**
     * start activity from bottom to top
     */
    public static void startActivityFromBottomAnim(Context activity) {
        // Non-activity contexts are skipped rather than failing the cast.
        if (activity instanceof Activity) {
            ((Activity) activity).overridePendingTransition(R.anim.translate_bottom_in, R.anim.translate_bottom_out);
        }
    }

    public static void startActivityFromRightAnim(Context activity) {
    }

    /**
     * finish ativity from left to right
     */
	public static void closeActivityTORightAppAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.translate_back_in, 0);
    }

	public static void closeActivityTORightAnim(Activity activity) {
    }

	public static void closeActivityTOBottomAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.translate_back_bottom_in, R.anim.translate_back_bottom_out);
    }

}
