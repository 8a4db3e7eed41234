/*
 * Carries the text of one category choice, read back through its only getter.
 */
package com.galmetra.android.defaults.qtk.domain;

/**
 * One choice of a category (dimension), as the server lists it.
 */
public class CategoryDimensionContent {

    private String dimensionContent;

    public String getDimensionContent() {
        return dimensionContent;
    }
}
