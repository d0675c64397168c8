/*
 * Shows a home-list row holding a pager of question pages, one for each unanswered item in a
 * Sequence, optionally followed by a page with the sequence's final message. setHomeViewHolder
 * builds that page list and installs a new SequencePager on every bind; the pager inflates each
 * page with its title and a flow of answer pills. Tapping a pill marks the item answered, drops it
 * from the sequence's own item list, moves the pager forward one page and reports the item and the
 * chosen option to the home view.
 */
package com.landeto.bkie.view.home.all.holder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landeto.bkie.R;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.landeto.bkie.widgets.RobotoTextView;
import com.zalneto.domain.models.IdValue;
import com.zalneto.domain.models.Item;
import com.zalneto.domain.models.Sequence;
import com.zalneto.domain.models.SequenceItem;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class SequenceViewHolder extends HomeViewHolder {

    @BindView(R.id.row_home_sequence_pager)
    ViewPager viewPager;

    public Sequence sequence;

    public SequenceViewHolder(View itemView, HomeFragmentContract.View homeView) {
        super(itemView, homeView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public String toString() {
        String str = super.toString();
        // Before the first bind there is no sequence, so only the base text is returned.
        if (sequence == null) {
            return str;
        }
        str += " '" + sequence.getFinalMessage() + ", " + sequence.getItemsType() + "'";
        return str;
    }

    @Override
    public void setHomeViewHolder(Item item) {
        setItem(item);
        sequence = (Sequence) item.getItem();

        // creates a new list with the items of the sequence that are not answered
        List<SequenceItem> itemList = new ArrayList<>();
        // Items already answered, whether in the data or through a tap that set the flag on the
        // same object, are left out, so a rebind starts at the first open question.
        for (SequenceItem sequenceItem : sequence.getItems()) {
            if (!sequenceItem.isAnswered()) {
                itemList.add(sequenceItem);
            }
        }

        //if sequence contains final message the final page is the final message
        if (sequence != null && sequence.getFinalMessage() != null) {
            // The final page is a new SequenceItem with only a title set, so it is not part of
            // sequence.getItems().
            SequenceItem finalSequenceItem = new SequenceItem();
            finalSequenceItem.setTitle(sequence.getFinalMessage());
            itemList.add(finalSequenceItem);
        }


        viewPager.setEnabled(false);
        // A new adapter on every bind replaces any pages left over from the previous item.
        viewPager.setAdapter(new SequencePager(context, itemList));

    }

    public class SequencePager extends PagerAdapter {

        Context context;
        private LayoutInflater inflater;
        private List<SequenceItem> itemList;

        public SequencePager(Context context, List<SequenceItem> itemList) {
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a page matches only its
            // own view.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Each page is inflated fresh without being attached; it is added to the pager at the
            // end of this method.
            final CardView pageLayout = (CardView) inflater.inflate(R.layout.page_sequence, container, false);

            final SequenceItem item = itemList.get(position);

            TextView title = (TextView) pageLayout.findViewById(R.id.page_sequence_title);
            title.setText(item.getTitle());

            FlowLayout flowLayout = (FlowLayout) pageLayout.findViewById(R.id.page_sequence_flow_list);
            flowLayout.removeAllViews();
            if (item.getOptions() != null) {
                flowLayout.setVisibility(View.VISIBLE);


                // One listener serves every pill on this page. The option comes from each pill's
                // tag, while the item and position are captured from the page.
                View.OnClickListener onPillClicked = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Every answer removes the answered item from the sequence's item list,
                        // if it is still there. The adapter's itemList is not changed.
                        sequence.getItems().remove(item);
                        // The pager advances one page unless this is the last page. With three
                        // pages, a tap on page 0 moves to page 1, and a tap on page 2 stays on
                        // page 2.
                        int nextItemPage = position;
                        if (position == itemList.size() - 1)
                            nextItemPage = position;
                        else
                            nextItemPage = position + 1;

                        item.setAnswered(true);
                        viewPager.setCurrentItem(nextItemPage, true);

                        IdValue option = (IdValue) view.getTag();
                        homeView.onSequenceOptionClick(item, option);
                    }
                };

                //creates a response pill inside a flow list with all the responses.
                for (IdValue option : item.getOptions()) {
                    RobotoTextView pill = (RobotoTextView) LayoutInflater.from(context).inflate(R.layout.page_sequence_pill, flowLayout, false);
                    pill.setText(option.getValue());
                    pill.setOnClickListener(onPillClicked);
                    pill.setTag(option);
                    flowLayout.addView(pill);
                }
            } else {
                flowLayout.setVisibility(View.GONE);
            }

            ((ViewPager) container).addView(pageLayout);
            return pageLayout;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and rebuild every page when the adapter
            // reports a data change.
            return POSITION_NONE;
        }
    }
}
