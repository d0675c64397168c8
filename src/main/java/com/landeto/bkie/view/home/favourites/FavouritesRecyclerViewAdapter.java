/*
 * Shows a list of favourite products as cards in a RecyclerView. onCreateViewHolder inflates a
 * card, and the holder binds its views through ButterKnife. onBindViewHolder fills those views
 * from the product at that position and records that product on the holder. Clicks on a card or on
 * its heart icon are forwarded to the favourites view, and a heart click also flips the favourite
 * flag of the product in the shared list.
 */
package com.landeto.bkie.view.home.favourites;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.bumptech.glide.Glide;
import com.zalneto.domain.models.Product;

import java.util.List;

public class FavouritesRecyclerViewAdapter extends RecyclerView.Adapter<FavouritesRecyclerViewAdapter.FavouriteProductViewHolder> {
    FavouritesFragmentContract.View mFavouritesView;
    private final List<Product> mProducts;
    /**
     * Captured in onCreateViewHolder and used in onBindViewHolder as the context for price
     * formatting, so it depends on a holder being created before any bind, which RecyclerView's
     * create-then-bind order provides.
     */
    private ViewGroup parent;

    public FavouritesRecyclerViewAdapter(FavouritesFragmentContract.View mFavouritesView, List<Product> products) {
        mProducts = products;
        this.mFavouritesView = mFavouritesView;
    }

    @Override
    public FavouriteProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_product, parent, false);
        return new FavouriteProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavouriteProductViewHolder holder, int position) {
        final Product mProduct = mProducts.get(position);
        // The holder keeps the product so its click handlers act on the item it currently shows,
        // not the one it showed when it was created.
        holder.mProduct = mProduct;

        Context context = holder.itemView.getContext();
        if (context != null) {
            Glide.with(context)
                    .load(mProduct.getThumbnail())
                    .centerCrop()
                    .placeholder(Utils.placeHolderColor())
                    .into(holder.productImageView);

        }
        // Every view is set again on each bind because holders are recycled; skipping one would
        // leave the previous product's value on screen.
        holder.setFavouriteImageView(mProduct.isFavorite());
        holder.productTitleTextView.setText(mProduct.getTitle());
        holder.productCategoryTextView.setText(mProduct.getCategoryTitle());
        holder.productPriceTextView.setText(Utils.getFormatPrice(parent.getContext(), mProduct.getPrice(), 0));
        holder.setProductTag(mProduct.getLabel());
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    public class FavouriteProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.card_product_image) ImageView productImageView;
        @BindView(R.id.card_product_favourite_image) ImageView productFavouriteImageView;
        @BindView(R.id.card_product_tag_image) ImageView productTagImageView;

        @BindView(R.id.card_product_title) TextView productTitleTextView;
        @BindView(R.id.card_product_category) TextView productCategoryTextView;
        @BindView(R.id.card_product_price) TextView productPriceTextView;

        public Product mProduct;

        public FavouriteProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            // A tap on the card opens the product through onClick. The heart image has its own
            // listener from the ViewBinding, so taps on it take that path instead.
            itemView.setOnClickListener(this);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + productTitleTextView.getText() + ", " + productCategoryTextView.getText() + ", " + productPriceTextView.getText() + "'";
        }

        @Override
        public void onClick(View v) {
            mFavouritesView.onProductClick(mProduct);
        }

        /**
         * The icon switches to the new state first. The favourites view is then told while
         * mProduct still carries the old flag, and only after that is the flag flipped. For a
         * favourite product, the icon becomes like_off and the callback sees isFavorite true.
         */
        @OnClick(R.id.card_product_favourite_image) void onFavouriteImageViewClick(View clicked) {
            setFavouriteImageView(!mProduct.isFavorite());
            mFavouritesView.onFavouriteImageViewClick(mProduct);
            mProduct.setFavorite(!mProduct.isFavorite());
        }

        public void setFavouriteImageView(boolean isFavorite) {
            if (isFavorite) {
                productFavouriteImageView.setImageResource(R.drawable.like_on);
            } else {
                productFavouriteImageView.setImageResource(R.drawable.like_off);
            }
        }

        /**
         * Only the lowercase tags discounted, sold and hot show a tag image. Null, empty or any
         * other string hides it, so a recycled card never keeps an old tag.
         */
        public void setProductTag(String tag) {
            if (tag != null && !tag.isEmpty()) {
                productTagImageView.setVisibility(View.VISIBLE);
                switch (tag) {
                    case "discounted":
                        productTagImageView.setBackgroundResource(R.drawable.tag_discounted);
                        break;

                    case "sold":
                        productTagImageView.setBackgroundResource(R.drawable.tag_sold);
                        break;

                    case "hot":
                        productTagImageView.setBackgroundResource(R.drawable.tag_hot);
                        break;

                    default:
                        productTagImageView.setVisibility(View.GONE);
                        break;
                }
            } else {
                productTagImageView.setVisibility(View.GONE);
            }
        }
    }
}
