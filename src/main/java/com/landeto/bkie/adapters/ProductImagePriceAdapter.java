/*
 * Shows a list of products as a price plus a rounded thumbnail, with a header row and a footer row
 * passed to the HeaderFooterAdapter superclass. Each holder finds its views and attaches its image
 * click handler once, in buildProduct. Each bind then writes the price, tags the image with the
 * product and starts an https thumbnail load. Image taps and footer taps both go to the single
 * OnItemInteractionListener supplied at construction.
 */
package com.landeto.bkie.adapters;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.models.Product;
import com.landeto.bkie.utils.ImageHelper;
import com.landeto.bkie.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class ProductImagePriceAdapter extends HeaderFooterAdapter<ProductImagePriceAdapter.ProductViewHolder> {

    /**
     * Kept as the caller's own list, so positions and the item count always follow its current
     * contents.
     */
    private final List<Product> mValues;
    private DisplayImageOptions mLoaderOptions;
    private OnItemInteractionListener mListener;

    /**
     * Null until the first onCreateItemViewHolder call; binding uses it only to get a Context for
     * price formatting.
     */
    private ViewGroup parent;

    public ProductImagePriceAdapter(List<Product> items, OnItemInteractionListener listener) {
        super(R.layout.row_chat_more_products_header, R.layout.row_chat_more_products_footer);
        mValues = items;
        mListener = listener;
        // Caching in memory and on disk lets a row scrolled back into view reuse the thumbnail
        // instead of fetching it again.
        mLoaderOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

        // The listener is called without a null check, so it must be non-null whenever the footer
        // can be tapped.
        setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onFooterClicked();
            }
        });
    }

    @Override
    public ProductViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        this.parent = parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_more_products, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        // The bind step reads price and image, so those fields must be filled here first.
        holder.buildProduct();
        return holder;
    }

    @Override
    public void onBindItemViewHolder(final ProductViewHolder holder, int position) {

        final Product item = mValues.get(position);

        holder.price.setText(Utils.getFormatPrice(parent.getContext(), item.getPrice(), 0));
        holder.image.setTag(item);
        ImageLoader.getInstance().displayImage(item.getImages().getThumbnail().replace("http://", "https://"), holder.image, mLoaderOptions, new SimpleImageLoadingListener() {
            // On success the plain bitmap is replaced by the result of
            // ImageHelper.getRoundedCornerBitmap with radius 10.
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The click handler reads the tag, which is set at bind time before loading
                // starts, so it always holds the bound product.
                holder.image.setImageBitmap(ImageHelper.getRoundedCornerBitmap(loadedImage, 10));
                holder.image.setTag(item);
            }
        });
    }

    @Override
    public int getItemsCount() {
        // Counts only the products in mValues.
        return mValues.size();
    }

    public interface OnItemInteractionListener {
        void onItemClicked(Product item);
        void onFooterClicked();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public TextView price;
        public ImageView image;

        public ProductViewHolder(View view) {
            super(view);
            mView = view;
        }

        /**
         * Runs once per holder, so the same click handler serves every product later bound to it.
         */
        public void buildProduct() {

            price = (TextView) mView.findViewById(R.id.price);
            image = (ImageView) mView.findViewById(R.id.image);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast depends on every bind setting a Product as the image's tag.
                    mListener.onItemClicked((Product) (image.getTag()));
                }
            });
        }
    }
}
