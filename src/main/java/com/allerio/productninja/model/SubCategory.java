/*
 * Plain model for a subcategory, holding its own name, tip and image path plus the name of the
 * category it is filed under. CategoryComparator sorts instances by that category name, which
 * makes that field the sort key.
 */
package com.allerio.productninja.model;

public class SubCategory {
    /**
     * Sort key for CategoryComparator; it must be non-null before sorting or comparison throws.
     */
    private String msCategoryName;

    public String getCategoryName() {
        return msCategoryName;
    }

    public void setCategoryName(String msCategoryName) {
        this.msCategoryName = msCategoryName;
    }

    private String msSubCategoryName;
    private String msSubCategoryTip;
    /**
     * Kept only as a path string; the file it names is never opened or checked here.
     */
    private String msSubCategoryImagePath;

    public String getSubCategoryName() {
        return msSubCategoryName;
    }

    public void setSubCategoryName(String msSubCategoryName) {
        this.msSubCategoryName = msSubCategoryName;
    }

    public String getSubCategoryTip() {
        return msSubCategoryTip;
    }

    public void setSubCategoryTip(String msSubCategoryTip) {
        this.msSubCategoryTip = msSubCategoryTip;
    }

    public String getSubCategoryImagePath() {
        return msSubCategoryImagePath;
    }

    public void setSubCategoryImagePath(String msSubCategoryImagePath) {
        this.msSubCategoryImagePath = msSubCategoryImagePath;
    }
}
