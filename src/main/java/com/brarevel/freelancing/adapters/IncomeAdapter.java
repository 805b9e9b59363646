/*
 * Lists income sources in a RecyclerView under a single header row. The backing list holds
 * Objects: a String at index 0 marks the header, and every later entry is expected to be an
 * AutoSignInApi.Income_dataEntity. getItemViewType picks the row type from the entry's class, and
 * onCreateViewHolder inflates the matching layout. Only body rows get data bound.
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
import com.brarevel.freelancing.model.api.AutoSignInApi;

import java.util.ArrayList;
import java.util.List;

public class IncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * A mixed list; the String "Header" placed by the constructor keeps the header at position 0.
     */
    private List<Object> itemList;

    public static final int INCOME_HEADER = 0;
    public static final int INCOME_BODY = 1;

    public IncomeAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        itemList = new ArrayList<>();
        // With no items added, the adapter shows just this one header row.
        itemList.add("Header");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == INCOME_HEADER) {
            return new IncomeHeaderView(inflater.inflate(R.layout.item_income_header, parent, false));
        } else {
            return new IncomeBodyView(context, inflater.inflate(R.layout.item_income_body, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows have nothing to bind.
        if (holder instanceof IncomeBodyView) {
            ((IncomeBodyView)holder).bind(
                    (AutoSignInApi.Income_dataEntity)itemList.get(position),
                    position == itemList.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any String entry becomes a header, so a String passed to addItems would show a second
        // header row.
        if (itemList.get(position) instanceof String)
            return INCOME_HEADER;

        return INCOME_BODY;
    }

    /**
     * Appends after the header; entries must be Income_dataEntity or the cast in onBindViewHolder
     * throws ClassCastException. This method sends no change notification.
     */
    public void addItems(List<Object> objects) {
        this.itemList.addAll(objects);
    }

    protected class IncomeHeaderView extends RecyclerView.ViewHolder {
        public IncomeHeaderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    protected class IncomeBodyView extends RecyclerView.ViewHolder {

        private Context context;

        @BindView(R.id.labelSource)
        TextView labelSource;

        @BindView(R.id.labelToday1)
        TextView labelToday;

        @BindView(R.id.labelTotal1)
        TextView labelTotal;

        @BindView(R.id.barBottom)
        View barBottom;

        public IncomeBodyView(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;

            ButterKnife.bind(this, itemView);
        }

        /**
         * isLast hides the divider under the final row; for a header plus two entries, position 2
         * is last because 2 == size 3 - 1.
         */
        public void bind(AutoSignInApi.Income_dataEntity entity, boolean isLast) {
            labelSource.setText(entity.getField_name());
            labelToday.setText(String.valueOf(entity.getTodays_icome()));
            labelTotal.setText(String.valueOf(entity.getTotal_income()));

            if (isLast) {
                // INVISIBLE, not GONE, so the last row keeps the same height as the others.
                barBottom.setVisibility(View.INVISIBLE);
            } else {
                barBottom.setVisibility(View.VISIBLE);
            }
        }
    }
}
