/*
 * Shows one product row in a collection list. The constructor binds the image and price views,
 * makes the whole row its own click listener and keeps the collection view.
 * setCollectionDetailViewHolder fills the views from a Product and keeps that product, and a tap
 * hands the kept product back to the collection view. The views stay unset until the bind call in
 * the constructor has run, so filling must come after construction.
 */
package com.landeto.bkie.view.collection.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.BkieImageLoader;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.collection.CollectionActivityContract;
import com.zalneto.domain.models.Product;

public class CollectionDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	@BindView(R.id.row_collection_detail_product_image)
	NetworkImageView productNetworkImageView;
	@BindView(R.id.row_collection_detail_product_price)
	TextView productPriceTextView;

	public CollectionActivityContract.View mCollectionView;
	public Product mProduct;

	public CollectionDetailViewHolder(View itemView, CollectionActivityContract.View collectionView) {
		super(itemView);
		ButterKnife.bind(this, this.itemView);
		// The whole row is the click target, not only the image or the price.
		this.itemView.setOnClickListener(this);
		mCollectionView = collectionView;
	}

	public void setCollectionDetailViewHolder(Product product) {
		mProduct = product;
		// The placeholder colour shows behind the image while the thumbnail URL is loaded through
		// the shared image loader.
		productNetworkImageView.setBackgroundColor(Utils.placeHolderColor());
		productNetworkImageView.setImageUrl(product.getThumbnail(), BkieImageLoader.getImageLoader());
		// The context comes from the collection view set in the constructor; the formatted text
		// replaces any price left from an earlier product when the row is reused.
		productPriceTextView.setText(Utils.getFormatPrice(mCollectionView.getContext(), product.getPrice(), 2));
	}

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public void onClick(View v) {
		mCollectionView.onProductClick(mProduct);
	}
}
