/*
 * Feeds a RecyclerView one header marker followed by the team entities. setEntityList builds the
 * mixed list. getItemViewType separates rows by whether the element is a String, and
 * onCreateViewHolder inflates the matching layout. Only body rows are bound, each with a flag that
 * hides the separator on the final row.
 */
package com.brarevel.freelancing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevel.freelancing.R;
import com.brarevel.freelancing.model.api.HotlistApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Once setEntityList has run, row 0 is a header and the other rows are HotlistApi.Max_teamEntity
 * items.
 */
public class MaxTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * Null until setEntityList runs. getItemCount then reports 0, so the binding callbacks never
     * read it before data arrives.
     */
    private List<Object> entityList;

    /**
     * View type ids, shared by getItemViewType and onCreateViewHolder.
     */
    public final static int TEAM_HEADER = 0;
    public final static int TEAM_BODY = 1;

    public MaxTeamAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A String element marks the header row.
        if (entityList.get(position) instanceof String)
            return TEAM_HEADER;
        else
            return TEAM_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TEAM_HEADER)
            return new MaxTeamHeaderView(inflater.inflate(R.layout.item_max_team_header, parent, false));
        else
            return new MaxTeamBodyView(inflater.inflate(R.layout.item_max_team_body, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows are skipped. Body positions index entityList directly, header included: with
        // 5 teams the size is 6, and only position 5 gets isLast.
        if (holder instanceof MaxTeamBodyView) {
            ((MaxTeamBodyView)holder).bind((HotlistApi.Max_teamEntity) entityList.get(position), position + 1 == entityList.size());
        }
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    public void setEntityList(List<HotlistApi.Max_teamEntity> entityList) {
        // Always a new list, so earlier rows are dropped and the caller's list is left untouched.
        this.entityList = new ArrayList<>();

        // Added even when no teams are given, so the list shows one header row; a null argument
        // makes addAll throw.
        this.entityList.add("Head");
        this.entityList.addAll(entityList);

        // Full refresh, because positions and the last-row flag may all change.
        notifyDataSetChanged();
    }

    protected class MaxTeamHeaderView extends RecyclerView.ViewHolder {
        public MaxTeamHeaderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    protected class MaxTeamBodyView extends RecyclerView.ViewHolder {
        TextView labelName, labelCountry, labelId, labelTeam;
        View bottomBar;

        public MaxTeamBodyView(@NonNull View itemView) {
            super(itemView);
            labelName = itemView.findViewById(R.id.labelName);
            labelCountry = itemView.findViewById(R.id.labelCountry);
            labelId = itemView.findViewById(R.id.labelId);
            labelTeam = itemView.findViewById(R.id.labelTeam);
            bottomBar = itemView.findViewById(R.id.bottomBar);
        }

        /**
         * Both the id and the team size are turned into text with String.valueOf, so setText never
         * treats a number as a resource id.
         */
        public void bind(HotlistApi.Max_teamEntity entity, boolean isLast) {
            labelName.setText(entity.getName());
            labelCountry.setText(entity.getCountry());
            labelId.setText(String.valueOf(entity.getId()));
            labelTeam.setText(String.valueOf(entity.getTotal_teamsize()));

            // INVISIBLE keeps the bar's space, so the last row keeps its height.
            bottomBar.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
