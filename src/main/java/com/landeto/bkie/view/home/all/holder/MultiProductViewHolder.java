/*
 * Binds a home row with a header and two product slots, each with an image, a price and a tag
 * badge. setHomeViewHolder fills the slots from the first two items of the MultiProduct payload
 * and clears any slot without a product. Tapping a container sends the matching product to the
 * home view with the source "home". The bind sets the multiProduct field and both click handlers
 * read it, so clicks assume a prior bind.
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
import com.zalneto.domain.models.MultiProduct;
import com.zalneto.domain.models.Product;

public class MultiProductViewHolder extends HomeViewHolder {

    @BindView(R.id.row_home_multi_product_header_title)
    TextView multiProductHeaderTitleTextView;
    @BindView(R.id.row_home_multi_product_image_one)
    ImageView productOneImageView;
    @BindView(R.id.row_home_multi_product_tag_image_one)
    ImageView productOneTagImageView;
    @BindView(R.id.row_home_multi_product_price_one)
    TextView productOnePriceTextView;
    @BindView(R.id.row_home_multi_product_image_two)
    ImageView productTwoImageView;
    @BindView(R.id.row_home_multi_product_tag_image_two)
    ImageView productTwoTagImageView;
    @BindView(R.id.row_home_multi_product_price_two)
    TextView productTwoPriceTextView;

    public MultiProduct multiProduct;

    public MultiProductViewHolder(View view, HomeFragmentContract.View homeView) {

        super(view, homeView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public String toString() {
        return super.toString() + " '" + productOnePriceTextView.getText() + "' " + productTwoPriceTextView.getText() + "'";
    }

    @Override
    public void setHomeViewHolder(Item item) {

        setItem(item);

        // An empty or missing title hides the header with GONE, so no blank gap shows above the
        // products.
        if (item != null && item.getTitle() != null && !item.getTitle().isEmpty()) {
            multiProductHeaderTitleTextView.setVisibility(View.VISIBLE);
            multiProductHeaderTitleTextView.setText(item.getTitle());
        } else {
            multiProductHeaderTitleTextView.setVisibility(View.GONE);
        }

        // Get the item with the content
        multiProduct = (MultiProduct) item.getItem();

        // Both slots are filled only when there are at least two items. With fewer, a single item
        // fills the first slot and any slot without an item is cleared.
        if (multiProduct.getItems() != null && multiProduct.getItems().size() > 1) {

            // Only the first two items are shown; a list of 5 fills the slots with items 0 and 1
            // and ignores the rest. An item that is not a Product throws ClassCastException here.
            Product product1 = (Product) multiProduct.getItems().get(0);
            Product product2 = (Product) multiProduct.getItems().get(1);

            Context context = itemView.getContext();
            // Without a context the image load is skipped, but price and tag are still set.
            if (context != null) {
                Glide.with(context)
                    .load(product1.getThumbnail())
                    .centerCrop()
                    .placeholder(Utils.placeHolderColor())
                    .into(productOneImageView);
            }

            productOnePriceTextView.setText(Utils.getFormatPrice(context, product1.getPrice(), 0));
            setProductTag(product1.getLabel(), productOneTagImageView);

            if (context != null) {
                Glide.with(context)
                    .load(product2.getThumbnail())
                    .centerCrop()
                    .placeholder(Utils.placeHolderColor())
                    .into(productTwoImageView);
            }

            productTwoPriceTextView.setText(Utils.getFormatPrice(context, product2.getPrice(), 0));
            setProductTag(product2.getLabel(), productTwoTagImageView);
        } else {
            Context context = itemView.getContext();
            // A null list is handled like an empty one and clears slot one.
            if (multiProduct.getItems() != null && multiProduct.getItems().size() == 1) {
                Product product1 = (Product) multiProduct.getItems().get(0);
                if (context != null) {
                    Glide.with(context)
                        .load(product1.getThumbnail())
                        .centerCrop()
                        .placeholder(Utils.placeHolderColor())
                        .into(productOneImageView);
                }
                productOnePriceTextView.setText(Utils.getFormatPrice(context, product1.getPrice(), 0));
                setProductTag(product1.getLabel(), productOneTagImageView);
            } else {
                clearSlot(context, productOneImageView, productOnePriceTextView, productOneTagImageView);
            }
            // Slot two is always cleared on this path, since a recycled row may still show a
            // product from an earlier bind.
            clearSlot(context, productTwoImageView, productTwoPriceTextView, productTwoTagImageView);
        }
    }

    /**
     * Resets one slot: the image is replaced by the placeholder colour, the price is emptied and
     * the tag is hidden, so nothing from a previous bind stays visible.
     */
    private void clearSlot(Context context, ImageView imageView, TextView priceTextView, ImageView tagImageView) {
        if (context != null) {
            Glide.with(context)
                .load((String) null)
                .placeholder(Utils.placeHolderColor())
                .into(imageView);
        }
        priceTextView.setText(null);
        tagImageView.setVisibility(View.GONE);
    }

    @OnClick(R.id.row_home_multi_product_container_one)
    public void onClickProductOne() {

        // The size checks make a tap on an empty slot do nothing: slot one needs at least one item
        // and slot two at least two.
        if (multiProduct.getItems() != null && multiProduct.getItems().size() > 0) {
            homeView.onProductClick((Product) multiProduct.getItems().get(0), "home");
        }
    }

    @OnClick(R.id.row_home_multi_product_container_two)
    public void onClickProductTwo() {

        if (multiProduct.getItems() != null && multiProduct.getItems().size() > 1) {
            homeView.onProductClick((Product) multiProduct.getItems().get(1), "home");
        }
    }

    /**
     * Known tags map to badge drawables set as the background; an unknown, empty or null tag hides
     * the badge. E.g. "sold" shows tag_sold, while "Sold" hides it, since a switch on a String is
     * case-sensitive.
     */
    public void setProductTag(String productTag, ImageView productTagImageView) {

        if (productTag != null && !productTag.isEmpty()) {

            productTagImageView.setVisibility(View.VISIBLE);

            switch (productTag) {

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
