/*
 * Shows one product card in the home list and routes its taps back to the home view. The
 * constructor binds the card's views and makes the whole card clickable. setHomeViewHolder casts
 * the item's payload to a Product, keeps it in a field and fills the header, image, heart, texts
 * and tag from it. The card tap and the heart tap both act on that stored product, so
 * setHomeViewHolder must run before either can do anything useful.
 */
package com.landeto.bkie.view.home.all.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.bumptech.glide.Glide;
import com.zalneto.domain.models.Item;
import com.zalneto.domain.models.Product;

public class ProductViewHolder extends HomeViewHolder implements View.OnClickListener {

    @BindView(R.id.card_product_header_title)
    TextView productHeaderTitleTextView;

    @BindView(R.id.card_product_image)
    ImageView productImageView;

    @BindView(R.id.card_product_favourite_image)
    ImageView productFavouriteImageView;

    @BindView(R.id.card_product_tag_image)
    ImageView productTagImageView;

    @BindView(R.id.card_product_title)
    TextView productTitleTextView;

    @BindView(R.id.card_product_category)
    TextView productCategoryTextView;

    @BindView(R.id.card_product_price)
    TextView productPriceTextView;

    /**
     * Replaced on each setHomeViewHolder call and read by both click handlers.
     */
    public Product product;

    public ProductViewHolder(View itemView, HomeFragmentContract.View homeView) {
        super(itemView, homeView);
        // Every view field stays empty until this call fills it, so it must come before any
        // setHomeViewHolder.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public String toString() {
        String str = super.toString();
        str += " '" + productTitleTextView.getText() + ", " + productCategoryTextView.getText() + ", " + productPriceTextView.getText() + "'";
        return str;
    }

    @Override
    public void setHomeViewHolder(Item item) {

        setItem(item);
        product = (Product) item.getItem();

        // The header line shows only for a non-empty item title; otherwise GONE removes it from
        // the layout instead of leaving a blank gap.
        if (item == null || item.getTitle() == null || item.getTitle().isEmpty()) {
            productHeaderTitleTextView.setVisibility(View.GONE);
        } else {
            productHeaderTitleTextView.setVisibility(View.VISIBLE);
            productHeaderTitleTextView.setText(item.getTitle());
        }

        Context context = itemView.getContext();
        if (context != null) {
            // Glide loads the thumbnail in the background, center-cropped, and shows the
            // placeholder color until the image arrives.
            Glide.with(itemView.getContext())
                    .load(product.getThumbnail())
                    .centerCrop()
                    .placeholder(Utils.placeHolderColor())
                    .into(productImageView);
        }

        //favorites wishlist
        setFavouriteImageView(product.isFavorite());

        productTitleTextView.setText(product.getTitle());
        productCategoryTextView.setText(product.getCategoryTitle());
        productPriceTextView.setText(Utils.getFormatPrice(context, product.getPrice(), 2));

        setProductTag(product.getLabel());
    }

    @Override
    public void onClick(View view) {

        homeView.onProductClick(product, "home");
    }

    @OnClick(R.id.card_product_favourite_image)
    void onFavouriteImageViewClick(View view) {

        // The icon flips first, then the listener runs while the product still holds its old
        // favourite flag, and only then is the flag flipped. A listener that reads isFavorite()
        // therefore sees the value from before the tap.
        setFavouriteImageView(!product.isFavorite());
        homeView.onFavouriteImageViewClick(product);
        product.setFavorite(!product.isFavorite());
    }

    public void setFavouriteImageView(boolean isFavourite) {
        if (isFavourite) {
            productFavouriteImageView.setImageResource(R.drawable.like_on);
        } else {
            productFavouriteImageView.setImageResource(R.drawable.like_off);
        }
    }

    /**
     * Maps the label to a tag drawable: "discounted", "hot" and "sold" each set a background.
     * Null, empty or any other label, such as "new", hides the tag with GONE. Matching is exact
     * and case-sensitive, so "Hot" is hidden too.
     */
    public void setProductTag(String productTag) {
        if (productTag == null || productTag.isEmpty()) {
            productTagImageView.setVisibility(View.GONE);
        } else {
            productTagImageView.setVisibility(View.VISIBLE);
            switch (productTag) {
                case "discounted":
                    productTagImageView.setBackgroundResource(R.drawable.tag_discounted);
                    break;
                case "hot":
                    productTagImageView.setBackgroundResource(R.drawable.tag_hot);
                    break;
                case "sold":
                    productTagImageView.setBackgroundResource(R.drawable.tag_sold);
                    break;
                default:
                    productTagImageView.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
