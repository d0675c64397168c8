package com.landeto.bkie.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeto.bkie.R;

import java.util.List;

/**
 * Rows of the drawer menu. The label, icon and selected-row icon lists are read by the same index
 * (the codes are not read here). Each row carries a hidden R.id.bullet badge that
 * NavigationDrawerFragment fills with the unread counts.
 */
public class ListDrawerAdapter extends ArrayAdapter<String> {

    private final LayoutInflater inflater;
    private final List<String> labels;
    private final List<Drawable> icons;
    private final List<Drawable> iconsOn;
    private int selectedItem = 0;

    public ListDrawerAdapter(Context context, int resource, List<String> labels, List<String> codes,
                             List<Drawable> icons, List<Drawable> iconsOn) {
        super(context, resource, labels);
        this.inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.icons = icons;
        this.iconsOn = iconsOn;
    }

    public void setSelectedItem(int position) {
        selectedItem = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = inflater.inflate(R.layout.row_list_drawer, parent, false);
        }

        boolean selected = position == selectedItem;
        ((TextView) row.findViewById(R.id.list_item_title)).setText(labels.get(position));
        ((TextView) row.findViewById(R.id.list_item_title)).setSelected(selected);
        ((ImageView) row.findViewById(R.id.list_item_icon)).setImageDrawable(selected ? iconsOn.get(position) : icons.get(position));

        return row;
    }
}
