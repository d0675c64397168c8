/*
 * Shows a list of categories, one row each with title and photo, and passes a tapped row's
 * category to the categories view. Each holder keeps the category bound to it, so the click
 * listener set in its constructor reports whichever category was bound last. The list is used as
 * given, and its size sets the row count.
 */
package com.landeto.bkie.view.home.categories;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.zalneto.domain.models.Category;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.Collections;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {


    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Set on every bind, so after recycling a tap reports the row's current category.
         */
        Category category;
        ImageView imageView;
        TextView titleTextView;
        String categoryId;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.row_category_image);
            titleTextView = (TextView) itemView.findViewById(R.id.row_category_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mCategoriesView.onCategoryClick(category);
        }
    }

    /**
     * Starts empty, but the constructor replaces it with the list passed in, so a null list there
     * makes getItemCount throw.
     */
    private List<Category> mCategories = Collections.emptyList();
    CategoriesFragmentContract.View mCategoriesView;

    public CategoriesAdapter(CategoriesFragmentContract.View view, List<Category> categories) {
        mCategoriesView = view;
        mCategories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = mCategories.get(position);

        holder.category = category;
        holder.titleTextView.setText(category.getTitle());
        holder.categoryId = category.getId();

        // The placeholder colour stays as background while UrlImageViewHelper loads the photo URL
        // into the image view.
        holder.imageView.setBackgroundColor(Utils.placeHolderColor());
        UrlImageViewHelper.setUrlDrawable(holder.imageView, category.getPhotoUrl());
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }
}
