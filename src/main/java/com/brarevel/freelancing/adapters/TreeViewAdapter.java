/*
 * Shows one RecyclerView row per generation entry. The host supplies the list through
 * setEntityList, which redraws every row; getItemCount reports zero until then, so bind is never
 * reached while the list is null. Each row is inflated from item_generation, wired by ButterKnife
 * in the GenerationView constructor, and filled by its bind method with the generation label, the
 * referral count and the earnings.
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
import com.brarevel.freelancing.model.api.TreeViewApi;

import java.util.List;

public class TreeViewAdapter extends RecyclerView.Adapter<TreeViewAdapter.GenerationView> {
    private Context context;
    private LayoutInflater inflater;
    private List<TreeViewApi.Level_dataEntity> entityList;

    public TreeViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public GenerationView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GenerationView(context, inflater.inflate(R.layout.item_generation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GenerationView holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so get stays in range as long
        // as the list is not changed without a later notify call.
        holder.bind(entityList.get(position));
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    public void setEntityList(List<TreeViewApi.Level_dataEntity> entityList) {
        // The list is kept by reference; later changes to it appear only after another notify
        // call.
        this.entityList = entityList;
        // Rebinds every visible row, with no per-item animations.
        notifyDataSetChanged();
    }

    protected class GenerationView extends RecyclerView.ViewHolder {
        @BindView(R.id.labelGeneration)
        TextView labelGeneration;
        @BindView(R.id.labelRef)
        TextView labelRef;
        @BindView(R.id.labelBal)
        TextView labelBal;
        private Context context;

        public GenerationView(Context context, View itemView) {
            super(itemView);
            this.context = context;
            // Runs once per holder and fills the @BindView fields through the generated
            // GenerationView binding before bind is ever called.
            ButterKnife.bind(this, itemView);
        }

        public void bind(TreeViewApi.Level_dataEntity level_dataEntity) {
            labelGeneration.setText(level_dataEntity.getGeneration());
            // The text is built by concatenation, so a total_user of 12 reads "Referrals : 12",
            // and the next line prefixes the earnings the same way with "D$ ".
            labelRef.setText("Referrals : " + level_dataEntity.getTotal_user());
            labelBal.setText("D$ " + level_dataEntity.getTotal_earn());
        }
    }
}
