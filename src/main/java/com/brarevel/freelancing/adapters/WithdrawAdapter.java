/*
 * Shows withdrawal data as one RecyclerView list that mixes header and body rows. The caller
 * passes a List<Object> in which each String marks a header and every other element must be a
 * Withdraw_dataEntity. getItemViewType picks the row type from the element's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only body rows.
 * Header rows show their layout as inflated; the text of the String is not displayed.
 */
package com.brarevel.freelancing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarevel.freelancing.R;
import com.brarevel.freelancing.model.api.DashboardApi;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HEADER = 0;
    public static final int BODY = 1;
    private Context context;
    private LayoutInflater inflater;
    private List<Object> entityList;

    public WithdrawAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Decided per element: a String is HEADER and anything else is BODY, a null element
        // included.
        if (entityList.get(position) instanceof String)
            return HEADER;
        return BODY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the value returned by getItemViewType, so only HEADER and BODY arrive here.
        return viewType == HEADER ? new ApprovedHeaderView(inflater.inflate(R.layout.item_withdraw_header, parent, false))
                : new ApprovedBodyView(context, inflater.inflate(R.layout.item_withdraw_body, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders are skipped, since they have no views to fill.
        if (holder instanceof ApprovedBodyView) {
            // Throws ClassCastException if a non-String element is not a Withdraw_dataEntity.
            DashboardApi.Withdraw_dataEntity entity = (DashboardApi.Withdraw_dataEntity) entityList.get(position);
            ((ApprovedBodyView) holder).bind(entity);
        }
    }

    @Override
    public int getItemCount() {
        // Zero while no list is set, which also keeps getItemViewType from indexing a null list.
        return entityList == null ? 0 : entityList.size();
    }

    public void setEntityList(List<Object> objects) {
        this.entityList = objects;
        // notifyDataSetChanged also makes RecyclerView ask for view types again, so headers can
        // move when the list is replaced.
        notifyDataSetChanged();
    }

    protected class ApprovedHeaderView extends RecyclerView.ViewHolder {

        /**
         * Plain holder with no field wiring; the header layout keeps its inflated content.
         */
        public ApprovedHeaderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    protected class ApprovedBodyView extends RecyclerView.ViewHolder {
        @BindView(R.id.labelDay)
        TextView labelDay;
        @BindView(R.id.labelTotal)
        TextView labelTotal;
        @BindView(R.id.labelBalance)
        TextView labelBalance;
        @BindView(R.id.labelWithdraw)
        TextView labelWithdraw;
        private Context context;

        public ApprovedBodyView(Context context, View itemView) {
            super(itemView);
            this.context = context;
            // Fills labelDay and the three amount labels through the generated ApprovedBodyView
            // binding.
            ButterKnife.bind(this, itemView);
        }

        void bind(DashboardApi.Withdraw_dataEntity entity) {
            labelDay.setText(entity.getRow());
            // String.valueOf shows a missing value as "null".
            labelTotal.setText(String.valueOf(entity.getTotal()));
            labelBalance.setText(String.valueOf(entity.getBalance()));
            labelWithdraw.setText(String.valueOf(entity.getWithdraw()));
        }
    }
}
