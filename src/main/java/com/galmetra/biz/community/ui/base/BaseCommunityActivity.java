/*
 * Subclasses supply the paging calls and the title bar's right button. initView must run after the
 * layout holding refreshCommunity and rvCommunity is set, because it looks both up: it wires
 * pull-to-refresh and load-more to those calls and watches the list's scroll to switch the title
 * bar and header between their two looks. Pictures are picked in AlbumScanActivity under two
 * request codes, and onActivityResult routes the chosen paths either to the waiting background
 * callback or into a picture post. Every post screen is CommunitySendActivity, opened with one
 * bundle whose send type tells picture (1), audio (2) and video (3) posts apart.
 */
package com.galmetra.biz.community.ui.base;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.galmetra.biz.community.R;
import com.galmetra.biz.community.mvp.contract.CommunityContract;
import com.galmetra.biz.community.mvp.contract.CommunityHistoryContract;
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem;
import com.galmetra.biz.community.ui.AlbumScanActivity;
import com.galmetra.biz.community.ui.CommunitySendActivity;
import com.galmetra.lib.base.base.BaseMvpActivity;
import com.galmetra.lib.base.base.IPresenter;
import com.galmetra.lib.base.bean.PageBean;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the community lists (the feed and a user's timeline): the title bar with the screen's
 * right button, the header with the user's background and avatar (scrolled with the list),
 * pull-to-refresh and load-more on refreshCommunity / rvCommunity, choosing a new background
 * picture, and the entries to the publish screen.
 */
public abstract class BaseCommunityActivity<P extends IPresenter<?>> extends BaseMvpActivity<P> {

    /**
     * Request codes that let onActivityResult tell a background pick from a post's picture pick;
     * they must differ from each other and from any other code this activity starts activities
     * with.
     */
    private static final int REQUEST_BACKGROUND = 301;
    private static final int REQUEST_PICTURES = 302;

    /**
     * Inflated on first use by getHeaderView, without a parent, and reused after that, so the
     * scroll check and the subclass work on the same view.
     */
    private View headerView;
    /**
     * Set when a background view is tapped, so the result goes to the callback of the last tapped
     * view; it stays set after the result is handled.
     */
    private Function1<String, Unit> backgroundCallback;
    /** Whether the header has scrolled under the title bar. */
    private boolean headerPushed;

    /** Loads the first page again. */
    public abstract void refreshList();

    /** Loads the next page. */
    public abstract void loadMoreList();

    /** Shows the right button of the title bar: mode 0 over the header, 1 once it scrolled away. */
    public abstract void setRightView(int mode);

    /** The header is back at the top of the list. */
    public void setHeaderDefaultView() {
    }

    /** The header has scrolled under the title bar. */
    public void setHeaderPushView() {
    }

    /** The list's header: the user's background (clCommunityUserBg), avatar, name and unread notices. */
    public View getHeaderView() {
        // Lazy, so a subclass gets the same single header whether it calls this before or after
        // initView.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.biz_community_header_layout, null, false);
        }
        return headerView;
    }

    @Override
    public void initView() {
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black, v -> onBackPressedSupport());
        // A subclass that implements neither contract's view gets a null title.
        String title = null;
        if (this instanceof CommunityContract.View) {
            title = ((CommunityContract.View) this).getTitleName();
        } else if (this instanceof CommunityHistoryContract.View) {
            title = ((CommunityHistoryContract.View) this).getTitleName();
        }
        setActTitle(title);
        // Matches headerPushed starting false, so the scroll listener only calls back when the
        // header really crosses the mark.
        setRightView(0);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshCommunity);
        refreshLayout.setOnRefreshListener(layout -> refreshList());
        refreshLayout.setOnLoadMoreListener(layout -> loadMoreList());
        RecyclerView recyclerView = findViewById(R.id.rvCommunity);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Pushed once the list has scrolled past half the header: with a 400 px header,
                // offset 201 is pushed and 200 is not. Before the header is laid out its height is
                // 0, so any positive offset counts as pushed.
                boolean pushed = view.computeVerticalScrollOffset() > getHeaderView().getHeight() / 2;
                // Callbacks fire only when the state flips, not on every scroll step, so each
                // crossing gives exactly one setRightView and one header call.
                if (pushed != headerPushed) {
                    headerPushed = pushed;
                    setRightView(pushed ? 1 : 0);
                    if (pushed) {
                        setHeaderPushView();
                    } else {
                        setHeaderDefaultView();
                    }
                }
            }
        });
    }

    /** Dark status bar icons when dark is true. */
    public void changeStatusBarMode(boolean dark) {
        ImmersionBar.with(this).statusBarDarkFont(dark).init();
    }

    /**
     * A new, empty list on every call, so each caller owns its own.
     */
    protected ArrayList<WorkmateCircleItem> communityListInit() {
        return new ArrayList<>();
    }

    /** Unsent comment drafts, by CommentConfig.cacheId. */
    protected HashMap<String, String> commentListInit() {
        return new HashMap<>();
    }

    protected PageBean pageInit() {
        return new PageBean(10, 1);
    }

    /** A gap below each post. */
    protected RecyclerView.ItemDecoration communityItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // 8 dp turned into device pixels, e.g. 24 px at density 3; only the bottom is set,
                // so posts get no top or side gap.
                outRect.bottom = SizeUtils.dp2px(8f);
            }
        };
    }

    /**
     * A tap on view lets the user choose one picture of the device; callback gets its path.
     */
    public void setBackgroundClickListener(View view, Function1<String, Unit> callback) {
        view.setOnClickListener(v -> {
            // Stored at tap time because the picked path arrives later in onActivityResult, not in
            // this listener.
            backgroundCallback = callback;
            startActivityForResult(new Intent(this, AlbumScanActivity.class).putExtra("count", 8), REQUEST_BACKGROUND);
        });
    }

    /** Picture and text post: the pictures are chosen first. */
    public void intent2PicPublish() {
        startActivityForResult(new Intent(this, AlbumScanActivity.class), REQUEST_PICTURES);
    }

    /** Micro-audio post. */
    public void intent2AudioPublish() {
        startActivity(sendIntent(2));
    }

    /** Short video post. */
    public void intent2VideoPublish() {
        startActivity(sendIntent(3));
    }

    /**
     * Every post screen gets this same bundle under COMMUNITY_SEND_INTENT_DATA: where the send
     * came from, plus the send type.
     */
    private Intent sendIntent(int sendType) {
        Bundle data = new Bundle();
        data.putString("COMMUNITY_SEND_INTENT_FROM", "COMMUNITY_FROM_COMMUNITY");
        data.putInt("SEND_TYPE", sendType);
        return new Intent(this, CommunitySendActivity.class).putExtra("COMMUNITY_SEND_INTENT_DATA", data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent, a missing "path" list or an empty one ends here whatever the
        // resultCode is, so neither branch below ever sees an empty list.
        List<String> paths = data == null ? null : data.getStringArrayListExtra("path");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // Only the first chosen path is passed on; a background result with no callback set also
        // fails the next test, so it is dropped.
        if (requestCode == REQUEST_BACKGROUND && backgroundCallback != null) {
            backgroundCallback.invoke(paths.get(0));
        } else if (requestCode == REQUEST_PICTURES) {
            // Type 1 is the picture post; the paths are added as one JSON array string under
            // COMMUNITY_SEND_PICTURES, e.g. ["/a.jpg","/b.jpg"].
            Intent intent = sendIntent(1);
            intent.getBundleExtra("COMMUNITY_SEND_INTENT_DATA")
                    .putString("COMMUNITY_SEND_PICTURES", com.blankj.utilcode.util.GsonUtils.toJson(paths));
            startActivity(intent);
        }
    }
}
