/*
 * Binds products into the cards of a staggered grid whose image heights vary by a random ratio per
 * position. onBindViewHolder fills the image, title, category, price, tag badge and favourite
 * icon. It also stores the product on the holder, so the click handler can pass it to the
 * collection view. Height ratios live in a static SparseArray shared by every instance, so a
 * position keeps its height across rebinds and new adapters. updateItemList replaces the list and
 * addItemList appends to it, each followed by a full refresh.
 */
package com.landeto.bkie.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.BkieImageLoader;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.collection.CollectionActivityContract;
import com.landeto.bkie.widgets.DynamicHeightImageView;
import com.zalneto.domain.models.Product;

import java.util.List;
import java.util.Random;

public class CollectionGridAdapter extends RecyclerView.Adapter<CollectionGridAdapter.ProductViewHolders> {

    private List<Product> itemList;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder for a Context; RecyclerView creates a
     * holder before binding it, so the field is set by then.
     */
    private ViewGroup parent;
    CollectionActivityContract.View mCollectionView;

    /**
     * Static, so ratios persist for the process and stay tied to positions, not products; a
     * different product at a position reuses the old height.
     */
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<>();
    private final Random mRandom;

    public class ProductViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener{

        DynamicHeightImageView imgView;
        /**
         * Set at the end of each bind and read by the click handler, so it is the product from the
         * latest bind.
         */
        Product product;
        TextView titleTextView;
        TextView categoryTextView;
        TextView priceTextView;
        ImageView tagImageView;
        ImageView loveImageView;

        // ------------ Constructors ------------

        public ProductViewHolders(View itemView) {

            super(itemView);
            itemView.setOnClickListener(this);
            imgView = (DynamicHeightImageView) itemView.findViewById(R.id.row_explore_grid_image);
            imgView.setBackgroundColor(Utils.placeHolderColor());
            titleTextView = (TextView) itemView.findViewById(R.id.row_explore_grid_title);
            categoryTextView = (TextView) itemView.findViewById(R.id.row_explore_grid_category);
            priceTextView = (TextView) itemView.findViewById(R.id.row_explore_grid_price);
            tagImageView = (ImageView) itemView.findViewById(R.id.row_explore_grid_tag);
            loveImageView = (ImageView) itemView.findViewById(R.id.row_explore_grid_love);
            loveImageView.setOnClickListener(this);
        }

        @Override public void onClick(final View v) {

            // FAVOURITE. The icon is toggled immediately, before the view is notified.
            if (v.getId() == R.id.row_explore_grid_love) {

                // The icon is flipped from the product's current state, and the product object
                // itself is not changed here.
                if (!product.isFavorite()) {

                    loveImageView.setImageResource(R.drawable.likeon);
                }
                else {

                    loveImageView.setImageResource(R.drawable.likeoff);

                }

                mCollectionView.onFavouriteImageViewClick(product);
            }
            // ITEM
            else {

                mCollectionView.onProductClick(product);
            }
        }
    }

    public CollectionGridAdapter(CollectionActivityContract.View collectionView, List<Product> itemList) {

        this.itemList = itemList;
        mCollectionView = collectionView;
        mRandom = new Random();
    }

    @Override public ProductViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        this.parent = parent;

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_collection_card, null);
        ProductViewHolders rcv = new ProductViewHolders(layoutView);
        return rcv;
    }

    @Override public void onBindViewHolder(ProductViewHolders holder, int position) {

        Product product = itemList.get(position);
        double positionHeight = getPositionRatio(position);

        // Set image
        String url = product.getThumbnail();
        ImageLoader imageLoader = BkieImageLoader.getImageLoader();

        holder.imgView.setImageUrl(url, imageLoader);
        // Set on every bind because a recycled holder may come from a position with a different
        // ratio.
        holder.imgView.setHeightRatio(positionHeight);

        // Set info
        holder.titleTextView.setText(product.getTitle());

        holder.categoryTextView.setText(product.getCategoryTitle());

        holder.priceTextView.setText(Utils.getFormatPrice(parent.getContext(), product.getPrice(), 0));


        // Tag logic
        if (product.getLabel() != null && !product.getLabel().isEmpty()) {

            String productTag = product.getLabel();
            holder.tagImageView.setVisibility(View.VISIBLE);

            // Only hot, sold and discounted have badges; any other label hides the view and clears
            // its bitmap.
            switch (productTag) {
                case "hot":

                    holder.tagImageView.setBackgroundResource(R.drawable.tag_hot);
                    break;
                case "sold":

                    holder.tagImageView.setBackgroundResource(R.drawable.tag_sold);
                    break;
                case "discounted":

                    holder.tagImageView.setBackgroundResource(R.drawable.tag_discounted);
                    break;
                default:

                    holder.tagImageView.setImageBitmap(null);
                    holder.tagImageView.setVisibility(View.GONE);
                    break;
            }
        }
        else {

            // Hidden explicitly because a recycled holder may still show the previous product's
            // badge.
            holder.tagImageView.setVisibility(View.GONE);
        }

        // Favourite logic
        if (product.isFavorite()) {

            holder.loveImageView.setImageResource(R.drawable.likeon);
        }
        else {

            holder.loveImageView.setImageResource(R.drawable.likeoff);
        }

        // The itemHolder have to know the product
        holder.product = product;
    }

    @Override public int getItemCount() {

        return this.itemList.size();
    }

    private double getPositionRatio(final int position) {

        // 0.0 means "not yet generated"; a real ratio is at least 1.0, so the two are never
        // confused.
        double ratio = sPositionHeightRatios.get(position, 0.0);
        // if not yet done generate and stash the columns height
        if (ratio == 0) {
            ratio = getRandomHeightRatio();
            sPositionHeightRatios.append(position, ratio);
        }
        return ratio;
    }

    private double getRandomHeightRatio() {

        // Example: nextDouble 0.4 gives 0.4 / 2 + 1 = 1.2; nextDouble is below 1, so the ratio
        // stays below 1.5.
        return (mRandom.nextDouble() / 2.0) + 1.0; // height will be 1.0 - 1.5
    }

    public void updateItemList(List<Product> itemList) {

        // Heights for existing positions are kept, since the ratio cache is not cleared.
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public void addItemList(List<Product> list) {

        // Appends into the current list object, which may be the list the caller passed in.
        this.itemList.addAll(list);
        notifyDataSetChanged();
    }

}
