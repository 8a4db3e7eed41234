/*
 * Lists category dimensions, each as a name, an icon and a LineGridView of its content values
 * built by QtkCategoryGridViewAdapter. Picking a value in any grid records a selection event,
 * hands a "dimensionId:content" string back to the hosting Activity as the "category" extra with
 * RESULT_OK, and finishes that Activity. The selected item id given to the constructor is only
 * passed on to each grid adapter.
 */
package com.galmetra.android.defaults.qtk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.comp.LineGridView;
import com.galmetra.android.defaults.ck.util.CkEventColectionUtil;
import com.galmetra.android.defaults.qtk.domain.CategoryDimensionContent;
import com.galmetra.android.defaults.qtk.domain.CategoryDimensionInfo;

import java.util.List;

public class QtkCategoryAdapter extends BaseAdapter {

    private List<CategoryDimensionInfo> data;

    private String selectedItemId;

    private Activity mActivity;

    public QtkCategoryAdapter(List<CategoryDimensionInfo> categoryData, String itemId, Activity activity) {
        super();
        data = categoryData;
        selectedItemId = itemId;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Throws when data is null, but getCount reports 0 then, so the list does not ask.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is never reused, so each row gets
        // fresh views and its own grid adapter and listener.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qtk_category_item, viewGroup, false);
        TextView categoryName = (TextView) v.findViewById(R.id.qtk_category_item_category_name);
        ImageView categoryIcon = (ImageView) v.findViewById(R.id.qtk_category_item_category_icon);
        LineGridView gridView = (LineGridView) v.findViewById(R.id.qtk_category_item_category_gridview);
        final CategoryDimensionInfo categoryDimensionInfo = data.get(i);
        categoryName.setText(categoryDimensionInfo.getDimensionName());

        // Only the four dimension ids below get their own icon; any other id keeps whatever image
        // the qtk_category_item layout sets.
        if ("379".equals(categoryDimensionInfo.getDimensionId())) {
            categoryIcon.setImageResource(R.drawable.qtk_category_education);
        } else if ("381".equals(categoryDimensionInfo.getDimensionId())) {
            categoryIcon.setImageResource(R.drawable.qtk_category_health);
        } else if ("406".equals(categoryDimensionInfo.getDimensionId())) {
            categoryIcon.setImageResource(R.drawable.qtk_category_battery);
        }else if("380".equals(categoryDimensionInfo.getDimensionId())){
            categoryIcon.setImageResource(R.drawable.qtk_category_technology);
        }
        gridView.setAdapter(
                new QtkCategoryGridViewAdapter(categoryDimensionInfo.getContentList(), selectedItemId));
        // The listener captures this row's CategoryDimensionInfo, so the dimension id in the
        // result always belongs to the grid that was tapped.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryDimensionContent categoryDimensionContent = (CategoryDimensionContent) parent
                        .getItemAtPosition(position);

                // The result joins the dimension id and the tapped content with a colon, so id 380
                // and content X give "380:X"; the same string is logged and returned.
                StringBuilder sb = new StringBuilder();
                sb.append(categoryDimensionInfo.getDimensionId());
                sb.append(":");
                sb.append(categoryDimensionContent.getDimensionContent());
                new CkEventColectionUtil().qtkSelectCategoryData(sb.toString());
                Intent intent = new Intent();
                intent.putExtra("category", sb.toString());
                // The result is set before finish so the Activity that started this one for a
                // result receives it.
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
        return v;
    }
}
