/*
 * Lists upline members in a RecyclerView, one item_upline row per entry. setEntityList swaps the
 * list and redraws, and getItemCount is zero while no list is set. onBindViewHolder passes whether
 * the row is the first one, and UplineView.bind uses that flag to hide the up-arrow on that row
 * while filling name, referral ID, phone number and rank from the entity.
 */
package com.brarevel.freelancing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarevel.freelancing.R;
import com.brarevel.freelancing.model.api.UplineApi;

import java.util.List;

public class UplineAdapter extends RecyclerView.Adapter<UplineAdapter.UplineView> {
    private Context context;
    private LayoutInflater inflater;
    private List<UplineApi.UplineEntity> entityList;

    public UplineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public UplineView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UplineView(context, inflater.inflate(R.layout.item_upline, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UplineView holder, int position) {
        // Only position 0 passes true. With three entries, row 0 shows no arrow and rows 1 and 2
        // each show one.
        holder.bind(entityList.get(position), position == 0);
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    public void setEntityList(List<UplineApi.UplineEntity> entityList) {
        this.entityList = entityList;
        // Rebinds every visible row, so the first-row check is applied again to the new list.
        notifyDataSetChanged();
    }

    protected class UplineView extends RecyclerView.ViewHolder {
        @BindView(R.id.holderUpArrow)
        LinearLayout holderUpArrow;
        @BindView(R.id.labelName)
        TextView labelName;
        @BindView(R.id.labelRef)
        TextView labelRef;
        @BindView(R.id.labelNumber)
        TextView labelNumber;
        @BindView(R.id.labelMember)
        TextView labelMember;
        private Context context;

        public UplineView(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        void bind(UplineApi.UplineEntity entity, boolean myPosition) {
            // Holders are reused across positions, so visibility is set on both branches; setting
            // only GONE would leave the arrow hidden on a holder later reused for a lower row.
            holderUpArrow.setVisibility(myPosition ? View.GONE : View.VISIBLE);
            labelName.setText(entity.getName());
            // Built by concatenation: an ID of 57 reads "Refer ID: 57".
            labelRef.setText("Refer ID: " + entity.getId());
            labelNumber.setText(entity.getPhonenumber());
            labelMember.setText(entity.getRank());
        }
    }
}
