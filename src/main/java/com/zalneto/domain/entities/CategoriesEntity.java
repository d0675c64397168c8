/*
 * Wraps the category list; getCategories returns the held list itself, or null when unset.
 */
package com.zalneto.domain.entities;

import java.util.List;

public class CategoriesEntity {
    private List<CategoryEntity> categories;

    public List<CategoryEntity> getCategories() {
        return categories;
    }
}
