/*
 * Shows the comments of one course and posts new ones. newInstance stores the course id and
 * whether commenting is allowed as fragment arguments. onCreateView reads them, wires the send
 * button and starts the first load through refreshCommentList. After a successful post,
 * sendComment clears the box, hides the keyboard and calls refreshCommentList again, so the list
 * always comes from the server rather than from the reply to the post. onDestroyView cancels the
 * running list request and drops commentList; the list callback checks that field, so a late
 * answer never touches a destroyed view.
 */
package com.galmetra.android.defaults.els.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.domain.ElsCourseCommentReply;

import java.util.List;

import rx.Observer;
import rx.Subscription;

/**
 * The course page's comment tab: the comments on the course, and, when the course takes
 * comments, a box to add one.
 */
public class ElsDetailCommentFragment extends Fragment {

    /**
     * Read from the arguments in onCreateView; every request for the list or for a new comment is
     * sent for this id.
     */
    private String courseId;
    private LinearLayout commentList;
    private EditText input;
    /**
     * Holds only the latest list request, so that onDestroyView can cancel it.
     */
    private Subscription commentSubscription;

    /**
     * Values put in the arguments are restored when the system recreates the fragment, which plain
     * constructor fields would not be.
     */
    public static ElsDetailCommentFragment newInstance(String courseId, boolean canComment) {
        ElsDetailCommentFragment fragment = new ElsDetailCommentFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putBoolean("canComment", canComment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.els_detail_comment_fragment, container, false);
        courseId = requireArguments().getString("courseId");
        commentList = view.findViewById(R.id.els_comment_list);
        input = view.findViewById(R.id.els_comment_input);
        View send = view.findViewById(R.id.els_comment_send);
        boolean canComment = requireArguments().getBoolean("canComment");
        // When the course takes no comments, both the box and the button are gone, so sendComment
        // cannot be reached from the screen.
        input.setVisibility(canComment ? View.VISIBLE : View.GONE);
        send.setVisibility(canComment ? View.VISIBLE : View.GONE);
        send.setOnClickListener(v -> sendComment());
        refreshCommentList();
        return view;
    }

    public void refreshCommentList() {
        commentSubscription = ServiceManager.getService(ElsService.class).listCourseComment(courseId)
                .compose(RxJavaUtil.<List<ElsCourseCommentReply>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<ElsCourseCommentReply>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }

                    @Override
                    public void onNext(List<ElsCourseCommentReply> comments) {
                        // onDestroyView sets commentList to null, so a reply that arrives after
                        // the view is gone is dropped here.
                        if (commentList == null) {
                            return;
                        }
                        // Old rows are removed first, so each refresh replaces the list instead of
                        // adding to it; a null list leaves it empty.
                        commentList.removeAllViews();
                        if (comments == null) {
                            return;
                        }
                        for (ElsCourseCommentReply comment : comments) {
                            TextView row = (TextView) LayoutInflater.from(commentList.getContext())
                                    .inflate(R.layout.els_detail_study_item, commentList, false);
                            // A comment with no creation time is formatted as 0 millis, the start
                            // of the epoch, instead of failing when the Long is unboxed.
                            row.setText(getString(R.string.els_comment_item, comment.getUserName(),
                                    TimeUtils.millis2String(comment.getCreateTime() == null ? 0 : comment.getCreateTime()),
                                    comment.getContent()));
                            commentList.addView(row);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (commentSubscription != null) {
            // Unsubscribing before the view goes away keeps the list callback from running against
            // a destroyed view.
            commentSubscription.unsubscribe();
            commentSubscription = null;
        }
        commentList = null;
        super.onDestroyView();
    }

    private void sendComment() {
        String content = input.getText().toString().trim();
        // Blank or whitespace-only text is never sent: "  " trims to "" and the method returns
        // here.
        if (content.isEmpty()) {
            return;
        }
        ServiceManager.getService(ElsService.class).saveCourseComment(courseId, content)
                .compose(RxJavaUtil.<ElsCourseCommentReply>applySchedulersAndHandleError())
                .subscribe(new Observer<ElsCourseCommentReply>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }

                    @Override
                    public void onNext(ElsCourseCommentReply comment) {
                        // The text is cleared only after the server accepts it, so a failed post
                        // leaves what was typed in the box.
                        input.setText("");
                        closeSoftEditText();
                        // The new comment appears by reloading the whole list from the server.
                        refreshCommentList();
                    }
                });
    }

    private void showError(Throwable e) {
        // Once the fragment is detached there is no activity to show a toast on, and the error is
        // dropped.
        if (getActivity() != null) {
            ActivityUtils.showCenterShortToast(getActivity(), ThrowableUtil.throwableToAppErrorInfo(e).getCause());
        }
    }

    public void closeSoftEditText() {
        // input is null before onCreateView has run, so a call that early does nothing.
        if (input != null) {
            KeyboardUtils.hideSoftInput(input);
        }
    }
}
