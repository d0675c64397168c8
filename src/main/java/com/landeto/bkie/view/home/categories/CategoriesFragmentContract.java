/*
 * Contract between the categories screen and its presenter: the presenter calls View to deliver
 * categories or request a home reload, and the screen calls UserActionListener to load categories
 * or save a chosen filter.
 */
package com.landeto.bkie.view.home.categories;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;
import com.zalneto.domain.models.Category;
import com.zalneto.domain.models.FiltersApplied;

import java.util.List;

public interface CategoriesFragmentContract {

    interface View extends BaseFragmentContract {

        void setCategories(List<Category> categories);

        void onCategoryClick(Category category);

        void reloadHome();
    }

    interface UserActionListener {

        void getCategories();

        void setCategorieSelected(FiltersApplied filtersApplied);
    }
}
