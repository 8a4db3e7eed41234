/*
 * Lists the chapters and items of one course and turns taps on items into play requests for the
 * activity that holds the fragment. loadItems fetches the list from the server, stores it in the
 * local course store and in items, draws the rows with showItems, then reports the course's state
 * through onCourseCompleted. openItem marks the tapped row, reads the item's saved position from
 * its local study record and passes it to onScoClick; startCurrentStep picks which item to open.
 * The activity must implement StudyFragmentListener, and items and selectedPosition are the state
 * that drawing and opening share.
 */
package com.galmetra.android.defaults.els.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.domain.ElsPlayerResult;
import com.galmetra.android.defaults.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsCourseStudyRecordLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsScoStudyRecordLocalDataSource;
import com.galmetra.lib.base.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * The course page's study tab: the chapters and items of the course from the server, each item
 * with whether it is finished. Tapping an item (of a chosen course) asks the page to play it;
 * after each load the page is told whether the course is done, so it can show its action button.
 */
public class ElsDetailStudyFragment extends Fragment {

    /**
     * The hosting activity implements this; listener casts the activity to it, so an activity
     * without it fails with a ClassCastException on the first callback.
     */
    public interface StudyFragmentListener {
        void onScoClick(String scoId, String scoType, Double currentPoint);

        void onCourseCompleted(boolean collapse, boolean choosen, boolean hasApply, String applyStatus);

        void setHasVideoClicked(boolean hasVideoClicked);

        void setHasAudioClicked(boolean hasAudioClicked);
    }

    private ElsCourseInfo courseInfo;
    private LinearLayout itemList;
    /**
     * The rows in server order; selectedPosition and openItem use positions in this list.
     */
    private final List<ElsScoInfo> items = new ArrayList<>();
    /**
     * -1 means no row is marked; otherwise this is the index in items of the last opened item.
     */
    private int selectedPosition = -1;
    /**
     * Set after the first successful load, even an empty one, and never reset.
     */
    private boolean loaded;

    public static ElsDetailStudyFragment newInstance(ElsCourseInfo courseInfo) {
        ElsDetailStudyFragment fragment = new ElsDetailStudyFragment();
        Bundle args = new Bundle();
        args.putSerializable("courseInfo", courseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.els_detail_study_fragment, container, false);
        itemList = view.findViewById(R.id.els_study_item_list);
        // The course from the arguments; updateStepsAndItems may later replace it with a newer
        // copy.
        courseInfo = (ElsCourseInfo) requireArguments().getSerializable("courseInfo");
        loadItems();
        return view;
    }

    private StudyFragmentListener listener() {
        return (StudyFragmentListener) requireActivity();
    }

    private void loadItems() {
        ServiceManager.getService(ElsService.class).getCourseScoList(courseInfo.getId())
                .compose(RxJavaUtil.<List<ElsScoInfo>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<ElsScoInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        if (getActivity() != null) {
                            ActivityUtils.showCenterShortToast(getActivity(), errorInfo.getCause());
                        }
                    }

                    @Override
                    public void onNext(List<ElsScoInfo> scoList) {
                        // A reply that comes after the fragment has left its activity is ignored,
                        // because listener needs the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        items.clear();
                        if (scoList != null) {
                            // The list is stored locally before use, so it can later be read back
                            // by id; a null list clears items and stores nothing.
                            ElsCourseLocalDataSource.saveScoList(scoList);
                            items.addAll(scoList);
                        }
                        loaded = true;
                        showItems();
                        ElsCourseStudyRecord record = ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId(courseInfo.getId());
                        // Done means the local record for the course has a study rate of 100 or
                        // more; no record, or no rate, counts as not done.
                        boolean done = record != null && record.getStudyRate() != null && record.getStudyRate() >= 100;
                        // The second value passed on is whether the screen is in landscape.
                        boolean fullScreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                        // An apply counts as pending only when the course needs approval and its
                        // status is "UNCHECKED"; a null needApproval counts as false.
                        boolean hasApply = Boolean.TRUE.equals(courseInfo.getNeedApproval()) && "UNCHECKED".equals(courseInfo.getCourseStatus());
                        listener().onCourseCompleted(done, fullScreen, hasApply, courseInfo.getApplyStatus());
                    }
                });
    }

    private void showItems() {
        itemList.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ElsScoInfo sco = items.get(i);
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.els_detail_study_item, itemList, false);
            // Chapter rows show only their name, are disabled and get no click listener, so only
            // items can be opened.
            if (Boolean.TRUE.equals(sco.getIsChapter())) {
                row.setText(sco.getScoName());
                row.setEnabled(false);
            } else {
                ElsScoStudyRecord record = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(sco.getScoId());
                // An item with no local record counts as not finished.
                boolean finished = record != null && Boolean.TRUE.equals(record.getStudyComplete());
                row.setText(getString(finished ? R.string.els_study_item_finished : R.string.els_study_item, sco.getScoName()));
                row.setSelected(i == selectedPosition);
                // The index is copied into a final local so that each listener opens the row it
                // was built for.
                final int position = i;
                row.setOnClickListener(v -> openItem(position));
            }
            itemList.addView(row);
        }
    }

    private void openItem(int position) {
        // Nothing plays while the course status is "UNCHECKED"; the user is asked to choose the
        // course first, and the selection stays as it was.
        if ("UNCHECKED".equals(courseInfo.getCourseStatus())) {
            ActivityUtils.showCenterShortToast(requireActivity(), getString(R.string.first_to_choose_a_course));
            return;
        }
        selectedPosition = position;
        // Redrawing all rows moves the selected mark to the new position.
        showItems();
        ElsScoInfo sco = items.get(position);
        ElsScoStudyRecord record = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(sco.getScoId());
        // Playback resumes at the saved position, or at 0.0 when there is no record or no saved
        // position.
        Double currentPoint = record == null || record.getCurrentPosition() == null ? 0.0 : record.getCurrentPosition().doubleValue();
        // The course's standard is what reaches the listener as the item type.
        listener().onScoClick(sco.getScoId(), courseInfo.getCourseStandard(), currentPoint);
    }

    /**
     * Plays the first item not finished yet, or the first item when all are.
     */
    public void startCurrentStep() {
        // first is the index of the first non-chapter item, kept in case every item is finished.
        // For example, with [chapter, A finished, B not finished], first becomes 1, A is skipped,
        // and B at index 2 is opened; if B were finished too, A at index 1 would be opened.
        int first = -1;
        for (int i = 0; i < items.size(); i++) {
            ElsScoInfo sco = items.get(i);
            if (Boolean.TRUE.equals(sco.getIsChapter())) {
                continue;
            }
            if (first < 0) {
                first = i;
            }
            ElsScoStudyRecord record = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(sco.getScoId());
            if (record == null || !Boolean.TRUE.equals(record.getStudyComplete())) {
                openItem(i);
                return;
            }
        }
        // With no items, or only chapters, first stays -1 and nothing is opened.
        if (first >= 0) {
            openItem(first);
        }
    }

    /** Reloads the items and their state, for the course as it now is. */
    public void updateStepsAndItems(ElsCourseInfo courseInfo, boolean collapse, boolean choosen) {
        // A null course keeps the current one.
        if (courseInfo != null) {
            this.courseInfo = courseInfo;
        }
        // Before onCreateView there is no list to draw into, so no load is made here; onCreateView
        // loads on its own.
        if (itemList != null) {
            loadItems();
        }
    }

    public boolean isChapterOpened() {
        // True only after a load has returned at least one row, chapters included.
        return loaded && !items.isEmpty();
    }

    public void clearSelectChapterPostion() {
        selectedPosition = -1;
        // The list is redrawn only when the view exists; otherwise the cleared position takes
        // effect at the next draw.
        if (itemList != null) {
            showItems();
        }
    }

    /** A micro course shows its item's page. */
    public void showMicroCourse(ElsPlayerResult result) {
        ElsScoInfo sco = result.getElsScoInfo();
        // A null or empty lecture URL shows a toast instead of opening a page.
        if (sco != null && sco.getLectureUrl() != null && !sco.getLectureUrl().isEmpty()) {
            ExtensionsKt.intent2TbcWeb(requireContext(), sco.getScoName(), sco.getLectureUrl(), null);
        } else {
            ActivityUtils.showShortToast(requireActivity(), getString(R.string.els_url_isnull));
        }
    }
}
