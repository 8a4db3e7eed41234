/*
 * Supplies a three-level chapter tree to an ExpandableListView. Top-level items are groups, their
 * children are rows, and each row embeds a ChildListView for the third level. Text colour and the
 * status icon come from the course standard and each item's finish or completed status, and then
 * from its selected flag; the selected flag is applied last, so the theme colour wins. Tapping a
 * third-level entry moves the selected flag to it, clears the previously selected entry, and
 * passes the entry's resource id to the activity through getScoId. setItems replaces the data
 * without refreshing the view.
 */
package com.galmetra.android.defaults.els.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.els.domain.ElsCourseChapterItem;
import com.galmetra.android.defaults.els.presenter.ElsCourseChapterPresenter;
import com.galmetra.android.defaults.els.ui.detail.ElsDetailActivity;
import com.galmetra.android.defaults.els.widget.ChildListView;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.mc.character.StringUtils;

import java.util.List;

public class ChapterExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Used only to load the status icon drawables.
     */
    Fragment mFragment;
    List<ElsCourseChapterItem> items;
    /**
     * Receives the resource id of each accepted third-level tap.
     */
    ElsDetailActivity callBack;


    /**
     * Stored but not read anywhere in this adapter.
     */
    private ElsCourseChapterPresenter mPresneter;

    // 课程标准，微课程为 MOBILEMICROCOURSE
    private String mCourseStandard;

    /**
     * When true, the status icon's visibility is forced at the end of getGroupView: visible for
     * micro-courses, invisible otherwise.
     */
    private boolean isCourseStudyFinish;

    /**
     * Time of the last accepted tap in milliseconds. It is shared by every row's ChildListView, so
     * the 2000 ms gap applies across the whole adapter.
     */
    private long lastClickTime = 0;

    public static final int MIN_CLICK_DELAY_TIME = 2000;

    /**
     * Index of the third-level entry last marked selected, or -1 if there is none yet. It is read
     * together with endList.
     */
    private int endPostion = -1;

    /**
     * Third-level list that endPostion refers to.
     */
    private List<ElsCourseChapterItem> endList;

    /**
     * All arguments are stored as given. courseStandard and fragment must not be null, because
     * getGroupView calls equals on the first and getResources on the second.
     */
    public ChapterExpandableListAdapter(List<ElsCourseChapterItem> items, Fragment fragment, ElsDetailActivity callBack, ElsCourseChapterPresenter elsCourseChapterPresenter, String courseStandard, boolean isCourseStudyFinish) {
        this.items = items;
        this.mFragment = fragment;
        this.callBack = callBack;
        this.mPresneter = elsCourseChapterPresenter;
        this.mCourseStandard = courseStandard;
        this.isCourseStudyFinish = isCourseStudyFinish;
    }

    public List<ElsCourseChapterItem> getItems() {
        return items;
    }

    /**
     * Does not notify the list. The caller must call notifyDataSetChanged for the view to show the
     * new data.
     */
    public void setItems(List<ElsCourseChapterItem> items) {
        this.items = items;
    }

    @Override
    public int getGroupCount() {
        // A null or empty list both give 0. The other methods still call items.get, so they must
        // not be reached when items is null.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as 0 rows, so that group shows no rows when expanded.
        return items.get(groupPosition).getChildren() != null ? items.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this assumes the children list is not null.
        return items.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the index within the group, so ids repeat across groups. hasStableIds
        // returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        GroupItemViewHolder groupItemViewHolder = null;
        // View-holder pattern: findViewById runs only when a row is inflated, and recycled views
        // reuse the holder stored in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.els_chapter_expandable_parent_item, parent, false);
            groupItemViewHolder = new GroupItemViewHolder();

            groupItemViewHolder.chapterNumber = (TextView) convertView.findViewById(R.id.els_expandable_parent_chapter_number);
            groupItemViewHolder.chapterName = (TextView) convertView.findViewById(R.id.els_expandable_parent_chapter_name);
            groupItemViewHolder.chapterStatus = (ImageView) convertView.findViewById(R.id.els_expandable_parent_chapter_status);
            groupItemViewHolder.els_expandable_parent_chapter_line = convertView.findViewById(R.id.els_expandable_parent_chapter_line);

            convertView.setTag(groupItemViewHolder);
        } else {
            groupItemViewHolder = (GroupItemViewHolder) convertView.getTag();
        }

        // 微课程展示序号
        if (mCourseStandard.equals("MOBILEMICROCOURSE")) {
            groupItemViewHolder.chapterNumber.setText(String.valueOf(groupPosition+1));
        } else {
            groupItemViewHolder.chapterNumber.setVisibility(View.GONE);
        }

        groupItemViewHolder.chapterName.setText((items.get(groupPosition)).getResourceTitle());
        // The divider under a group never shows for the last group. For other groups it shows only
        // when the group has no children; otherwise the last child row draws the divider (see
        // getChildView).
        if(groupPosition==items.size()-1){
            groupItemViewHolder.els_expandable_parent_chapter_line.setVisibility(View.GONE);
        }else{
        	if(ListUtil.isEmptyList(items.get(groupPosition).getChildren())){
        		groupItemViewHolder.els_expandable_parent_chapter_line.setVisibility(View.VISIBLE);
        	}else{
            	groupItemViewHolder.els_expandable_parent_chapter_line.setVisibility(View.GONE);
        	}
        }

        String chapterStatus = items.get(groupPosition).getFinishStatus();

        boolean canStudy = items.get(groupPosition).getCanStudy();
        String complete = items.get(groupPosition).getCompletedStatus();

        // Micro-courses decide the icon from canStudy and completedStatus: a lock when the item
        // cannot be studied, a tick and highlight colour when it is completed, and an arrow
        // otherwise. Other standards use finishStatus and show only a tick for COMPLETED, hiding
        // the icon otherwise.
        if (mCourseStandard.equals("MOBILEMICROCOURSE")) {
            if (canStudy) {
                if (StringUtils.isNotEmpty(complete) && complete.equals("COMPLETED")) {
                    groupItemViewHolder.chapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item));
                    groupItemViewHolder.chapterName.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item));
                    groupItemViewHolder.chapterStatus.setVisibility(View.VISIBLE);
                    groupItemViewHolder.chapterStatus.setBackground(mFragment.getResources().getDrawable(R.drawable.els_ok));
                } else {
                    groupItemViewHolder.chapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
                    groupItemViewHolder.chapterName.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
                    groupItemViewHolder.chapterStatus.setVisibility(View.VISIBLE);
                    groupItemViewHolder.chapterStatus.setBackground(mFragment.getResources().getDrawable(R.drawable.els_micro_right));
                }
            } else {
                groupItemViewHolder.chapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
                groupItemViewHolder.chapterName.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
                groupItemViewHolder.chapterStatus.setVisibility(View.VISIBLE);
                groupItemViewHolder.chapterStatus.setBackground(mFragment.getResources().getDrawable(R.drawable.els_lock));
            }

        } else {
            if (StringUtils.isNotEmpty(chapterStatus)) {
                if (chapterStatus.equals("COMPLETED")) {
                    groupItemViewHolder.chapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item));
                    groupItemViewHolder.chapterName.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item));
                    groupItemViewHolder.chapterStatus.setVisibility(View.VISIBLE);
                    groupItemViewHolder.chapterStatus.setBackground(mFragment.getResources().getDrawable(R.drawable.els_ok));
                } else {
                    groupItemViewHolder.chapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
                    groupItemViewHolder.chapterName.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
                    groupItemViewHolder.chapterStatus.setVisibility(View.INVISIBLE);
                }
            } else {
                groupItemViewHolder.chapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
                groupItemViewHolder.chapterName.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
                groupItemViewHolder.chapterStatus.setVisibility(View.INVISIBLE);
            }
        }

        // This runs after the status colours, so a selected group always shows the theme colour,
        // even when it is completed.
        if (items.get(groupPosition).isSelected()) {
            groupItemViewHolder.chapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.themeColor));
            groupItemViewHolder.chapterName.setTextColor(MainApplication.getContext().getResources().getColor(R.color.themeColor));
        }
        if (isCourseStudyFinish) {
            if (mCourseStandard.equals("MOBILEMICROCOURSE")) {
                groupItemViewHolder.chapterStatus.setVisibility(View.VISIBLE);
            } else {
                groupItemViewHolder.chapterStatus.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildItemViewHolder childItemViewHolder = null;
        // The row is inflated with a null parent, so attributes in the layout that depend on the
        // parent are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.els_chapter_expandable_child_item, null);
            childItemViewHolder = new ChildItemViewHolder();

            childItemViewHolder.childChapterNumber = (TextView) convertView.findViewById(R.id.els_expandable_child_chapter_number);
            childItemViewHolder.childChapterName = (TextView) convertView.findViewById(R.id.els_expandable_child_chapter_name);
            childItemViewHolder.childChapterStatus = (ImageView) convertView.findViewById(R.id.els_expandable_child_chapter_status);
            childItemViewHolder.childChapterLine = convertView.findViewById(R.id.els_expandable_child_chapter_line);

            childItemViewHolder.child_child_list_view = (ChildListView) convertView.findViewById(R.id.child_child_list_view);

            convertView.setTag(childItemViewHolder);
        } else {
            childItemViewHolder = (ChildItemViewHolder) convertView.getTag();
        }
        // Only the last row of a group draws the divider, and not in the last group. Example: with
        // 3 groups, the last child of group index 1 shows the line, but the last child of group
        // index 2 does not.
        if (isLastChild) {
            if (groupPosition == items.size() - 1) {
                childItemViewHolder.childChapterLine.setVisibility(View.GONE);
            } else {
                childItemViewHolder.childChapterLine.setVisibility(View.VISIBLE);
            }
        } else {
            childItemViewHolder.childChapterLine.setVisibility(View.GONE);
        }
        // Two-part number, each part starting at 1: group 0, child 2 shows "1.3".
        childItemViewHolder.childChapterNumber.setText((groupPosition + 1) + "." + (childPosition + 1));
        childItemViewHolder.childChapterName.setText(((ElsCourseChapterItem) items.get(groupPosition).getChildren().get(childPosition)).getResourceTitle());


        String chapterStatus = ((ElsCourseChapterItem) items.get(groupPosition).getChildren().get(childPosition)).getFinishStatus();
        String groupChapterStatus = items.get(groupPosition).getFinishStatus();

        // True only when this row's own finishStatus is COMPLETED. It is passed to the embedded
        // list along with the third-level items.
        boolean isSuccess = false;
        if (StringUtils.isNotEmpty(chapterStatus)) {
            if (chapterStatus.equals("COMPLETED")) {
                isSuccess = true;
                childItemViewHolder.childChapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item));
                childItemViewHolder.childChapterName.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item));
                childItemViewHolder.childChapterStatus.setVisibility(View.VISIBLE);
                childItemViewHolder.childChapterStatus.setBackground(mFragment.getResources().getDrawable(R.drawable.els_ok));
            } else {
                childItemViewHolder.childChapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
                childItemViewHolder.childChapterName.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
                childItemViewHolder.childChapterStatus.setVisibility(View.INVISIBLE);
            }
            // When the whole group is completed, the row's own tick is hidden, even if the row
            // itself is completed.
            if (StringUtils.isNotEmpty(groupChapterStatus) && groupChapterStatus.equals("COMPLETED")) {
                childItemViewHolder.childChapterStatus.setVisibility(View.INVISIBLE);
            }
        } else {
            childItemViewHolder.childChapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
            childItemViewHolder.childChapterName.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
            childItemViewHolder.childChapterStatus.setVisibility(View.GONE);
        }

        if (((ElsCourseChapterItem) items.get(groupPosition).getChildren().get(childPosition)).isSelected()) {
            childItemViewHolder.childChapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.themeColor));
            childItemViewHolder.childChapterName.setTextColor(MainApplication.getContext().getResources().getColor(R.color.themeColor));
        }


        // The third-level list and click listener are reset on every bind, because recycled views
        // may belong to a different row. The listener captures the positions of this bind.
        childItemViewHolder.child_child_list_view.setDatas(((ElsCourseChapterItem) items.get(groupPosition).getChildren().get(childPosition)).getChildren(), isSuccess);
        childItemViewHolder.child_child_list_view.setOnItemClickListener(new ChildListView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 防止重复点击
                if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = System.currentTimeMillis();
                    // Recolours the tapped view at once, without waiting for a rebind. v must
                    // contain these ids; the icon found below is not used.
                    TextView childChapterText = (TextView) v.findViewById(R.id.els_expandable_child_chapter_name);
                    childChapterText.setTextColor(MainApplication.getContext().getResources().getColor(R.color.themeColor));

                    TextView childChapterNumber = (TextView) v.findViewById(R.id.els_expandable_child_chapter_number);
                    childChapterNumber.setTextColor(MainApplication.getContext().getResources().getColor(R.color.themeColor));

                    ImageView view1 = (ImageView) v.findViewById(R.id.els_expandable_child_chapter_status);

                    ElsCourseChapterItem elsCourseChapterItem = (ElsCourseChapterItem) items.get(groupPosition).getChildren().get(childPosition);

                    List<ElsCourseChapterItem> list = elsCourseChapterItem.getChildren();
                    // Selection changes only when this row has third-level entries. Otherwise the
                    // tap updates lastClickTime and recolours v, and nothing else.
                    if (ListUtil.isNotEmptyList(list)) {

                        // endPostion may come from another child's list, so it is looked up in
                        // the list it was taken from.
                        if (endPostion != -1 && endList != null) {
                            endList.get(endPostion).setSelected(false);
                        }
                        // Exactly one third-level entry across the adapter stays selected. The
                        // next bind of that row reads the flag to draw it highlighted.
                        list.get(position).setSelected(true);
                        endPostion = position;
                        endList = list;

                        callBack.getScoId(list.get(position).getResourceId());

                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 一级目录ViewHolder
     */
    private static class GroupItemViewHolder {
        TextView chapterNumber;
        TextView chapterName;
        ImageView chapterStatus;
        View els_expandable_parent_chapter_line;
    }

    /**
     * 二级目录ViewHolder
     */
    private static class ChildItemViewHolder {
        TextView childChapterNumber;
        TextView childChapterName;
        ImageView childChapterStatus;
        View childChapterLine;

        ChildListView child_child_list_view;
    }

}
