// Stand-in for the EasyNavigationBar library, which no registry serves here: a bottom tab bar
// (one tab per title, icon above title) under a container in which the fragment of the selected
// tab is shown. Configure it with the chained setters, then build(); build() shows the first tab.
// A click on a tab (or selectTab) first asks the OnTabClickListener: when it returns true the
// click is handled there and the bar does not switch.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        /**
         * Called when the tab at position is clicked, before the bar switches to it.
         *
         * @return true when the click is handled here, so the bar stays on the current tab
         */
        boolean onTabClickEvent(View view, int position);
    }

    private static final int NORMAL_TEXT_COLOR = 0xff666666;
    private static final int SELECT_TEXT_COLOR = 0xff333333;
    private static final int ICON_SIZE_DP = 22;
    private static final int TEXT_SIZE_SP = 12;

    private List<String> titleItems = new ArrayList<>();
    private List<Integer> normalIconItems = new ArrayList<>();
    private List<Integer> selectIconItems = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /** Layout mode; this stand-in has only the normal one (0): tabs of equal width. */
    private int mode;
    private FragmentManager fragmentManager;
    private OnTabClickListener onTabClickListener;

    /** Holds the fragments of the tabs; it fills the space above the tab row. */
    private final FrameLayout contentLayout;
    private final LinearLayout tabLayout;
    private final List<ImageView> tabIcons = new ArrayList<>();
    private final List<TextView> tabTitles = new ArrayList<>();
    /** Fragments already added to contentLayout; later selections only show and hide them. */
    private final Set<Fragment> addedFragments = new HashSet<>();
    private int currentPosition = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentLayout = new FrameLayout(context);
        contentLayout.setId(View.generateViewId());
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(List<String> titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(List<Integer> normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(List<Integer> selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    /** The fragment of each tab, in tab order; tabs past the end of the list show no fragment. */
    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    /**
     * The mode is only stored here and never read, so every mode lays out as equal-width tabs; in
     * the library, other modes add a raised centre button.
     */
    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    /** Creates one tab per title and shows the first tab. */
    public void build() {
        tabLayout.removeAllViews();
        tabIcons.clear();
        tabTitles.clear();
        float density = getResources().getDisplayMetrics().density;
        int iconSize = Math.round(ICON_SIZE_DP * density);
        int padding = Math.round(5 * density);
        for (int i = 0; i < titleItems.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);

            ImageView icon = new ImageView(getContext());
            icon.setImageResource(normalIconItems.get(i));
            tab.addView(icon, new LayoutParams(iconSize, iconSize));

            TextView title = new TextView(getContext());
            title.setText(titleItems.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            title.setTextColor(NORMAL_TEXT_COLOR);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            final int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabIcons.add(icon);
            tabTitles.add(title);
        }
        currentPosition = -1;
        showTab(0);
    }

    /** Switches to the tab at position, as a click on it does. */
    public void selectTab(int position) {
        if (onTabClickListener != null
                && onTabClickListener.onTabClickEvent(tabLayout.getChildAt(position), position)) {
            return;
        }
        showTab(position);
    }

    /** Highlights the tab at position and shows its fragment, hiding the others. */
    private void showTab(int position) {
        if (position < 0 || position >= tabIcons.size() || position == currentPosition) {
            return;
        }
        for (int i = 0; i < tabIcons.size(); i++) {
            boolean selected = i == position;
            tabIcons.get(i).setImageResource(selected ? selectIconItems.get(i) : normalIconItems.get(i));
            tabTitles.get(i).setTextColor(selected ? SELECT_TEXT_COLOR : NORMAL_TEXT_COLOR);
        }
        if (fragmentManager != null) {
            Fragment fragment = position < fragmentList.size() ? fragmentList.get(position) : null;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment added : addedFragments) {
                if (added != fragment) {
                    transaction.hide(added);
                }
            }
            if (fragment != null) {
                if (addedFragments.add(fragment)) {
                    transaction.add(contentLayout.getId(), fragment);
                } else {
                    transaction.show(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        currentPosition = position;
    }
}
