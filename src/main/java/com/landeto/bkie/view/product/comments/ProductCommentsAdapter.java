/*
 * Feeds a RecyclerView with a product's comments, preceded by one rules row. The constructor
 * inserts an empty ProductComment at index 0 of the caller's list. getItemViewType then marks
 * position 0 as the rules type and every later position as a comment row. onCreateViewHolder picks
 * the layout from that type, and onBindViewHolder fills only positions above 0. A comment whose
 * author id matches the product owner's id gets an accent colour and an owner suffix.
 */
package com.landeto.bkie.view.product.comments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.bumptech.glide.Glide;
import com.zalneto.domain.models.Owner;
import com.zalneto.domain.models.ProductComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ProductCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the single row at position 0; comment rows report -1, so any other value
     * selects the comment layout.
     */
    private final static int VIEWTYPE_RULES = 0;
    private Owner productOwner;
    private LayoutInflater inflater;
    private ArrayList<ProductComment> productCommentArrayList;
    private RecyclerView.ViewHolder holder;
    private Context context;

    /**
     * The list passed in is changed in place: the blank entry at index 0 shifts each comment up by
     * one. With 3 comments, getItemCount returns 4 and position 1 shows the caller's former index
     * 0.
     */
    public ProductCommentsAdapter(Context context,
                                  Owner productOwner,
                                  ArrayList<ProductComment> productCommentArrayList) {
        if (context == null) {
            return;
        }
        this.inflater = LayoutInflater.from(context);
        this.productOwner = productOwner;
        this.productCommentArrayList = productCommentArrayList;
        this.productCommentArrayList.add(0, new ProductComment());
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        if (viewType != VIEWTYPE_RULES) {
            view = inflater.inflate(R.layout.row_product_comment, parent, false);
            holder = new CommentsViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.row_product_comment_rules, parent, false);
            holder = new RecyclerView.ViewHolder(view) { };
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Position 0 is the rules row, which has no data to bind and whose holder is not a
        // CommentsViewHolder, so the cast below is reached only for comment rows.
        if (position > 0) {

            ProductComment productComment = productCommentArrayList.get(position);

            CommentsViewHolder commentsViewHolder = (CommentsViewHolder) holder;

            commentsViewHolder.commentAuthorTextView.setText(productComment.getUserName());
            commentsViewHolder.commentTextView.setText(productComment.getText());

            if (context != null) {

                // Ids are compared ignoring case. A match paints the author name in the accent
                // colour and appends a space and the owner string after the name already set
                // above.
                if (productComment.getUserId().equalsIgnoreCase(productOwner.getId())) {

                    commentsViewHolder.commentAuthorTextView
                            .setTextColor(context.getResources().getColor(R.color.accent_color2));
                    commentsViewHolder.commentAuthorTextView.setText(commentsViewHolder
                            .commentAuthorTextView.getText() + " " +
                            context.getResources().getString(R.string.owner));
                } else {
                    // Holders are recycled, so a row that once showed the owner must get back the
                    // colours saved when its holder was built, or the accent would leak onto other
                    // authors.
                    commentsViewHolder.commentAuthorTextView
                            .setTextColor(commentsViewHolder.defaultAuthorTextColors);
                }

                // With no photo URL, any earlier load is cleared and the image is emptied.
                if (productComment.getUserPhotoUrl() != null) {
                    Glide.with(context)
                            .load(productComment.getUserPhotoUrl())
                            .centerCrop()
                            .placeholder(Utils.placeHolderColor())
                            .into(commentsViewHolder.commentAuthorImageView);
                } else {
                    Glide.clear(commentsViewHolder.commentAuthorImageView);
                    commentsViewHolder.commentAuthorImageView.setImageDrawable(null);
                }

                // The creation time in milliseconds is turned into display text by Utils using the
                // context.
                commentsViewHolder.commentDateTextView
                        .setText(Utils.getDateFromMillis(productComment.getCreated(), context));
            }
        }
    }

    @Override
    public int getItemCount() {
        return productCommentArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {

        int viewType = -1;

        // Only position 0 gets the rules type; every other position keeps -1.
        if (position == 0) {
            viewType = VIEWTYPE_RULES;
        }
        return viewType;
    }

    class CommentsViewHolder extends RecyclerView.ViewHolder {

        CircleImageView commentAuthorImageView;
        TextView commentAuthorTextView;
        TextView commentTextView;
        TextView commentDateTextView;
        ColorStateList defaultAuthorTextColors;

        public CommentsViewHolder(View itemView) {
            super(itemView);

            commentAuthorImageView = (CircleImageView)
                    itemView.findViewById(R.id.row_product_comment_author_image);
            commentAuthorTextView = (TextView)
                    itemView.findViewById(R.id.row_product_comment_author_name);
            // Read before any binding changes the colour, so it holds the layout's own colours for
            // the reset in onBindViewHolder.
            defaultAuthorTextColors = commentAuthorTextView.getTextColors();
            commentTextView = (TextView)
                    itemView.findViewById(R.id.row_product_comment_text);
            commentDateTextView = (TextView)
                    itemView.findViewById(R.id.row_product_comment_date);
        }
    }
}
