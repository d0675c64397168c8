/*
 * A selectable row showing a buyer's avatar and full name with a radio-style indicator. It
 * inflates its own view without a parent, and the caller must add that view to a
 * ButtonLinearLayout. A tap clears the selection of every RowButton returned by that layout's
 * getSelector, then selects this row, so rows act as a single choice. The avatar is fetched once
 * in the constructor and set when loading completes.
 */
package com.landeto.bkie.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.models.Buyer;
import com.landeto.bkie.widgets.ButtonLinearLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowBuyerRadioButton extends RowButton implements View.OnClickListener{

    private final Buyer buyer;
    private View view;
    private TextView title;
    private ImageView rb;
    private boolean selected = false;
    FragmentActivity activity;
    private LinearLayout row;

    public RowBuyerRadioButton(Context context, FragmentActivity activity, Buyer buyer) {

        this.activity = activity;
        // Inflated without a parent, so onClick works only after this view has been added to a
        // ButtonLinearLayout. With no parent it throws a NullPointerException; with another parent
        // type it throws a ClassCastException.
        this.view = View.inflate(context, R.layout.row_radio_button_buyer, null);

        this.rb = (ImageView) this.view.findViewById(R.id.row_radio_button);
        this.title = (TextView) this.view.findViewById(R.id.row_radio_button_text_container);

        this.view.setOnClickListener(this);

        this.buyer = buyer;

        final CircleImageView buyerImage = (CircleImageView) this.view.findViewById(R.id.row_radio_button_buyer_user_pic);

        // Falls back to the full photo only when the 80-size one is null; if both are null, no
        // load starts and the layout's own picture stays.
        String url = null;
        if (this.buyer.getPhoto_url_80() != null)
        {
            url=this.buyer.getPhoto_url_80();
        }
        else url=this.buyer.getPhoto_url();

        if (url != null) {
            // loadImage is not tied to a view, so the bitmap is set here by hand when it arrives.
            ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        buyerImage.setImageBitmap(loadedImage);
                }
            });
        }

        this.title.setText(buyer.getFirst_name()+" "+buyer.getLast_name());

    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void setText(String text) {
        // Overwrites the buyer's name shown by the constructor.
        this.title.setText(text);
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean selected) {

        // The unselected state shows the transparent colour rather than an "off" image, so only a
        // selected row shows a mark.
        if (selected) {
            this.rb.setImageResource(R.drawable.radio_button_on);
        }
        else {
            this.rb.setImageResource(android.R.color.transparent);
        }

        this.selected = selected;
    }

    @Override
    public void onClick(View v) {

        ButtonLinearLayout parent = (ButtonLinearLayout) this.view.getParent();
        // This row is cleared along with the others, then setSelected(true) leaves it as the only
        // selected row among those getSelector returns.
        for(RowButton button : parent.getSelector())
            button.setSelected(false);

        setSelected(true);
    }

    public Buyer getBuyer(){
        return buyer;
    }



}
