/*
 * Lists report reasons, each shown as a title and an icon, and acts when one is tapped. Binding
 * copies each Report's type into its holder. A tap on a row whose type is "other" opens
 * ReportOtherActivity. Any other type sends an implicit intent with a custom action, asking for a
 * report dialog through startActivityForResult. Both intents carry the user and product ids given
 * to the adapter's setters, read at tap time, so the setters must be called before the user taps a
 * row.
 */
package com.landeto.bkie.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.ReportOtherActivity;
import com.landeto.bkie.models.Report;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    private Activity context;
    private ArrayList<Report> listReports = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * These ids are read only when a row is tapped; if never set, the intents carry null extras.
     */
    private String report_user_id;
    private String report_product_id;

    public ReportAdapter(Activity context, ArrayList<Report> listNavDrawerItem) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Replaces the initial empty list with the caller's list reference.
        this.listReports = listNavDrawerItem;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_report, parent, false);
        ReportViewHolder reportViewHolder = new ReportViewHolder(view);
        return reportViewHolder;
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {
        Report currentReport = listReports.get(position);
        holder.report_tv.setText(currentReport.getTitle());
        holder.imageView.setImageDrawable(currentReport.getImg());
        // Stored on the holder because the click handler can see only the holder, not the bound
        // Report.
        holder.type= listReports.get(position).getType();

    }

    public String getReport_user_id() {
        return report_user_id;
    }

    public void setReport_user_id(String report_user_id) {
        this.report_user_id = report_user_id;
    }

    public String getReport_product_id() {
        return report_product_id;
    }

    public void setReport_product_id(String report_product_id) {
        this.report_product_id = report_product_id;
    }

    @Override
    public int getItemCount() {
        return listReports.size();
    }

    class ReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        TextView report_tv;
        ImageView imageView;
        int position;
        String type;


        public ReportViewHolder(View view) {
            super(view);

            imageView= (ImageView)view.findViewById(R.id.row_report_iv);
            report_tv = (TextView) view.findViewById(R.id.row_report_tv);
            // The whole row is the tap target, not just the text or the icon.
            view.setOnClickListener(this);

        }



        @Override
        public void onClick(View v) {

            // The type was set by the latest bind and must be non-null; the match is exact and
            // case-sensitive, so "Other" takes the dialog path.
            if (!this.type.equals("other"))
            {
                showDialog();
            }
            else
            {
                startReportOtherActivity();
            }
        }

        private void showDialog(){

            // Carries no component, so the system resolves it by its action string; request code 0
            // is what the activity's onActivityResult will see.
            Intent customDialogIntent = new Intent();
            customDialogIntent.setAction("com.landeto.mooms.main.CustomDialogAction");
            customDialogIntent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_REPORT");
            customDialogIntent.putExtra("com.landeto.bkie.EXTRAS_REPORT_USER_ID",report_user_id);
            customDialogIntent.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID",report_product_id);
            customDialogIntent.putExtra("com.landeto.bkie.EXTRAS_REPORT_TYPE",type);

            context.startActivityForResult(customDialogIntent, 0);
        }
        private void startReportOtherActivity(){
            // Explicit intent launched with startActivity, so no result comes back to this
            // activity.
            Intent myIntent = new Intent(context,ReportOtherActivity.class);
            myIntent.putExtra("com.landeto.bkie.EXTRAS_REPORT_USER_ID",report_user_id);
            myIntent.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID",report_product_id);
            myIntent.putExtra("com.landeto.bkie.EXTRAS_REPORT_TYPE",type);

            context.startActivity(myIntent);
        }
    }
}
