/*
 * Fills the collections grid of a CollectionsFragment from a list of Product items. Cells are
 * recycled through convertView, so each bind sets the image ratio, image, title and click listener
 * again for that position's collection.
 */
package com.landeto.bkie.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.connection.BkieImageLoader;
import com.landeto.bkie.fragments.CollectionsFragment;
import com.landeto.bkie.models.Product;
import com.landeto.bkie.view.collection.CollectionDetailActivity;
import com.landeto.bkie.widgets.DynamicHeightImageView;

import java.util.List;

/**
 * Cells of the collections grid: the collection image and its title. A tap opens the collection's
 * detail screen.
 */
public class CollectionsAdapter extends ArrayAdapter<Product> {

    private final CollectionsFragment fragment;
    private final LayoutInflater inflater;

    public CollectionsAdapter(CollectionsFragment fragment, int resource, List<Product> collections) {
        super(fragment.getActivity(), resource, collections);
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        // Inflates only when there is no recycled cell to reuse.
        if (cell == null) {
            cell = inflater.inflate(R.layout.row_collection, parent, false);
        }

        final Product collection = getItem(position);

        DynamicHeightImageView image = (DynamicHeightImageView) cell.findViewById(R.id.row_collection_image);
        // Set on every bind, so a recycled cell never keeps a ratio set somewhere else.
        image.setHeightRatio(0.75);
        // A collection without images gets no image URL set on this bind.
        if (collection.getImages() != null) {
            image.setImageUrl(collection.getImages().getImage(), BkieImageLoader.getImageLoader());
        }
        ((TextView) cell.findViewById(R.id.row_collection_title)).setText(collection.getTitle());

        // Replaced on every bind so a recycled cell opens the collection now shown in it, not the
        // one it showed before.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is null once the fragment is detached, and the tap is then ignored.
                if (fragment.getActivity() != null) {
                    CollectionDetailActivity.start(fragment.getActivity(), collection.getId(), collection.getTitle(), "collections");
                }
            }
        });

        return cell;
    }
}
