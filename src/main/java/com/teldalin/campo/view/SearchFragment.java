/*
 * Search page built on TemplateFragment. It switches the title bar to its search layout and passes
 * keywords to the page's web content through H5NotificationUtil. A key handed in through the
 * activity is searched right away. With no key, the keyboard is shown after a short delay. The IME
 * search action hides the keyboard, saves the typed text and sends it to the page. Cancel finishes
 * the activity, and the clear icon empties both the field and the saved key.
 */
package com.teldalin.campo.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.campo.R;
import com.teldalin.campo.util.H5NotificationUtil;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchFragment extends TemplateFragment {


  private ImageView mClearImg;
  private EditText mSearchEdit;
  private Button mCannelBtn;
  private String searchKey;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Copied once here; later changes to the activity's value are not seen.
    searchKey = activity.searchKey;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    //隐藏标题栏普通布局，打开标题栏搜索布局
    v.findViewById(R.id.title_notice_nomal).setVisibility(View.GONE);
    v.findViewById(R.id.title_search_layout).setVisibility(View.VISIBLE);
    mSearchEdit = (EditText) v.findViewById(R.id.searchuser_edittext);
    mClearImg = (ImageView) v.findViewById(R.id.search_imageview_clear);
    mCannelBtn = (Button) v.findViewById(R.id.search_button_cancel);
    initSearchListener();

    //处理外部搜索字段
    if (TextUtils.isEmpty(searchKey)) {
      showSoftInputFromWindow();
    } else {
      mSearchEdit.setText(searchKey);
      notifyH5Search(searchKey);
    }
    return v;
  }

  /**
   * 通知H5进行搜索
   */
  private void notifyH5Search(String searchKey) {
    // An empty key sends nothing. The payload uses the searchKey field, and both callers set it to
    // the same value first.
    if (TextUtils.isEmpty(searchKey)) return;
    try {
      JSONObject data = new JSONObject();
      data.put("keywords", this.searchKey);
      H5NotificationUtil.notify(mWebView, "Search", "MobileSearch", 0, data);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 顶部搜索栏
   */

  private void initSearchListener() {
    mCannelBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.finish();
      }
    });
    mClearImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clears only local state. The page is not notified, so its last results stay shown.
        mSearchEdit.setText("");
        searchKey = "";
      }

    });

    mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed. Other actions return false and get the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          hideSoftInputFromWindow();
          searchKey = v.getText().toString();//这里保存输入的关键词
          //通知网页进行搜索
          notifyH5Search(searchKey);
          return true;
        }
        return false;
      }

    });
  }

  /**
   * 显示键盘
   */
  private void showSoftInputFromWindow() {

    // Focus and keyboard are applied 400 ms later on the main thread, not during view creation.
    Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Long>() {
          @Override
          public void call(Long aLong) {
            mSearchEdit.requestFocus();
            imm.showSoftInput(mSearchEdit, InputMethodManager.SHOW_FORCED);
          }
        });

  }

  /**
   * 收起键盘
   */
  private void hideSoftInputFromWindow() {
    // Uses the decor view's window token, so the keyboard hides whichever view in the window has
    // focus.
    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
  }
}
