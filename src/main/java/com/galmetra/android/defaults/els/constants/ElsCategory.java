/*
 * Read-only node of a category tree: an id and name plus child nodes that are themselves
 * ElsCategory, so the tree nests to any depth and serializes as one object.
 */
package com.galmetra.android.defaults.els.constants;

import java.io.Serializable;
import java.util.List;

/**
 * A course category and the categories under it.
 */
public class ElsCategory implements Serializable {

    private String categoryId;
    private String categoryName;
    private List<ElsCategory> childCategories;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ElsCategory> getChildCategories() {
        return childCategories;
    }
}
