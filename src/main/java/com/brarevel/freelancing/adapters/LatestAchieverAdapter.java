/*
 * Feeds a RecyclerView one header marker followed by the achiever entities. setEntityList builds
 * that mixed list. getItemViewType tells rows apart by whether the element is a String, and
 * onCreateViewHolder inflates the header or body layout to match. Only body rows are bound, and
 * each one is told whether it is the last row so its separator can be hidden.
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
 * Once setEntityList has run, row 0 is a header and the other rows are
 * HotlistApi.Latest_gainEntity items.
 */
public class LatestAchieverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * Null until setEntityList runs. getItemCount returns 0 until then, so no other callback reads
     * the list before data arrives.
     */
    private List<Object> entityList;

    /**
     * View type ids, returned by getItemViewType and tested in onCreateViewHolder.
     */
    public final static int ACHIEVER_HEADER = 0;
    public final static int ACHIEVER_BODY = 1;

    public LatestAchieverAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A String element marks the header row.
        if (entityList.get(position) instanceof String)
            return ACHIEVER_HEADER;
        else
            return ACHIEVER_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ACHIEVER_HEADER)
            return new LatestAchieverHeaderView(inflater.inflate(R.layout.item_latest_achiever_header, parent, false));
        else
            return new LatestAchieverBodyView(inflater.inflate(R.layout.item_latest_achiever_body, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header holder needs no binding, so only body rows are filled. Position indexes
        // entityList directly because the header is element 0. isLast holds when position + 1
        // equals the size: with 3 entities the list has 4 elements, so position 3 is last.
        if (holder instanceof LatestAchieverBodyView) {
            ((LatestAchieverBodyView)holder).bind((HotlistApi.Latest_gainEntity) entityList.get(position), position + 1 == entityList.size());
        }
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    public void setEntityList(List<HotlistApi.Latest_gainEntity> entityList) {
        // A new list on each call, so the caller's list is never changed and a second call
        // replaces all rows instead of adding to them.
        this.entityList = new ArrayList<>();

        // The header is added even for an empty argument, giving a single header row; a null
        // argument makes addAll throw.
        this.entityList.add("Head");
        this.entityList.addAll(entityList);

        // Full refresh, since every row's position and last-row status may have changed.
        notifyDataSetChanged();
    }

    protected class LatestAchieverHeaderView extends RecyclerView.ViewHolder {
        public LatestAchieverHeaderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    protected class LatestAchieverBodyView extends RecyclerView.ViewHolder {
        TextView labelName, labelCountry, labelId, labelRank;
        View bottomBar;

        public LatestAchieverBodyView(@NonNull View itemView) {
            super(itemView);
            labelName = itemView.findViewById(R.id.labelName);
            labelCountry = itemView.findViewById(R.id.labelCountry);
            labelId = itemView.findViewById(R.id.labelId);
            labelRank = itemView.findViewById(R.id.labelRank);
            bottomBar = itemView.findViewById(R.id.bottomBar);
        }

        /**
         * The id goes through String.valueOf so setText gets text; a number passed straight to
         * setText would pick the resource-id overload.
         */
        public void bind(HotlistApi.Latest_gainEntity entity, boolean isLast) {
            labelName.setText(entity.getName());
            labelCountry.setText(entity.getCountry());
            labelId.setText(String.valueOf(entity.getId()));
            labelRank.setText(entity.getRank());

            // INVISIBLE keeps the bar's space, so the last row keeps its height.
            bottomBar.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
