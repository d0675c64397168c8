package com.landeto.bkie.view.home.all.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.BkieImageLoader;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.zalneto.domain.models.Collection;
import com.zalneto.domain.models.Item;

/**
 * Home row showing one collection image; tapping the row opens that collection.
 */
public class CollectionViewHolder extends HomeViewHolder implements View.OnClickListener {

    @BindView(R.id.card_collection_image)
    NetworkImageView collectionNetworkImageView;

    public Collection collection;

    public CollectionViewHolder(View view, HomeFragmentContract.View homeView) {
        super(view, homeView);

        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public String toString() {
        if (collection == null) {
            return super.toString();
        }
        return super.toString() + " '" + collection.getId() + "'";
    }

    @Override
    public void setHomeViewHolder(Item item) {

        setItem(item);
        // Get the item with the content
        collection = (Collection) item.getItem();

        // The placeholder colour shows behind the image until the network image arrives.
        collectionNetworkImageView.setBackgroundColor(Utils.placeHolderColor());
        collectionNetworkImageView.setImageUrl(collection.getImage(), BkieImageLoader.getImageLoader());

        // Height is 65% of the list's width, e.g. a width of 400 px gives a height of 260 px (a new
        // card is not laid out yet, so its own width is still 0).
        int imageHeight = (int) (itemView.getResources().getDisplayMetrics().widthPixels * 0.65);
        collectionNetworkImageView.getLayoutParams().height = imageHeight;
    }

    @Override
    public void onClick(View v) {
        homeView.onCollectionClick(collection);
    }
}
