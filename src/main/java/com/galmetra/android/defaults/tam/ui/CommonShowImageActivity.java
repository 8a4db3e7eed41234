/*
 * Reads the picture list and the start position from the intent and shows each picture as a plain
 * ImageView page, which an inline pager adapter creates and removes. The indicator text is kept in
 * step with the current page, and a tap on any picture closes the screen.
 */
package com.galmetra.android.defaults.tam.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Full-screen pager over the images of the "url" extra, opened at "position", with an "n/N"
 * indicator.
 */
public class CommonShowImageActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_show_image);
        // A missing "url" extra gives an empty list, so the pager simply has no pages.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("url") == null
                ? new ArrayList<String>() : getIntent().getStringArrayListExtra("url");
        final TextView indicator = findViewById(R.id.comm_bigpic_indicator);
        ViewPager viewPager = findViewById(R.id.comm_bigpic_viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView, so the view and the object are the same
                // instance.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ImageLoader.setImageViewNoDefault(imageView, urls.get(position), CommonShowImageActivity.this);
                // The view is added here and removed in destroyItem(), so only the pages the pager
                // keeps stay in the container.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 0 but the indicator counts from 1. For example, page 2 of 5
                // gives the numbers 3 and 5.
                indicator.setText(getString(R.string.viewpager_indicator, position + 1, urls.size()));
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // The text is set directly because the listener fires only on a page change, and setting
        // the unchanged page 0 reports none. An empty list shows 0 as its first number. For
        // example, position 0 of 4 gives 1 and 4.
        indicator.setText(getString(R.string.viewpager_indicator, urls.isEmpty() ? 0 : position + 1, urls.size()));
        viewPager.setCurrentItem(position);
    }
}
