/*
 * Orders SubCategory objects by their category name in natural String order.
 */
package com.allerio.productninja.model;

import java.util.Comparator;

public class CategoryComparator implements Comparator<SubCategory> {

    @Override
    public int compare(SubCategory left, SubCategory right) {
        // Throws NullPointerException if either category name is null.
        return left.getCategoryName().compareTo(right.getCategoryName());
    }
}
