/*
 * Renders the per-generation referral table as header rows and generation rows from one mixed
 * list. setEntityList supplies a List<Object> in which String entries become headers and every
 * other entry must be a DashboardApi.Generation_dataEntity. getItemViewType chooses between the
 * two, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the
 * generation rows through DashboardBodyView.bind. Header rows keep their layout's own content,
 * since nothing binds the String.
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

public class DashboardGenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and compared in onCreateViewHolder; any value other than
     * GEN_HEADER inflates a body row.
     */
    public static final int GEN_HEADER = 0;
    public static final int GEN_BODY = 1;

    /**
     * The caller's list is kept as given; it is null before the first setEntityList, which
     * getItemCount maps to 0.
     */
    private List<Object> entityList;

    private Context context;
    private LayoutInflater inflater;

    public DashboardGenAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // List order is display order, so a header appears directly above the entries that follow
        // it.
        if (entityList.get(position) instanceof String) {
            return GEN_HEADER;
        }
        return GEN_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GEN_HEADER) {
            View view = inflater.inflate(R.layout.item_dashboard_header, parent, false);
            return new DashboardHeaderView(view);
        } else {
            View view = inflater.inflate(R.layout.item_dashboard_body, parent, false);
            return new DashboardBodyView(context, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DashboardBodyView) {
            // The cast relies on every non-String entry being a Generation_dataEntity; anything
            // else throws ClassCastException here.
            DashboardApi.Generation_dataEntity entity = (DashboardApi.Generation_dataEntity) entityList.get(position);
            ((DashboardBodyView) holder).bind(entity);
        }
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    public void setEntityList(List<Object> entityList) {
        this.entityList = entityList;
        // Full refresh: all rows are rebound.
        notifyDataSetChanged();
    }

    protected class DashboardHeaderView extends RecyclerView.ViewHolder {

        public DashboardHeaderView(View itemView) {
            super(itemView);
        }
    }

    protected class DashboardBodyView extends RecyclerView.ViewHolder {

        @BindView(R.id.labelGeneration)
        TextView labelGeneration;
        @BindView(R.id.labelReferral)
        TextView labelReferral;
        @BindView(R.id.labelEarnings)
        TextView labelEarnings;
        @BindView(R.id.labelActive)
        TextView labelActive;
        @BindView(R.id.labelApproved)
        TextView labelApproved;
        @BindView(R.id.labelAchiever)
        TextView labelAchiever;

        private Context context;

        public DashboardBodyView(Context context, View itemView) {
            super(itemView);

            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        void bind(DashboardApi.Generation_dataEntity entity) {

            // Each value goes through String.valueOf so numbers are shown as text;
            // TextView.setText(int) would treat a number as a string resource id.
            labelGeneration.setText(String.valueOf(entity.getGeneration()));
            labelReferral.setText(String.valueOf(entity.getReferal()));
            // The earnings column shows getTotal_earn(), and the achiever column below shows
            // getAchieve().
            labelEarnings.setText(String.valueOf(entity.getTotal_earn()));
            labelActive.setText(String.valueOf(entity.getActive()));
            labelApproved.setText(String.valueOf(entity.getApproved()));
            labelAchiever.setText(String.valueOf(entity.getAchieve()));
        }
    }


}
