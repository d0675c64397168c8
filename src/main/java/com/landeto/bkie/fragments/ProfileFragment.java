/*
 * Shows one list from a user profile, chosen by an integer type that newInstance stores in the
 * fragment arguments. The hosting activity must implement OnFragmentInteractionListener: onAttach
 * takes it from the context, and getData(type) supplies the list each time setUpViews runs.
 * onCreate restores the arguments. onCreateView then picks a two-column grid or a vertical list
 * with its spacing, keeps the root view and calls setUpViews. setUpViews builds the adapter once,
 * reattaches it or refreshes it, and swaps in a typed empty placeholder when there is nothing to
 * show. The products adapter opens product details and toggles favourites; the deals adapter shows
 * the other party, rating prompts and pro purchase receipts.
 */
package com.landeto.bkie.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.landeto.bkie.R;
import com.landeto.bkie.activities.RatingActivity;
import com.landeto.bkie.activities.RatingBackActivity;
import com.landeto.bkie.adapters.ReviewsListAdapter;
import com.landeto.bkie.connection.BkieImageLoader;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.ProductFavoriteRequest;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.landeto.bkie.widgets.DynamicHeightImageView;
import com.zalneto.domain.models.UserProductDetail;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Holds a single RecyclerView whose layout manager, adapter and empty placeholder all depend on
 * mFragmentType; it keeps no list of its own and asks the listener again on each refresh.
 */
public class ProfileFragment extends Fragment {

    // *********************************************************************************************
    // Constants
    // *********************************************************************************************

    private static final String ARG_FRAG_TYPE = "fragment_type_argument";
    /**
     * Bundle keys written by newInstance and read back in onCreate; if a key is missing, the
     * Bundle getters return 0, false or null.
     */
    private static final String ARG_ITS_MINE = "its_mine_argument";
    private static final String ARG_PROFILE_ID = "my_id_argument";

    // *********************************************************************************************
    // Variables
    // *********************************************************************************************

    private OnFragmentInteractionListener mListener;
    /**
     * Used for every type despite its name: types 255, 252 and 253 get a two-column grid, and all
     * others get a vertical list.
     */
    private RecyclerView mGridView;
    /**
     * Drives the layout manager, the adapter and the empty text: 251 uses the reviews adapter, 254
     * the deals adapter, 252 the favourites products adapter, and anything else the plain products
     * adapter.
     */
    private int mFragmentType;
    /**
     * Passed to the products adapter, inverted for type 252, and used to pick the empty message
     * for the default products type.
     */
    private boolean mItsMine;
    /**
     * Created on the first call that gets non-null data and then reused; later refreshes either
     * reattach it or notify it.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Handed to the deals adapter, which compares it with the buyer and owner ids to tell which
     * side of a deal this profile is on.
     */
    private String mProfileId;
    /**
     * Inflated layout kept so setEmptyView can reach the placeholder views outside onCreateView.
     */
    private View mRoot;

    // *********************************************************************************************
    // Constructors
    // *********************************************************************************************

    public static ProfileFragment newInstance(int fragmentType, boolean itsMine, String profileId) {
        // Arguments are restored by the framework when it recreates a fragment, so the type,
        // ownership flag and profile id go into a Bundle instead of fields; onCreate reads them
        // back.
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FRAG_TYPE, fragmentType);
        args.putBoolean(ARG_ITS_MINE, itsMine);
        args.putString(ARG_PROFILE_ID, profileId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Public no-argument constructor the framework uses when it recreates the fragment; create
     * instances through newInstance, because onCreate dereferences getArguments() without a null
     * check.
     */
    public ProfileFragment() {
    }

    // *********************************************************************************************
    // Override methods
    // *********************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the values newInstance stored; for example, newInstance(254, true, id) leads
        // setUpViews to build the deals adapter with that id.
        mFragmentType = getArguments().getInt(ARG_FRAG_TYPE);
        mItsMine = getArguments().getBoolean(ARG_ITS_MINE);
        mProfileId = getArguments().getString(ARG_PROFILE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_grid, container, false);

        // Set the adapter
        mGridView = (RecyclerView) view.findViewById(R.id.profile_grid_view);
        // Types 255, 252 and 253 are laid out as a two-column grid; every other type falls through
        // to the vertical list branch.
        if (mFragmentType == 255 || mFragmentType == 252 || mFragmentType == 253) {
            mGridView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Left, right and bottom always get the margin, so two cells side by side are
                    // separated by twice the margin.
                    int margin = getResources().getDimensionPixelSize(R.dimen.grid_items_padding_profile);
                    outRect.left = margin;
                    outRect.right = margin;
                    outRect.bottom = margin;

                    // Only positions 0 and 1, which form the first grid row, get a top margin;
                    // lower rows are spaced by the bottom margin of the row above, so each
                    // vertical gap equals one margin.
                    int position = parent.getChildLayoutPosition(view);
                    if (position == 0 || parent.getChildLayoutPosition(view) == 1) {
                        outRect.top = margin;
                    } else {
                        outRect.top = 0;
                    }
                }
            });
        } else {
            // Vertical list used for reviews (251), deals (254) and any type not named in the grid
            // condition.
            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mGridView.setLayoutManager(mLayoutManager);
            mGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int margin = getResources().getDimensionPixelSize(R.dimen.grid_items_padding);
                    outRect.left = margin;
                    outRect.right = margin;
                    outRect.bottom = margin;

                    // Only the first item gets a top margin; every later item takes its top
                    // spacing from the previous item's bottom margin.
                    int position = parent.getChildLayoutPosition(view);
                    if (position == 0) {
                        outRect.top = margin;
                    } else {
                        outRect.top = 0;
                    }
                }
            });
        }
        // mRoot must be set before setUpViews, because setEmptyView looks up the placeholder views
        // through it.
        mRoot = view;
        setUpViews();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement the listener fails at attach time, with the cast
        // error rethrown under a clearer message.
        try {
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnFragmentInteractionListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes getDataFirst return null and makes the deals click handler
        // skip the receipt once the fragment has left its activity.
        mListener = null;
    }

    // *********************************************************************************************
    // Auxiliary methods
    // *********************************************************************************************

    private List getDataFirst() {
        // Null both when detached and when the activity has no list for this type; setUpViews
        // treats either case as empty.
        return mListener != null ? mListener.getData(mFragmentType) : null;
    }

    /**
     * Null data only shows the placeholder and leaves any existing adapter untouched.
     */
    private void setUpViews() {
        List data = getDataFirst();
        if (data == null) {
            setEmptyView(true);
        } else {
            // The products and deals adapters keep the list reference passed here, so on later
            // calls the freshly fetched list only serves the null check, while the adapter keeps
            // showing the original list object.
            if(mAdapter == null){
                //Reviews list
                if(mFragmentType == 251) {
                    mAdapter = new ReviewsListAdapter(getActivity(), data);
                }else if(mFragmentType == 254){
                    mAdapter = new ProfileDealsAdapter(data, mProfileId);
                }else if (mFragmentType == 252) {
                    // Favourites pass !mItsMine as myProducts and true as itsFavourite; because
                    // the adapter wires the like button when !myProducts or itsFavourite,
                    // favourites always get it.
                    mAdapter = new ProfileProductsAdapter(this, data, !mItsMine, true);
                } else {
                    // For other product types, itsFavourite is false, so the like button is wired
                    // only when mItsMine is false, i.e. on another user's products.
                    mAdapter = new ProfileProductsAdapter(this, data, mItsMine, false);
                }
                mGridView.setAdapter(mAdapter);
            }else if(mGridView.getAdapter() != mAdapter){
                mGridView.setAdapter(mAdapter);
            }else{
                // Same view and same adapter, so the rows are only redrawn from the adapter's
                // current list.
                mAdapter.notifyDataSetChanged();
            }
            // A non-null but empty list still shows the placeholder, since the check uses the
            // adapter's item count.
            setEmptyView(mAdapter.getItemCount() == 0);
        }
    }

    /**
     * Toggles visibility between the placeholder and the list, then fills in the placeholder text
     * and image by type. That last step is skipped when hiding, or when the activity is gone or
     * finishing, because getString and getResources need an attached fragment.
     */
    private void setEmptyView(boolean show) {
        mRoot.findViewById(R.id.profile_grid_empty).setVisibility(show ? View.VISIBLE : View.GONE);
        mRoot.findViewById(R.id.profile_grid_view).setVisibility(!show ? View.VISIBLE : View.GONE);

        if (show && getActivity() != null && !getActivity().isFinishing()) {
            if (mFragmentType == 251) {
                ((TextView) mRoot.findViewById(R.id.profile_grid_empty_text)).setText(getString(R.string.reviews_no_reviews_text));
                ((ImageView) mRoot.findViewById(R.id.profile_grid_empty_image)).setImageDrawable(getResources().getDrawable(R.drawable.placeholder_valoraciones));

            } else if (mFragmentType == 252) {
                ((TextView) mRoot.findViewById(R.id.profile_grid_empty_text)).setText(getString(R.string.favorites_empty));
                ((ImageView) mRoot.findViewById(R.id.profile_grid_empty_image)).setImageDrawable(getResources().getDrawable(R.drawable.placeholder_favoritos));

            } else if (mFragmentType == 254) {
                ((TextView) mRoot.findViewById(R.id.profile_grid_empty_text)).setText(getString(R.string.deals_empty));
                ((ImageView) mRoot.findViewById(R.id.profile_grid_empty_image)).setImageDrawable(getResources().getDrawable(R.drawable.placeholder_operaciones));

            } else if (mFragmentType == 253) {
                ((TextView) mRoot.findViewById(R.id.profile_grid_empty_text)).setText(getString(R.string.sold_empty));
                ((ImageView) mRoot.findViewById(R.id.profile_grid_empty_image)).setImageDrawable(getResources().getDrawable(R.drawable.placeholder_operaciones));

            } else {
                // Default products type: the own profile and other profiles get different messages
                // but share the same image.
                if (mItsMine) {
                    ((TextView) mRoot.findViewById(R.id.profile_grid_empty_text)).setText(getString(R.string.my_products_empty));
                } else {
                    ((TextView) mRoot.findViewById(R.id.profile_grid_empty_text)).setText(getString(R.string.products_empty));
                }
                ((ImageView) mRoot.findViewById(R.id.profile_grid_empty_image)).setImageDrawable(getResources().getDrawable(R.drawable.placeholder_productos));
            }
        }
    }

    /**
     * Notifies when changes in items dataset are made
     */
    public void notifyDataSetChanged() {
        // Called by the activity after its data changes; it fetches the list again through getData
        // and rebuilds, reattaches or notifies the adapter.
        setUpViews();
    }

    // *********************************************************************************************
    // Public interfaces
    // *********************************************************************************************

    public interface OnFragmentInteractionListener {
        /**
         * Returns the list for a fragment type, or null to show the empty state; the products and
         * deals adapters cast its elements to UserProductDetail.
         */
        List getData(int type);

        /**
         * Called by the deals adapter when a row whose ad type is "pro" is tapped.
         */
        void showPurchaseReceipt(UserProductDetail product);
    }

    // *********************************************************************************************
    // Inner classes
    // *********************************************************************************************

    private static class ProfileProductsAdapter extends RecyclerView.Adapter<ProfileProductsAdapter.ProductViewHolder> {

        /**
         * The same list object the activity returned; favourite toggling changes its elements in
         * place.
         */
        private final List<UserProductDetail> mValues;
        private boolean mMyProducts;
        private boolean mItsFavourite;
        /**
         * Position of the last bound row; a row slides in only when bound above it, so binding 5
         * after 4 animates while binding 3 after 5 does not.
         */
        private int mLastPosition = -1;
        /**
         * Supplies the Context for price formatting and is passed to
         * ConnectionUtils.performRequestWithoutLoader with each favourite request.
         */
        ProfileFragment mParent;
        private Interpolator mInterpolator = new LinearInterpolator();

        public ProfileProductsAdapter(ProfileFragment parent, List<UserProductDetail> items, boolean myProducts, boolean itsFavourite) {
            mParent = parent;
            mValues = items;
            mMyProducts = myProducts;
            mItsFavourite = itsFavourite;
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_grid_products, parent, false);
            ProductViewHolder holder = new ProductViewHolder(view);
            // Child views are looked up once per holder here rather than on every bind.
            holder.buildProduct();
            return holder;
        }

        @Override
        public void onBindViewHolder(final ProductViewHolder holder, int position) {

            UserProductDetail productDetail = mValues.get(position);
            holder.setId(productDetail.getId());
            holder.setTitle(productDetail.getTitle());

            //Prevent view recycled problems to keep the aspect ratio
            String url = productDetail.getImages().getThumbnail();
            ImageLoader imageLoader = BkieImageLoader.getImageLoader();
            // Thumbnail URLs are rewritten from http to https before being handed to the Volley
            // loader.
            url = url.replace("http://", "https://");
            // The placeholder colour shows until the image arrives, and a height ratio of 1.0
            // keeps cells square while a recycled view reloads.
            holder.dynamicImage.setBackgroundColor(Utils.placeHolderColor());
            holder.dynamicImage.setImageUrl(url, imageLoader);
            holder.dynamicImage.setHeightRatio(1.0);
            // Each clickable view carries its UserProductDetail as a tag, so the one shared
            // mClickListener can tell which item was tapped.
            holder.dynamicImage.setTag(productDetail);
            holder.dynamicImage.setOnClickListener(mClickListener);
            //Title
            holder.titleView.setText(productDetail.getTitle());
            //Category
            holder.category.setText(productDetail.getCategory_title());
            //Price
            holder.price.setText(Utils.getFormatPrice(mParent.getContext(), productDetail.getPrice(), 0));


            // Known labels map to a tag drawable; an empty, null or unknown label hides the tag,
            // which also clears a tag left over from a recycled row.
            if (productDetail.getLabel() != null && !productDetail.getLabel().isEmpty()) {
                holder.imageTag.setVisibility(View.VISIBLE);
                switch (productDetail.getLabel()) {
                    case "discounted":
                        holder.imageTag.setBackgroundResource(R.drawable.tag_discounted);
                        break;
                    case "hot":
                        holder.imageTag.setBackgroundResource(R.drawable.tag_hot);
                        break;
                    case "sold":
                        holder.imageTag.setBackgroundResource(R.drawable.tag_sold);
                        break;
                    case "expired":
                        holder.imageTag.setBackgroundResource(R.drawable.tag_expired2);
                        break;
                    default:
                        holder.imageTag.setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.imageTag.setVisibility(View.GONE);
            }

            holder.titleView.setTag(productDetail);
            holder.titleView.setOnClickListener(mClickListener);
            holder.category.setTag(productDetail);
            holder.category.setOnClickListener(mClickListener);

            //Get item position
            int adapterPosition = holder.getAdapterPosition();
            //Set up animation
            if (adapterPosition > mLastPosition) {
                // Triggers the slide-in only for rows bound above the last bound position.
                setSlideInBottomAnimator(holder);
            }

            // The like icon reflects the item's current favourite flag; the tag and listener are
            // set only on this branch.
            if (!mMyProducts || mItsFavourite) {
                if (productDetail.is_favorite()) {
                    holder.love.setImageResource(R.drawable.likeon);
                } else {
                    holder.love.setImageResource(R.drawable.likeoff);
                }
                holder.love.setTag(productDetail);
                holder.love.setOnClickListener(mClickListener);
            }

            mLastPosition = adapterPosition;
        }

        /**
         * Moves translationY from half the row's measured height to 0 over 700 ms with a linear
         * interpolator; a 400 px row starts 200 px lower, while a row not yet measured has height
         * 0 and does not move.
         */
        private void setSlideInBottomAnimator(ProductViewHolder holder) {
            Animator animator = ObjectAnimator.ofFloat(holder.mView, "translationY", holder.mView.getMeasuredHeight() >> 1, 0);
            animator.setDuration(700).start();
            animator.setInterpolator(mInterpolator);
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        /**
         * Shared by the image, title, category and like views. A tap on the view with id
         * row_explore_grid_love toggles the favourite; any other view opens the product detail
         * with the source "profile".
         */
        private View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                UserProductDetail productDetail = (UserProductDetail) v.getTag();
                Context context = v.getContext();
                if (v.getId() != R.id.row_explore_grid_love) {
                    ProductDetailActivity.start(context, productDetail.getId(), productDetail.getQueueType(), "profile");

                } else {
                    //Toggle favorite: 3 removes it, 2 adds it
                    ProductFavoriteRequest request = ProductFavoriteRequest.newInstance(context);
                    // The request code depends on the state before toggling (3 when already a
                    // favourite, 2 otherwise), and the icon flips at once without waiting for the
                    // server.
                    String url = context.getString(R.string.service_favorite, productDetail.getId());
                    ConnectionUtils.performRequestWithoutLoader(url, request, "FAVORITE", mParent, productDetail.is_favorite() ? 3 : 2, null);
                    //Update UI fast
                    if (!productDetail.is_favorite()) {
                        ((ImageView) v).setImageResource(R.drawable.likeon);
                    } else {
                        ((ImageView) v).setImageResource(R.drawable.likeoff);
                    }
                    // The flag is flipped only after the request code and icon have used the old
                    // value; since the element lives in the shared list, a later rebind shows the
                    // new state.
                    productDetail.setIs_favorite(!productDetail.is_favorite());
                }
            }
        };

        @Override
        public void onViewDetachedFromWindow(ProductViewHolder holder) {
            holder.mView.clearAnimation();
        }

        /**
         * Holds the row's child views; buildProduct fills them and must run before binding, which
         * onCreateViewHolder ensures.
         */
        public class ProductViewHolder extends RecyclerView.ViewHolder {

            public final View mView;
            private String id;
            private String title;
            public ImageView image;
            public ImageView imageTag;
            public TextView price;
            public TextView titleView;
            public TextView brand;
            public TextView category;
            public ImageView love;
            public DynamicHeightImageView dynamicImage;

            public ProductViewHolder(View view) {
                super(view);
                mView = view;
            }

            public void buildProduct() {
                dynamicImage = (DynamicHeightImageView) mView.findViewById(R.id.row_explore_grid_image);
                titleView = (TextView) mView.findViewById(R.id.row_explore_grid_title);
                price = (TextView) mView.findViewById(R.id.row_explore_grid_price);
                imageTag = (ImageView) mView.findViewById(R.id.row_explore_grid_tag);
                category = (TextView) mView.findViewById(R.id.row_explore_grid_category);
                love = (ImageView) mView.findViewById(R.id.row_explore_grid_love);
            }

            @Override
            public String toString() {
                // Reads titleView, so it depends on buildProduct having run.
                return super.toString() + " '" + titleView.getText() + "'";
            }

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

    //DEALS
    private class ProfileDealsAdapter extends RecyclerView.Adapter<ProfileDealsAdapter.DealViewHolder> {

        /**
         * A non-static inner class, so it calls the fragment's getString, getActivity,
         * startActivity and mListener directly.
         */
        private final List<UserProductDetail> mValues;
        /**
         * Holds the same profile id setUpViews passes in from the fragment's field.
         */
        private String mProfileId;

        public ProfileDealsAdapter(List<UserProductDetail> items, String profileId) {
            mValues = items;
            mProfileId = profileId;
        }

        @Override
        public DealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_list_profile_deals, parent, false);
            return new DealViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final DealViewHolder holder, int position) {

            UserProductDetail productDetail = mValues.get(position);

            holder.product.setBackgroundColor(Utils.placeHolderColor());
            ImageLoader imageLoader = BkieImageLoader.getImageLoader();
            String imgUrl = productDetail.getImages().getThumbnail();
            // As in the products adapter, the thumbnail is forced to https before Volley loads it.
            imgUrl = imgUrl.replace("http://", "https://");
            holder.product.setImageUrl(imgUrl, imageLoader);
            holder.product.setTag(productDetail);
            holder.product.setOnClickListener(mClickListener);
            // Made visible on every bind; the branches below then set or clear its image.
            holder.tag.setVisibility(View.VISIBLE);

            // Both the owner and the buyer must be present with ids to show the other party;
            // otherwise the user block is hidden and the tag image is cleared.
            if (productDetail.getEm_owner() != null && productDetail.getEm_owner().getId() != null
                && productDetail.getEm_buyer() != null && productDetail.getEm_buyer().getId() != null) {

                holder.userContainer.setVisibility(View.VISIBLE);

                // If this profile owns the product, the deal is shown as sold with the buyer's
                // photo; otherwise there is no tag and the owner's photo is shown. A null photo
                // URL falls back to the default picture.
                if (productDetail.getEm_owner().getId().equals(mProfileId)) {
                    //My products tag is sold
                    holder.tag.setImageResource(R.drawable.tag_sold);
                    //show buyer photo
                    if (productDetail.getEm_buyer().getPhotoUrl80() == null) {
                        holder.user.setImageResource(R.drawable.user_default_photo);
                    } else {
                        // User photos load through Universal Image Loader, while the product image
                        // uses the Volley loader.
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(productDetail.getEm_buyer().getPhotoUrl80(), holder.user);
                    }
                } else {
                    //I bought products, no tag
                    holder.tag.setImageBitmap(null);
                    //show owner photo
                    if (productDetail.getEm_owner().getPhotoUrl80() == null) {
                        holder.user.setImageResource(R.drawable.user_default_photo);
                    } else {
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(productDetail.getEm_owner().getPhotoUrl80(), holder.user);
                    }
                }


                // Same element as productDetail; this local is captured by the rate listener
                // below.
                UserProductDetail product = mValues.get(position);
                String name;
                // Shows the owner's name when this profile is the buyer, and the buyer's name
                // otherwise.
                if (mProfileId.equals(product.getEm_buyer().getId())) {
                    //I bought product, show sold user
                    name = productDetail.getEm_owner().getFirstName();
                } else {
                    //I sold the product, show buyer user
                    name = productDetail.getEm_buyer().getFirstName();
                }

                // Deal without a review: prompt to rate the user with an empty bar, and let both
                // the photo and the user block open the rating screen.
                if (!productDetail.hasReview()) {
                    //Rate user
                    holder.userName.setText(getString(R.string.rate_user, name));
                    holder.rating.setRating(0);

                    View.OnClickListener rateListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent rate = new Intent(getActivity(), RatingActivity.class);
                            // The buyer rates the owner. Otherwise the buyer is rated, and if the
                            // deal already carries a review, the intent is redirected to
                            // RatingBackActivity with that review's stars and comment.
                            if (mProfileId.equals(product.getEm_buyer().getId())) {
                                //I bought the product rate seller
                                rate.putExtra("com.landeto.bkie.EXTRAS_USER_FIRST_NAME", product.getEm_owner().getFirstName());
                                rate.putExtra("com.landeto.bkie.EXTRAS_USER_LAST_NAME", product.getEm_owner().getLastName());
                                rate.putExtra("com.landeto.bkie.EXTRAS_USER_PHOTO_URL", product.getEm_owner().getPhotoUrl());

                                rate.putExtra("com.landeto.bkie.EXTRAS_USER_ID", product.getEm_owner().getId());//Id to review
                            } else {
                                //Rate buyer
                                rate.putExtra("com.landeto.bkie.EXTRAS_USER_FIRST_NAME", product.getEm_buyer().getFirstName());
                                rate.putExtra("com.landeto.bkie.EXTRAS_USER_LAST_NAME", product.getEm_buyer().getLastName());
                                rate.putExtra("com.landeto.bkie.EXTRAS_USER_PHOTO_URL", product.getEm_buyer().getPhotoUrl());

                                rate.putExtra("com.landeto.bkie.EXTRAS_USER_ID", product.getEm_buyer().getId());//Id to review
                                if (product.getReview() != null) {
                                    //The buyer has rated me, rate back
                                    rate.setClass(getActivity(), RatingBackActivity.class);
                                    rate.putExtra(RatingBackActivity.FIRST_NAME, product.getEm_buyer().getFirstName());
                                    rate.putExtra(RatingBackActivity.LAST_NAME, product.getEm_buyer().getLastName());
                                    rate.putExtra(RatingBackActivity.PHOTO_URL, product.getEm_buyer().getPhotoUrl());
                                    rate.putExtra(RatingBackActivity.RATING, product.getReview().getStars());
                                    rate.putExtra(RatingBackActivity.COMMENT, product.getReview().getComment());
                                }
                            }
                            // The product id goes on both the RatingActivity and the
                            // RatingBackActivity intents.
                            rate.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID", product.getId());//product id
                            startActivity(rate);
                        }
                    };
                    holder.user.setOnClickListener(rateListener);
                    holder.userContainer.setOnClickListener(rateListener);

                } else {
                    //Show user picture, name and rating
                    holder.user.setOnClickListener(null);
                    // Deal already reviewed: listeners are cleared so a recycled row cannot keep a
                    // rating action, and the name is shown with the review's stars when a review
                    // object exists.
                    holder.userContainer.setOnClickListener(null);
                    holder.userName.setText(name);
                    if (productDetail.getReview() != null) {
                        holder.rating.setRating(productDetail.getReview().getStars());
                    }
                }

            } else {
                holder.userContainer.setVisibility(View.GONE);
                holder.tag.setImageBitmap(null);
            }

            // Tags let mClickListener recover the UserProductDetail from whichever view was
            // tapped.
            holder.user.setTag(productDetail);
            holder.titleView.setTag(productDetail);
            holder.titleView.setText(productDetail.getTitle());

            holder.price.setText(Utils.getFormatPrice(getContext(), productDetail.getPrice(), 0));

            // A null or "None" sold source leaves the title and row unclickable; any other source
            // routes taps to mClickListener.
            if (productDetail.getSold_source() == null || productDetail.getSold_source().equals("None")) {
                //Its a manual deal, product is not in the list
                holder.titleView.setOnClickListener(null);
                holder.mView.setOnClickListener(null);
            } else {
                holder.titleView.setOnClickListener(mClickListener);
                holder.mView.setOnClickListener(mClickListener);
            }
            holder.mView.setTag(productDetail);
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        /**
         * Opens the purchase receipt only when ad_type is "pro" and the fragment still has a
         * listener; any other tap does nothing.
         */
        private View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                UserProductDetail productDetail = (UserProductDetail) v.getTag();

                //Go to purchase receipt if its a pro purchase
                if (productDetail.getAd_type().equals("pro")) {
                    if (mListener != null) {
                        mListener.showPurchaseReceipt(productDetail);
                    }
                }
            }
        };

        /**
         * Looks up every row view once in the constructor, so binding only sets content.
         */
        class DealViewHolder extends RecyclerView.ViewHolder {

            /**
             * CLASS ATTRIBUTES
             */
            public final View mView;
            public NetworkImageView product;
            public TextView price;
            public TextView titleView;
            public RoundedImageView user;
            public TextView userName;
            public RatingBar rating;
            public ImageView tag;
            public LinearLayout userContainer;

            public DealViewHolder(View view) {
                super(view);
                mView = view;
                titleView = (TextView) mView.findViewById(R.id.row_list_profile_title);
                price = (TextView) mView.findViewById(R.id.row_list_profile_price);
                product = (NetworkImageView) mView.findViewById(R.id.row_list_profile_image);
                tag = (ImageView) mView.findViewById(R.id.row_list_profile_tag);
                user = (RoundedImageView) mView.findViewById(R.id.row_list_profile_user);
                userName = (TextView) mView.findViewById(R.id.rate_user_text);
                rating = (RatingBar) mView.findViewById(R.id.deal_ratings);
                userContainer = (LinearLayout) mView.findViewById(R.id.row_list_profile_user_details);
            }
        }
    }

}
