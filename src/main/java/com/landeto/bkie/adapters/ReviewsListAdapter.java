/*
 * Shows reviews as rows with the reviewer's name, comment, star rating and avatar. Each bind fills
 * every view afresh, so recycled rows keep nothing from earlier reviews. For the avatar the
 * 80-size photo is preferred, then the full photo. With no photo, any pending load is cancelled
 * and the default picture is shown.
 */
package com.landeto.bkie.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.zalneto.domain.models.Review;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class ReviewsListAdapter extends RecyclerView.Adapter<ReviewsListAdapter.ReviewsListViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts as an immutable empty list; the constructor swaps in the caller's list.
     */
    private List<Review> mReviewsList = Collections.emptyList();
    /**
     * Holds only the most recently created holder; onBindViewHolder uses its own parameter of the
     * same name.
     */
    private ReviewsListViewHolder holder;
    private Context context;

    public ReviewsListAdapter(Context context, List<Review> reviews) {
        inflater = LayoutInflater.from(context);
        this.mReviewsList = reviews;
        this.context = context;
    }

    @Override
    public ReviewsListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_reviews_list, viewGroup, false);
        holder = new ReviewsListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReviewsListViewHolder holder, int position) {


       final Review review = mReviewsList.get(position);

        holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.rectangle_top_stroke_2));
        // The name is joined with one space; a null name part appears as the text "null" through
        // string concatenation.
        holder.userNameTextView.setText(review.getFirst_name()+" "+review.getLast_name());
        holder.messageTextView.setText(review.getComment());
        holder.ratingBar.setRating(review.getStars());

        String url = null;
        // The 80-size photo wins when both exist; the full photo is used only when the 80-size one
        // is null.
        if (review.getPhoto_url_80() != null) {
            url = review.getPhoto_url_80();
        } else if (review.getPhoto_url() != null) {
            url = review.getPhoto_url();
        }

        // When neither URL exists no load starts, and the recycled picture view shows the default picture.
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, holder.userPicImageView);
        } else {
            // Cancelling stops a load started for an earlier review on this recycled view from
            // later overwriting the default picture.
            ImageLoader.getInstance().cancelDisplayTask(holder.userPicImageView);
            holder.userPicImageView.setImageResource(R.drawable.user_default_photo);
        }
    }



    @Override
    public int getItemCount() {
        return mReviewsList.size();
    }

    /**
     * Finds its views once at creation so that binding only sets values.
     */
    class ReviewsListViewHolder extends RecyclerView.ViewHolder {

        TextView userNameTextView;
        TextView messageTextView;
        CircleImageView userPicImageView;
        RatingBar ratingBar;

        public ReviewsListViewHolder(View itemView) {
            super(itemView);

            userNameTextView = (TextView ) itemView.findViewById(R.id.row_reviews_list_user_name);
            messageTextView = (TextView) itemView.findViewById(R.id.row_reviews_list_message);
            userPicImageView = (CircleImageView) itemView.findViewById(R.id.row_reviews_list_user_pic);
            ratingBar = (RatingBar) itemView.findViewById(R.id.row_reviews_rating_bar);
        }
    }
}
