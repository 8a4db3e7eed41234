// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves here:
// a Fragment that is told when it becomes visible to the user and when it stops being visible
// (onSupportVisible / onSupportInvisible: on resume and pause while shown, on show/hide, on
// setUserVisibleHint, and with its parent SupportFragment), and that may consume a back press
// (onBackPressedSupport, offered by SupportActivity).
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {

    private boolean supportVisible;

    /** Called when the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Called when the fragment stops being visible to the user. */
    public void onSupportInvisible() {
    }

    /** Returns true when the fragment consumed the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    /** Resumed, not hidden, the current page, and inside a parent SupportFragment (if any) that is visible. */
    boolean isShownToUser() {
        Fragment parent = getParentFragment();
        return isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible);
    }

    private void updateSupportVisible() {
        dispatchSupportVisible(isShownToUser());
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }
}
