/*
 * Carries a category's id, name and choices; it has getters and no setters, and
 * QtkCategoryActivity hands a list of these to QtkCategoryAdapter.
 */
package com.galmetra.android.defaults.qtk.domain;

import java.util.List;

/**
 * A category (dimension) of the albums and its choices, as the server lists it.
 */
public class CategoryDimensionInfo {

    private String dimensionId;
    private String dimensionName;
    private List<CategoryDimensionContent> contentList;

    public String getDimensionId() {
        return dimensionId;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public List<CategoryDimensionContent> getContentList() {
        return contentList;
    }
}
