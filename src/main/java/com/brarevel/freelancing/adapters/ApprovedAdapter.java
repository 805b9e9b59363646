/*
 * Shows a RecyclerView list mixing header rows and per-day earning rows. setEntityList supplies
 * one List<Object> where each String marks a header and every other entry must be a
 * DashboardApi.Earning_dataEntity. getItemViewType picks the layout from that, onCreateViewHolder
 * inflates it, and onBindViewHolder fills only body rows through ApprovedBodyView.bind, whose
 * fields ButterKnife looks up. Header rows show their layout as inflated; the String's text is
 * never displayed.
 */
package com.brarevel.freelancing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarevel.freelancing.R;
import com.brarevel.freelancing.model.api.DashboardApi;

import java.util.List;

public class ApprovedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type values returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static final int HEADER = 0;
    public static final int BODY = 1;

    /**
     * Null until setEntityList is called; getItemCount reports 0 then, so the other callbacks are
     * not reached.
     */
    private List<Object> entityList;

    private Context context;
    private LayoutInflater inflater;

    public ApprovedAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-String entry is treated as a body row and later cast to Earning_dataEntity, so
        // another type there throws ClassCastException during binding.
        if (entityList.get(position) instanceof String) {
            return HEADER;
        }
        return BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View view = inflater.inflate(R.layout.item_approved_header, parent, false);
            return new ApprovedHeaderView(view);
        } else {
            View view = inflater.inflate(R.layout.item_approved_body, parent, false);
            return new ApprovedBodyView(context, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders get no binding, since nothing in them is filled from data.
        if (holder instanceof ApprovedBodyView) {
            DashboardApi.Earning_dataEntity entity = (DashboardApi.Earning_dataEntity) entityList.get(position);
            ((ApprovedBodyView) holder).bind(entity);
        }
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    public void setEntityList(List<Object> entityList) {
        this.entityList = entityList;
        // Redraws every row; no finer-grained change notifications are sent.
        notifyDataSetChanged();
    }

    protected class ApprovedHeaderView extends RecyclerView.ViewHolder {

        public ApprovedHeaderView(View itemView) {
            super(itemView);
        }
    }

    protected class ApprovedBodyView extends RecyclerView.ViewHolder {

        @BindView(R.id.labelDay)
        TextView labelDay;
        @BindView(R.id.labelReferral)
        TextView labelReferral;
        @BindView(R.id.labelEarnings)
        TextView labelEarnings;
        @BindView(R.id.labelActive)
        TextView labelActive;
        @BindView(R.id.labelApproved)
        TextView labelApproved;


        private Context context;

        public ApprovedBodyView(Context context, View itemView) {
            super(itemView);

            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        void bind(DashboardApi.Earning_dataEntity entity) {

            // getRow() is passed to setText as it is, while the other values go through
            // String.valueOf.
            labelDay.setText(entity.getRow());
            labelReferral.setText(String.valueOf(entity.getReferal()));
            labelEarnings.setText(String.valueOf(entity.getEarning()));
            labelActive.setText(String.valueOf(entity.getActive()));
            // The approved column is filled from getPending().
            labelApproved.setText(String.valueOf(entity.getPending()));
        }
    }


}
