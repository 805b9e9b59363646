/*
 * Shows recent sign-ups in a RecyclerView, with one header row above the entries. setEntityList
 * rebuilds the backing list with a String marker first and the HotlistApi.Latest_regEntity items
 * after it. getItemViewType tells header from body by the entry's class. Only body rows are bound,
 * and the last one hides its divider.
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
import com.brarevel.freelancing.model.api.HotlistApi;

import java.util.ArrayList;
import java.util.List;

public class LatestSignUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Null until setEntityList runs, which keeps the adapter empty and stops getItemViewType from
     * being reached with a null list.
     */
    private List<Object> entityList;

    public final static int LATEST_HEADER = 0;
    public final static int LATEST_BODY = 1;

    public LatestSignUpAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (entityList.get(position) instanceof String)
            return LATEST_HEADER;
        else
            return LATEST_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LATEST_HEADER)
            return new LatestSignUpHeaderView(inflater.inflate(R.layout.item_latest_signup_header, parent, false));
        else
            return new LatestSignUpBodyView(context, inflater.inflate(R.layout.item_latest_signup_body, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders carry no data; for three entries the size is 4, so position 3 is last
        // because 3 + 1 == 4.
        if (holder instanceof LatestSignUpBodyView) {
            ((LatestSignUpBodyView)holder).bind((HotlistApi.Latest_regEntity) entityList.get(position), position + 1 == entityList.size());
        }
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    /**
     * Replaces the whole list with a fresh one, so later changes to the caller's list do not show.
     * A null argument makes addAll throw NullPointerException.
     */
    public void setEntityList(List<HotlistApi.Latest_regEntity> entityList) {
        this.entityList = new ArrayList<>();

        // The marker must go first so that position 0 is the header and entries start at position
        // 1.
        this.entityList.add("Head");
        this.entityList.addAll(entityList);

        // A full refresh is needed because every position may have changed.
        notifyDataSetChanged();
    }

    protected class LatestSignUpHeaderView extends RecyclerView.ViewHolder {
        public LatestSignUpHeaderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    protected class LatestSignUpBodyView extends RecyclerView.ViewHolder {
        private Context context;

        @BindView(R.id.labelName)
        TextView labelName;

        @BindView(R.id.labelCountry)
        TextView labelCountry;

        @BindView(R.id.labelId)
        TextView labelId;

        @BindView(R.id.bottomBar)
        View bottomBar;

        public LatestSignUpBodyView(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;

            ButterKnife.bind(this, itemView);
        }

        public void bind(HotlistApi.Latest_regEntity entity, boolean isLast) {
            labelName.setText(entity.getName());
            labelCountry.setText(entity.getCountry());
            labelId.setText(String.valueOf(entity.getId()));

            // INVISIBLE keeps the divider's space, so the last row is the same height as the rest.
            bottomBar.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
