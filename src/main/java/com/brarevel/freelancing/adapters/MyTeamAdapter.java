/*
 * Lists team members in a RecyclerView, one row per MyTeamApi.My_teamEntity. setEntityList
 * supplies the data and refreshes the whole list. Each MyTeamView fills eight captioned labels
 * from its entity. When tapped, it hands the entity to the OnItemClickListemner given to the
 * constructor.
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
import com.brarevel.freelancing.model.api.MyTeamApi;

import java.util.List;

public class MyTeamAdapter extends RecyclerView.Adapter<MyTeamAdapter.MyTeamView> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Null until setEntityList runs, which leaves the list empty.
     */
    private List<MyTeamApi.My_teamEntity> entityList;

    private OnItemClickListemner clickListemner;

    public MyTeamAdapter(Context context, OnItemClickListemner listemner) {
        this.context = context;
        this.clickListemner = listemner;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyTeamView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyTeamView(context, inflater.inflate(R.layout.item_my_team, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyTeamView holder, int position) {
        // The list is indexed directly; getItemCount keeps the position inside its size.
        holder.bind(entityList.get(position), clickListemner);
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changing it later without another
     * notify can leave the rows out of step with the data. Passing null empties the list.
     */
    public void setEntityList(List<MyTeamApi.My_teamEntity> entityList) {
        this.entityList = entityList;

        this.notifyDataSetChanged();
    }

    protected class MyTeamView extends RecyclerView.ViewHolder {
        private Context context;

        @BindView(R.id.labelName)
        TextView labelName;

        @BindView(R.id.labelId)
        TextView labelId;

        @BindView(R.id.labelSponsorId)
        TextView labelSponsorId;

        @BindView(R.id.labelDate)
        TextView labelDate;

        @BindView(R.id.labelReferral)
        TextView labelReferral;

        @BindView(R.id.labelRank)
        TextView labelRank;

        @BindView(R.id.labelEarnings)
        TextView labelEarning;

        @BindView(R.id.labelContact)
        TextView labelContact;

        public MyTeamView(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;

            ButterKnife.bind(this, itemView);
        }

        /**
         * Each label gets a fixed caption before its value; for example, id 42 from country "BD"
         * shows as "ID: 42 (BD)". A null value prints as the word null.
         */
        void bind(MyTeamApi.My_teamEntity entity, OnItemClickListemner clickListemner) {
            labelName.setText("Name: " + entity.getName());
            labelId.setText("ID: " + entity.getId() + " (" + entity.getCountry() + ")");
            labelSponsorId.setText("Sponsor ID: " + entity.getSponsorid());
            labelDate.setText("Date: " + entity.getCreated_at());
            labelReferral.setText("Referral: " + entity.getTotal_teamsize());
            labelRank.setText("Rank: " + entity.getRank());
            labelEarning.setText("Earnings: " + entity.getTotal_earn());
            labelContact.setText("Contact: " + entity.getPhonenumber());

            // A new handler is set on each bind, so a recycled row reports the entity it was last
            // bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when no listener was given.
                    if (clickListemner != null) {
                        clickListemner.onClicked(entity);
                    }
                }
            });
        }
    }

    /**
     * Callback for row taps; it receives the tapped member's entity rather than its position.
     */
    public interface OnItemClickListemner {
        void onClicked(MyTeamApi.My_teamEntity my_teamEntity);
    }
}
