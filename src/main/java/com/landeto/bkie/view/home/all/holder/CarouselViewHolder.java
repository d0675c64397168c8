/*
 * Binds a home row that holds a sideways-scrolling list of products or filters. setHomeViewHolder
 * shows the row title and an optional view-more link. It then copies the carousel's items, puts a
 * blank leading object at index 0 and picks an adapter by the carousel's item type. Tapping
 * view-more routes the carousel's action to the home view as a collection, a saved search or a
 * filter. The carousel field is shared by both paths, so a click needs a prior bind.
 */
package com.landeto.bkie.view.home.all.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landeto.bkie.R;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.landeto.bkie.view.home.all.holder.carousel.CarouselFilterRecyclerViewAdapter;
import com.landeto.bkie.view.home.all.holder.carousel.CarouselProductRecyclerViewAdapter;
import com.zalneto.domain.models.Carousel;
import com.zalneto.domain.models.CarouselFilter;
import com.zalneto.domain.models.Collection;
import com.zalneto.domain.models.Item;

import java.util.ArrayList;
import java.util.List;

public class CarouselViewHolder extends HomeViewHolder {

    @BindView(R.id.row_home_carousel_title)
    TextView carouselTitleTextView;
    @BindView(R.id.row_home_carousel_view_more_title)
    TextView viewMoreTitleTextView;
    @BindView(R.id.row_home_carousel_view_more_container)
    View viewMoreContainer;
    @BindView(R.id.row_home_carousel_list)
    RecyclerView recyclerView;

    public Carousel carousel;

    public CarouselViewHolder(View view, HomeFragmentContract.View homeFragment) {

        super(view, homeFragment);
        ButterKnife.bind(this, itemView);

        Context context = itemView.getContext();

        // Horizontal and not reversed, so the inner list scrolls sideways inside the vertical home
        // list; it is set once because the layout manager never changes between binds.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setHomeViewHolder(Item item) {

        setItem(item);

        // Get the item with the content
        carousel = (Carousel) item.getItem();

        if (item != null && item.getTitle() != null) {
            carouselTitleTextView.setVisibility(View.VISIBLE);
            carouselTitleTextView.setText(item.getTitle());
        } else {
            // INVISIBLE keeps the title's space, so untitled rows keep the same layout as titled
            // ones.
            carouselTitleTextView.setVisibility(View.INVISIBLE);
        }

        // The view-more link needs an action with a non-empty title; otherwise it is hidden but
        // still keeps its space.
        if (carousel.getAction() != null && carousel.getAction().getTitle() != null && !carousel.getAction().getTitle().isEmpty()) {
            viewMoreContainer.setVisibility(View.VISIBLE);
            viewMoreTitleTextView.setText(carousel.getAction().getTitle());
        } else {
            viewMoreContainer.setVisibility(View.INVISIBLE);
        }

        RecyclerView.Adapter adapter = null;

        // The copy keeps the carousel's own list unchanged by the insert below, e.g. items [A, B]
        // reach the adapter as [blank, A, B].
        List<Object> list = new ArrayList<>(carousel.getItems());

        // To add to the beginning of the list an object so that you get a space object at the beginning
        list.add(0, new Object());

        // Depending on the type of items, we implement one Adapter or other
        switch (carousel.getItemsType()) {

            case 0:
                adapter = new CarouselProductRecyclerViewAdapter(homeView, list, carousel.getAction());
                break;

            case 1:
                adapter = new CarouselFilterRecyclerViewAdapter(homeView, list, 1);
                break;

            case 2:
                adapter = new CarouselFilterRecyclerViewAdapter(homeView, list, 2);
                break;
        }

        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @OnClick(R.id.row_home_carousel_view_more_container)
    void onViewMoreClick() {

        // Each branch needs a non-null action with a type and an id. Type matching ignores case,
        // so "Collection" also matches. An action of any other type does nothing.
        if (carousel.getAction() != null && carousel.getAction().getType() != null && carousel.getAction().getId() != null && carousel.getAction().getType().equalsIgnoreCase("collection")) {

            // The collection carries the action id and, when present, the row title, for the home
            // view to open.
            Collection collection = new Collection();
            collection.setId(carousel.getAction().getId());

            if (getItem() != null && getItem().getTitle() != null) {
                collection.setTitle(getItem().getTitle());
            }

            homeView.onCollectionClick(collection);

        } else if (carousel.getAction() != null && carousel.getAction().getType() != null && carousel.getAction().getId() != null && carousel.getAction().getType().equalsIgnoreCase("search")) {

            homeView.loadSavedSearch(carousel.getAction().getId());

        } else if (carousel.getAction() != null && carousel.getAction().getType() != null && carousel.getAction().getId() != null && carousel.getAction().getType().equalsIgnoreCase("filter")) {

            // The filter's title and value come from the action's value title and value, not from
            // the row title.
            CarouselFilter filter = new CarouselFilter();
            filter.setId(carousel.getAction().getId());
            filter.setTitle(carousel.getAction().getValueTitle());
            filter.setValue(carousel.getAction().getValue());

            homeView.onFilterClick(filter);
        }
    }
}
