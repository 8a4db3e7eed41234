/*
 * Shows the user's downloaded courses in a RecyclerView, one row per course, with cover, title and
 * the number of completed downloaded items read from DmCourseLocalDataSource. Tapping a row opens
 * CourseDownloadDetailActivity for that course. Binding stores the course id as the row view's
 * tag, and the click listener reads it back, so a click always uses the course currently bound to
 * that recycled row.
 */
package com.galmetra.android.defaults.dm.adapter;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.dm.repository.DmCourseLocalDataSource;
import com.galmetra.android.defaults.dm.ui.CourseDownloadDetailActivity;

import java.util.List;

public class CourseDownloadFragmentAdapter extends RecyclerView.Adapter<CourseDownloadFragmentAdapter.ViewHolder> {

    private List<ElsCourseInfo> mElsCourseInfos;

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must call a
     * notify method before rows change. A null list shows zero rows through getItemCount.
     */
    public void setElsCourseInfos(List<ElsCourseInfo> elsCourseInfos) {
        mElsCourseInfos = elsCourseInfos;
    }

    LayoutInflater mLayoutInflater;

    Fragment mFragment;

    /**
     * The inflater comes from the fragment's activity at construction time, so the fragment must
     * already be attached when the adapter is built.
     */
    public CourseDownloadFragmentAdapter(Fragment fragment) {
        mLayoutInflater = LayoutInflater.from(fragment.getActivity());
        mFragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.course_download_fragment_item_new, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        // The listener is attached once per created view, not per bind, so it must read the course
        // id from the tag at click time rather than capture it here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the course id string written in onBindViewHolder.
                String id = (String) v.getTag();

                Intent intent = new Intent();
                intent.setClass(mFragment.getActivity(), CourseDownloadDetailActivity.class);
                intent.putExtra(CourseDownloadDetailActivity.COURSEID, id);
                mFragment.getActivity().startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ElsCourseInfo elsCourseInfo = mElsCourseInfos.get(position);

        holder.itemView.setTag(elsCourseInfo.getId());

        // Glide is bound to the fragment's lifecycle, so loads stop with it, and the default cover
        // shows until the image arrives.
        Glide.with(mFragment).load(elsCourseInfo.getCoverPath()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.els_cover_default_img).into(holder.coverImageView);
        holder.nameTextView.setText(elsCourseInfo.getCourseTitle());

        // The count is queried on every bind, on the thread that binds the row, and is formatted
        // into the count string resource.
        long sum = DmCourseLocalDataSource.getCompletedDmScoSumByCourseId(elsCourseInfo.getId());
        holder.countTextView.setText(ResourcesUtils.getString(R.string.dm_download_course_sco_count, sum));

    }

    @Override
    public int getItemCount() {
        // A list that was never set, or was set to null, gives zero rows instead of failing.
        return mElsCourseInfos != null ? mElsCourseInfos.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImageView;
        private TextView nameTextView;
        private TextView countTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            coverImageView = (ImageView) itemView.findViewById(R.id.course_download_fragment_course_cover);
            nameTextView = (TextView) itemView.findViewById(R.id.course_download_fragment_course_name);
            countTextView = (TextView) itemView.findViewById(R.id.course_download_fragment_course_sco_sum);

        }
    }
}
