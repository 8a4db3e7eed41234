// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves here:
// an activity that offers the back press first to its visible SupportFragments (top-most first,
// children before their parent); if none consumes it, onBackPressedSupport() runs, which by
// default pops the fragment back stack or finishes the activity.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        if (!dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** The back press that no fragment consumed: pops the fragment back stack, or finishes. */
    public void onBackPressedSupport() {
        // This pops whenever the back stack has an entry; Fragmentation pops only when it holds
        // more than one, otherwise finishing the activity.
        super.onBackPressed();
    }

    private static boolean dispatchBackPressed(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && ((SupportFragment) fragment).isShownToUser()) {
                if (dispatchBackPressed(fragment.getChildFragmentManager())
                        || ((SupportFragment) fragment).onBackPressedSupport()) {
                    return true;
                }
            }
        }
        return false;
    }
}
