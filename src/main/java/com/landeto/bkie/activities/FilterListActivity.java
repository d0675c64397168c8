package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.FilterListResponse;
import com.landeto.bkie.utils.Codes;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.zalneto.domain.models.FilterParent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks values of one list filter for the upload form (request 9001). The values come from the
 * filter's own service (EXTRAS_FILTERS_SERVICE); ids in EXTRAS_FILTERS_DATA start selected. A
 * "unique" selector keeps one value, any other type toggles values. Apply returns
 * EXTRAS_FILTER_LIST_ID with the chosen ids in EXTRAS_FILTER_LIST_DATA, or
 * EXTRAS_FILTER_LIST_SET=false when none is chosen.
 */
public class FilterListActivity extends BaseActivity implements ConnectionUtils.ConnectionCallbacks, View.OnClickListener {

    private final List<FilterParent> values = new ArrayList<>();
    private ArrayList<String> selectedIds = new ArrayList<>();
    private String filterId;
    private boolean unique;
    private ValuesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filter_values);
        initView();
        setToolbarBackButton();

        Intent intent = getIntent();
        filterId = intent.getStringExtra("com.landeto.bkie.EXTRAS_FILTERS_ID");
        unique = Codes.FILTER_TYPE_UNIQUE.equals(intent.getStringExtra("com.landeto.bkie.EXTRAS_FILTERS_TYPE"));
        ArrayList<String> preselected = intent.getStringArrayListExtra("com.landeto.bkie.EXTRAS_FILTERS_DATA");
        if (preselected != null) {
            selectedIds = new ArrayList<>(preselected);
        }
        String name = intent.getStringExtra("com.landeto.bkie.EXTRAS_FILTERS_NAME");
        if (name != null) {
            setToolbarTitle(name);
        }

        RecyclerView list = (RecyclerView) findViewById(R.id.filter_values_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ValuesAdapter();
        list.setAdapter(adapter);
        findViewById(R.id.filter_values_apply_button).setOnClickListener(this);

        String service = intent.getStringExtra("com.landeto.bkie.EXTRAS_FILTERS_SERVICE");
        if (service != null) {
            ConnectionUtils.performRequest(service, null, "FILTER_LIST", this, ConnectionUtils.GET, null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.filter_values_apply_button) {
            Intent result = new Intent();
            result.putExtra("com.landeto.bkie.EXTRAS_FILTER_LIST_ID", filterId);
            result.putExtra("com.landeto.bkie.EXTRAS_FILTER_LIST_SET", !selectedIds.isEmpty());
            result.putExtra("com.landeto.bkie.EXTRAS_FILTER_LIST_DATA", selectedIds);
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onSuccess(String connectionIdentifier, JSONObject response, Object extraData) {
        FilterListResponse filterListResponse = (FilterListResponse) ConnectionUtils
                .parseJsonObjectRequestResponse(response.toString(), FilterListResponse.class, null);
        values.clear();
        if (filterListResponse != null && filterListResponse.getData() != null
                && filterListResponse.getData().getValues() != null) {
            values.addAll(filterListResponse.getData().getValues());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String connectionIdentifier, VolleyError error) {
    }

    @Override
    public void onDisconnected(String connectionIdentifier) {
    }

    private void onValueClicked(FilterParent value) {
        if (selectedIds.contains(value.getId())) {
            selectedIds.remove(value.getId());
        } else {
            if (unique) {
                selectedIds.clear();
            }
            selectedIds.add(value.getId());
        }
        adapter.notifyDataSetChanged();
    }

    private class ValuesAdapter extends RecyclerView.Adapter<ValueViewHolder> {

        @Override
        public ValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ValueViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_linear_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ValueViewHolder holder, int position) {
            final FilterParent value = values.get(position);
            holder.text.setText(value.getTitle());
            holder.radio.setImageResource(selectedIds.contains(value.getId())
                    ? R.drawable.radio_button_on : R.drawable.radio_button_off);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onValueClicked(value);
                }
            });
        }

        @Override
        public int getItemCount() {
            return values.size();
        }
    }

    private static class ValueViewHolder extends RecyclerView.ViewHolder {

        final TextView text;
        final ImageView radio;

        ValueViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.row_text);
            radio = (ImageView) itemView.findViewById(R.id.row_radio_button);
        }
    }
}
