/*
 * Shows a progress bar row on the home list, which the caller toggles with setupLoader; false uses
 * GONE, so the spinner takes no space. setHomeViewHolder is empty because this row carries no
 * item, so getItem stays null.
 */
package com.landeto.bkie.view.home.all.holder;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landeto.bkie.R;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.zalneto.domain.models.Item;

public class LoaderViewHolder extends HomeViewHolder {

    @BindView(R.id.row_loader_item_progress)
    ProgressBar progressBar;

    public LoaderViewHolder(View view, HomeFragmentContract.View homeView) {

        super(view, homeView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setupLoader(boolean loading) {

        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHomeViewHolder(Item item) {
    }
}
