/*
 * Lists challenges, each with an icon, name, description and either check/install buttons or an
 * installed message. setEntityList swaps in the list and redraws, and onBindViewHolder hands each
 * entry and the shared OnItemClickListener to ChallengeView.bind. Whether an entry counts as
 * installed comes from a boolean stored in the Paper default book under the entry's id, so
 * whatever code writes that key decides which controls appear. Button presses are reported back
 * through onClicked with an action code rather than handled here.
 */
package com.brarevel.freelancing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarevel.freelancing.R;
import com.brarevel.freelancing.model.api.ChallengApi;
import com.squareup.picasso.Picasso;

import io.paperdb.Paper;

import java.util.List;

public class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.ChallengeView> {

    /**
     * Null until setEntityList; getItemCount then returns 0, so nothing is bound.
     */
    private List<ChallengApi.Challenge_dataEntity> entityList;
    /**
     * Receives both button actions for every row; the click handlers call it without a null check,
     * so it must be non-null.
     */
    private OnItemClickListener clickListener;

    private Context context;
    private LayoutInflater inflater;

    public ChallengeAdapter(Context context, OnItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ChallengeView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_challenge, parent, false);
        return new ChallengeView(context, view);
    }

    @Override
    public void onBindViewHolder(ChallengeView holder, int position) {
        ChallengApi.Challenge_dataEntity entity = entityList.get(position);
        holder.bind(entity, clickListener);
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    public void setEntityList(List<ChallengApi.Challenge_dataEntity> entityList) {
        this.entityList = entityList;
        notifyDataSetChanged();
    }

    protected class ChallengeView extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.labelTitle)
        TextView labelName;
        @BindView(R.id.labelDesc)
        TextView labelDesc;
        @BindView(R.id.install)
        Button install;
        @BindView(R.id.check)
        Button check;
        @BindView(R.id.buttonHolder)
        LinearLayout buttonHolder;
        @BindView(R.id.insMsg)
        TextView insMsg;

        private Context context;

        public ChallengeView(final Context context, View itemView) {
            super(itemView);

            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        void bind(final ChallengApi.Challenge_dataEntity entity, final OnItemClickListener clickListener) {

            Picasso.with(context).load(entity.getImage()).into(ivIcon);
            labelName.setText(entity.getName());
            labelDesc.setText(entity.getDescription());

            // The key is the id as a decimal string, e.g. id 12 reads key "12"; a missing key
            // gives false, so unknown challenges show their buttons.
            boolean installed = Paper.book().read(String.valueOf(entity.getId()), false);
            // Both branches set visibility explicitly because holders are recycled and would
            // otherwise keep the previous row's state.
            if (installed == true) {
                buttonHolder.setVisibility(View.GONE);
                insMsg.setVisibility(View.VISIBLE);
            } else {
                buttonHolder.setVisibility(View.VISIBLE);
                insMsg.setVisibility(View.GONE);
                check.setVisibility(View.VISIBLE);
            }

            // Listeners are replaced on each bind so they capture the current entity, not the one
            // the recycled holder last showed.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Fires only while the check button is shown; action 0 means check.
                    if (check.getVisibility() == View.VISIBLE) {
                        clickListener.onClicked(entity, 0);
                    }
                }
            });
            install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Action 1 means install; it fires without a visibility check.
                    clickListener.onClicked(entity, 1);
                }
            });
        }
    }

    /**
     * Callback for row buttons: action is 0 for check and 1 for install.
     */
    public interface OnItemClickListener {
        void onClicked(ChallengApi.Challenge_dataEntity api_data, int action);
    }


}
