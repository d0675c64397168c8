/*
 * Shows related products as rows with an image, title, category, price, an optional label badge
 * and a favorite heart. The constructor requires the given Context to implement OnClickListener
 * and keeps it as the listener. Image, title, category and heart all share one click handler. That
 * handler gets the product from the tapped view's tag and branches on the view id: the heart flips
 * its icon and reports onFavoriteClick, and every other view reports onProductClick with
 * moreProductsType. The parent saved in onCreateViewHolder provides the Context for price
 * formatting.
 */
package com.landeto.bkie.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.BkieImageLoader;
import com.landeto.bkie.utils.Utils;
import com.zalneto.domain.models.Product;

import java.util.List;

public class RelatedProductsAdapter extends RecyclerView.Adapter<RelatedProductsAdapter.GridViewHolder> {
    private final List<Product> mValues;
    private ViewGroup parent;
    private OnClickListener mListener;
    private final Context context;
    /**
     * One instance serves every row; it can tell products apart only because bindProduct tags each
     * clickable view with its item.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Product item = (Product) v.getTag();
            Context context = v.getContext();

            switch (v.getId()) {
                case R.id.row_related_product_love: {

                    // The icon is chosen from the flag as it was before the tap, and this handler
                    // leaves isFavorite unchanged. For example, a product with isFavorite false
                    // shows likeon after the tap while its flag stays false.
                    if(!item.isFavorite()) {
                        ((ImageView) v).setImageResource(R.drawable.likeon);
                    } else {
                        ((ImageView) v).setImageResource(R.drawable.likeoff);
                    }

                    if(mListener != null) {
                        mListener.onFavoriteClick(item);
                    }
                    break;
                }
                // Reached for the image, title and category views, whose ids differ from the
                // heart's.
                default: {
                    if(mListener != null) {
                        // Read when the tap happens; the constructor sets it before any row can
                        // exist.
                        mListener.onProductClick(item, moreProductsType);
                    }
                }
            }
        }
    };
    private String moreProductsType;

    public RelatedProductsAdapter(Context context, List<Product> items, String moreProductsType) {
        mValues = items;
        this.context  = context;
        // If the cast fails, it is rethrown as a ClassCastException that names the offending
        // context.
        try {
            mListener = (OnClickListener) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString() + " must implement OnClickListener");
        }
        this.moreProductsType = moreProductsType;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        this.parent = parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_related_product, parent, false);
        GridViewHolder viewHolder = new GridViewHolder(view);
        viewHolder.buildProduct();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        bindProduct(holder, mValues.get(position), position);
    }

    private void bindProduct(final GridViewHolder holder, final Product item, int position) {

        holder.setId(item.getId());
        holder.setTitle(item.getTitle());

        // The placeholder colour sits behind the network image, so something is visible while the
        // picture loads.
        holder.image.setBackgroundColor(Utils.placeHolderColor());
        String url = item.getThumbnail();

        ImageLoader imageLoader = BkieImageLoader.getImageLoader();
        holder.image.setImageUrl(url.replace("http://", "https://"), imageLoader);
        holder.image.setTag(item);
        holder.image.setOnClickListener(mClickListener);

        holder.titleView.setText(item.getTitle());
        holder.category.setText(item.getCategoryTitle());
        holder.price.setText(Utils.getFormatPrice(parent.getContext(), item.getPrice(), 0));

        // The label must match one of three exact, case-sensitive strings to show a badge. A null
        // label, an empty label or any other value, such as "Sold", hides the badge. Hiding it on
        // each bind also clears a badge left over on a recycled row.
        if (item.getLabel() != null && !item.getLabel().isEmpty()) {
            holder.imageTag.setVisibility(View.VISIBLE);
            switch (item.getLabel()) {
                case "sold":
                    holder.imageTag.setBackgroundResource(R.drawable.tag_sold);
                    break;
                case "discounted":
                    holder.imageTag.setBackgroundResource(R.drawable.tag_discounted);
                    break;
                case "hot":
                    holder.imageTag.setBackgroundResource(R.drawable.tag_hot);
                    break;
                default:
                    // Only the foreground bitmap is cleared; the background badge drawable stays,
                    // but the view is GONE.
                    holder.imageTag.setImageBitmap(null);
                    holder.imageTag.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.imageTag.setImageBitmap(null);
            holder.imageTag.setVisibility(View.GONE);
        }

        // Set on every bind so that a recycled row never keeps the previous product's heart state.
        if(item.isFavorite()) {
            holder.love.setImageResource(R.drawable.likeon);
        } else {
            holder.love.setImageResource(R.drawable.likeoff);
        }

        // Tagging these views together with the image routes taps on any of them through
        // mClickListener.
        holder.titleView.setTag(item);
        holder.titleView.setOnClickListener(mClickListener);

        holder.category.setTag(item);
        holder.category.setOnClickListener(mClickListener);

        holder.love.setTag(item);
        holder.love.setOnClickListener(mClickListener);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Simply a public wrapper around notifyDataSetChanged.
     */
    public void notifyDataChanged() {
        this.notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onFavoriteClick(Product item);
        void onProductClick(Product item, String type);
    }


    public class GridViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public NetworkImageView image;
        public TextView titleView;
        public TextView price;
        private String id;
        public ImageView imageTag;
        private String title;
        public TextView category;
        public ImageView love;

        public GridViewHolder(View view) {
            super(view);
            mView = view;

        }

        /**
         * Must run before bindProduct and before toString, both of which use these fields.
         */
        public void buildProduct() {
            image = (NetworkImageView) mView.findViewById(R.id.row_related_product_image);
            titleView = (TextView) mView.findViewById(R.id.row_related_product_title);
            price = (TextView) mView.findViewById(R.id.row_related_product_price);
            imageTag = (ImageView) mView.findViewById(R.id.row_related_product_tag);
            category = (TextView) mView.findViewById(R.id.row_related_product_category);
            love = (ImageView) mView.findViewById(R.id.row_related_product_love);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + titleView.getText() + "'";
        }

        /**
         * Hold the bound product's id and title, written by bindProduct on every bind.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
