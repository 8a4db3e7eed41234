package com.galmetra.android.defaults.els.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.els.constants.ElsCategory;

/**
 * The old category browser (ElsClassifyActivity) as its presenter sees it.
 */
public interface ElsClassifyView extends BaseMVPView {

    /** Shows the company's categories: the root, whose children are the top categories. */
    void showElsCategoryData(ElsCategory elsCategory);
}
