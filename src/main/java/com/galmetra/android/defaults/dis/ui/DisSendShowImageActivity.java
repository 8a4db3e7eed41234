/*
 * Shows a full-screen, swipeable pager of images whose URL list, starting page and save/delete
 * flags come from the launching intent, with an "n / total" indicator that follows the selected
 * page. The delete handler removes the current image's URL from the shared list. It then rebuilds
 * the pager from the shorter list, or, once the list is empty, goes through skipPage. The return
 * button also goes through skipPage, which hands the remaining paths back to the caller and
 * finishes.
 */
package com.galmetra.android.defaults.dis.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.utils.StatusBarUtil;
import com.galmetra.android.defaults.tam.adapter.CommonShowImageAdapter;
import com.galmetra.android.defaults.tam.ui.CommonShowBigImageAppFragment;
import com.galmetra.android.mc.character.StringUtils;

import java.util.ArrayList;

public class DisSendShowImageActivity extends BaseAppCompatActivity implements CommonShowBigImageAppFragment.DeleteImageListener{
    private ViewPager              viewPager;
    private CommonShowImageAdapter adapter;
    /**
     * Shared by the pager adapter, the delete handler and skipPage; it is the same list instance
     * that the adapter receives.
     */
    private ArrayList<String>      imgUrlList;
    private boolean                isDeleteImage;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Runs after the base status-bar setup, so the fullscreen flag and translucent bar apply
        // on top of whatever the base class configured.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void init() {
        setContentView(R.layout.common_show_image);
        initViewPager();
        frameLayout = (FrameLayout) findViewById(R.id.tam_fr);
    }

    /**
     * Called from init and again after each deletion; each call re-reads the intent extras and
     * installs a fresh adapter over imgUrlList.
     */
    private void initViewPager() {
        Intent intent = getIntent();
        boolean saveImg = intent.getBooleanExtra("save_img", false);
        isDeleteImage = intent.getBooleanExtra("delete_image", false);
        int position = intent.getIntExtra("position", 0);
        imgUrlList = intent.getStringArrayListExtra("url");

        viewPager = (ViewPager) findViewById(R.id.comm_bigpic_viewpager);
        adapter = new CommonShowImageAdapter(getSupportFragmentManager(), imgUrlList, saveImg,
                isDeleteImage);
        viewPager.setAdapter(adapter);

        final TextView indicatorTextView = (TextView) findViewById(R.id.comm_bigpic_indicator);
        // The count is captured once per adapter; the page listener reads this copy, so a rebuild
        // after deletion is what brings the total up to date.
        final int adapterCount = viewPager.getAdapter().getCount();
        // An empty or missing list shows 0 of the count; otherwise the first page is shown as 1,
        // e.g. three URLs give "1" and "3" as the indicator arguments.
        indicatorTextView.setText((imgUrlList == null || imgUrlList.size() == 0) ? getString(R.string.viewpager_indicator, 0, adapterCount) :
                getString(R.string.viewpager_indicator, 1, adapterCount));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Page indexes start at 0 while the indicator starts at 1, so page 2 of 5 has
                // position = 1.
                indicatorTextView.setText(getString(R.string.viewpager_indicator, position + 1,
                        adapterCount));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Set after the listener is attached, so a start position other than 0 fires
        // onPageSelected and replaces the "1" set above; for position 0 the initial text already
        // matches.
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }


    @Override
    public void isShowWindow() {

    }

    /**
     * Inflates a title bar with two controls: the return button sends the current list back
     * through skipPage, and the image button deletes the photo on the current page.
     */
    private void initDeleteImageWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.delete_image_title, null);
        TextView retentTx = (TextView) view.findViewById(R.id.return_btn);
        ImageView imageView = (ImageView) view.findViewById(R.id.tam_image_bt);
        retentTx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
               skipPage();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The pager's current index is used directly as an index into imgUrlList, so the
                // two must stay in step.
                String photoPath = imgUrlList.get(viewPager.getCurrentItem());
                if(!StringUtils.isEmpty(photoPath)){
                    // Removes entries whose text equals the current page's path, so duplicates of
                    // the same path are removed too, not only the shown page.
                    for(int i=0;i<imgUrlList.size();i++){
                        if(imgUrlList.get(i).equals(photoPath)){
                            imgUrlList.remove(i);
                        }
                    }
                    // With nothing left, the activity returns the empty list; otherwise the pager
                    // is rebuilt, and its start page comes from the original "position" extra
                    // again.
                    if(imgUrlList.size()<=0){
                        skipPage();
                    }else{
                        initViewPager();
                    }
                }
            }
        });
    }

    /**
     * Builds a touchable, non-focusable popup of the given size that ignores outside touches,
     * using resourceId as its animation style.
     */
    public PopupWindow createPopWindow(View view, int weith, int height, int resourceId) {

        PopupWindow mPopupWindow = new PopupWindow(view, weith, height);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(resourceId);
        mPopupWindow.update();
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        return mPopupWindow;
    }

    private void skipPage(){
        ArrayList<String> newPathList = new ArrayList<>();
        for(int i=0;i<imgUrlList.size();i++){
            String url = imgUrlList.get(i);
            url = url.substring("file://".length(), url.length());
            newPathList.add(url);
        }
        Intent mIntent = new Intent();
        mIntent.putStringArrayListExtra("grid_img_path_list",newPathList);
        setResult(16, mIntent);
        finish();
    }
}
