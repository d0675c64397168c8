/*
 * Shows one product in a carousel row and forwards taps to the home view. The constructor binds
 * the image and price views with ButterKnife and registers the holder as the row's click listener.
 * setCarouselProductViewHoler must run before a tap is handled, since onClick passes the last
 * bound product.
 */
package com.landeto.bkie.view.home.all.holder.carousel.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.BkieImageLoader;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.zalneto.domain.models.CarouselAction;
import com.zalneto.domain.models.Product;

public class CarouselProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Last product bound by setCarouselProductViewHoler; null until the first bind.
     */
    public Product mProduct;

    @BindView(R.id.row_carousel_product_image)
    NetworkImageView productNetworkImageView;

    @BindView(R.id.row_carousel_product_price)
    TextView productPriceTextView;

    public HomeFragmentContract.View homeView;
    CarouselAction carouselAction;

    public CarouselProductViewHolder(View view, HomeFragmentContract.View homeView, CarouselAction carouselAction) {
        super(view);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        this.homeView = homeView;
        this.carouselAction = carouselAction;

    }

    public void setCarouselProductViewHoler(Product product) {
        mProduct = product;

        // The placeholder colour stays as background while the thumbnail loads through the shared
        // image loader.
        productNetworkImageView.setBackgroundColor(Utils.placeHolderColor());
        productNetworkImageView.setImageUrl(mProduct.getThumbnail(), BkieImageLoader.getImageLoader());

        // Price text is formatted with the home view's context, so homeView must be set by bind
        // time.
        productPriceTextView.setText(Utils.getFormatPrice(homeView.getContext(), mProduct.getPrice(), 0));
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void onClick(View view) {

        // A tap is reported only when the carousel action and both its type and id are set;
        // otherwise it is ignored.
        if (carouselAction != null && carouselAction.getType() != null && carouselAction.getId() != null) {
            homeView.onProductClick(mProduct, carouselAction.getId());
        }

    }
}
