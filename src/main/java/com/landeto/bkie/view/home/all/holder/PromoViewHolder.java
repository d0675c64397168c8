/*
 * Shows a promo card with an image, title, code and, when the promo has an end date, a live
 * countdown in days, hours, minutes and seconds. setHomeViewHolder casts the item payload to Promo
 * and stores it for the card tap, which sends the promo's more-info value to the home view. The
 * holder keeps one timer field. That timer is cancelled before a new one starts, and also when the
 * date is missing or unreadable, so a reused card never has two timers writing into its time
 * fields.
 */
package com.landeto.bkie.view.home.all.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.landeto.bkie.widgets.FHMCountDownTimer;
import com.bumptech.glide.Glide;
import com.zalneto.domain.models.Item;
import com.zalneto.domain.models.Promo;

import java.text.ParseException;
import java.util.concurrent.TimeUnit;

public class PromoViewHolder extends HomeViewHolder implements View.OnClickListener {
    @BindView(R.id.card_promo_image)
    ImageView promoImageView;

    @BindView(R.id.card_promo_title)
    TextView promoTitleTextView;

    @BindView(R.id.card_promo_time_container)
    View promoTimeView;

    @BindView(R.id.card_promo_code_title)
    TextView codeTitleTextView;

    @BindView(R.id.card_promo_code)
    TextView codeTextView;

    @BindView(R.id.card_promo_days_time)
    TextView daysTimeTextView;

    @BindView(R.id.card_promo_hours_time)
    TextView hoursTimeTextView;

    @BindView(R.id.card_promo_minutes_time)
    TextView minutesTimeTextView;

    @BindView(R.id.card_promo_seconds_time)
    TextView secondsTimeTextView;

    public Promo promo;
    /**
     * Holds at most one live timer per holder; it is null until the first countdown starts.
     */
    FHMCountDownTimer fhmCountDownTimer;


    public PromoViewHolder(View itemView, HomeFragmentContract.View homeView) {
        super(itemView, homeView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public String toString() {
        String str = super.toString();
        str += " '" + promoTitleTextView.getText() + ", " + codeTextView.getText() + "'";
        return str;
    }

    @Override
    public void setHomeViewHolder(Item item) {
        setItem(item);
        promo = (Promo) item.getItem();

        Context context = itemView.getContext();
        if (context != null) {
            Glide.with(itemView.getContext())
                    .load(promo.getImage())
                    .crossFade()
                    .into(promoImageView);
        }

        promoTitleTextView.setText(promo.getTitle());

        codeTextView.setText(" " + promo.getCode());

        if (promo.getEndDate() != null && !promo.getEndDate().equalsIgnoreCase("")) {
            try {
                long finishDateMills = Utils.getMillisFromString(promo.getEndDate(), "dd/MM/yyyy");
                // Milliseconds from now until the parsed end date; this is negative when the date
                // has already passed.
                long countDownTime = finishDateMills - Utils.getTimeMillisFromCurrentTime();
                // For an end date that parses to two hours from now, the timer starts at 7,200,000
                // + 86,400,000 = 93,600,000 ms.
                startPromoCountDown(countDownTime + 86400000); // we add 1 day to get a +1 day count down.
                promoTimeView.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                // A parse failure prints the trace, stops any previous timer and hides the row.
                e.printStackTrace();
                if (fhmCountDownTimer != null) {
                    fhmCountDownTimer.cancel();
                }
                promoTimeView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (fhmCountDownTimer != null) {
                fhmCountDownTimer.cancel();
            }
            promoTimeView.setVisibility(View.INVISIBLE);
        }
    }

    private void startPromoCountDown(long countDownTime) {
        // Cancelling first stops the old timer's ticks from overwriting the new values on a reused
        // card.
        if (fhmCountDownTimer != null) {
            fhmCountDownTimer.cancel();
        }
        // The second argument is 1000 ms, the value that TimeUnit.SECONDS.toMillis(1) gives.
        fhmCountDownTimer = new FHMCountDownTimer(countDownTime, TimeUnit.SECONDS.toMillis(1)) {

            @Override
            public void onTick(long l) {
                long days, hours, minutes, seconds;
                // Splits l, read as milliseconds, into whole units by repeated divide and
                // remainder. For example, 90,061,000 gives 1 day, leaving 3,661,000; then 1 hour,
                // leaving 61,000; then 1 minute, leaving 1,000; then 1 second. The values are
                // shown without zero padding.
                days = l / (24 * 60 * 60 * 1000);
                l = l % (24 * 60 * 60 * 1000);
                hours = l / (60 * 60 * 1000);
                l = l % (60 * 60 * 1000);
                minutes = l / (60 * 1000);
                l = l % (60 * 1000);
                seconds = l / 1000;
                daysTimeTextView.setText(days + "");
                hoursTimeTextView.setText(hours + "");
                minutesTimeTextView.setText(minutes + "");
                secondsTimeTextView.setText(seconds + "");
            }

            @Override
            public void onFinish() {
                // At the end the fields show zeros, with minutes and seconds written as two
                // digits, unlike the tick format.
                daysTimeTextView.setText("0");
                hoursTimeTextView.setText("0");
                minutesTimeTextView.setText("00");
                secondsTimeTextView.setText("00");
            }
        };
        fhmCountDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        // Only the promo's more-info value is passed on, not the promo itself.
        homeView.onPromoClick(promo.getMoreInfo());
    }
}
