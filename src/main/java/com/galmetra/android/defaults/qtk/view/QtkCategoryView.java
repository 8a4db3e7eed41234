/*
 * The presenter hands the whole category list over in one call; QtkCategoryActivity builds a new
 * adapter from each list.
 */
package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.qtk.domain.CategoryDimensionInfo;

import java.util.List;

/**
 * The category picker (QtkCategoryActivity) as its presenter sees it.
 */
public interface QtkCategoryView extends BaseMVPView {

    void showCategory(List<CategoryDimensionInfo> categoryList);
}
