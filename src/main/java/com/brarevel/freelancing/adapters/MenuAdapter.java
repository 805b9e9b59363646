/*
 * Shows navigation menu entries as icon-and-title rows and keeps one row highlighted.
 * selected_position is shared between onBindViewHolder and each row's click handler; it marks the
 * highlighted row and starts at 0. A tap first reports the row and its NavMenu to the
 * DrawerFragment listener set through setClickListener. It then moves the highlight by refreshing
 * the old and new rows.
 */
package com.brarevel.freelancing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarevel.freelancing.R;
import com.brarevel.freelancing.fragments.DrawerFragment;
import com.brarevel.freelancing.model.NavMenu;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private DrawerFragment.OnNavMenuClickListener clickListener;

    private List<NavMenu> navMenuList;

    /**
     * Index of the highlighted row; rows are redrawn with setSelected based on this value.
     */
    int selected_position = 0;

    public MenuAdapter(Context context, List<NavMenu> navMenuList) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        this.navMenuList = new ArrayList<>();
        // Copies the entries into a new list, so later changes to the caller's list are not shown.
        this.navMenuList.addAll(navMenuList);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(context, inflater.inflate(R.layout.item_nav_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position, navMenuList.get(position), clickListener);

        // Runs on every bind, so recycled rows drop a stale highlight.
        holder.itemView.setSelected(selected_position == position);
    }

    @Override
    public int getItemCount() {
        return navMenuList == null ? 0 : navMenuList.size();
    }

    public void setClickListener(DrawerFragment.OnNavMenuClickListener listener) {
        this.clickListener = listener;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivMenu)
        ImageView ivMenu;

        @BindView(R.id.labelMenu)
        TextView labelMenu;

        private Context context;

        public ViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;

            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, NavMenu navMenu, DrawerFragment.OnNavMenuClickListener clickListener) {
            Picasso.with(context)
                    .load(navMenu.getIcon())
                    .into(ivMenu);

            labelMenu.setText(navMenu.getTitle());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, the tap neither reports nor moves the highlight.
                    if (clickListener != null) {
                        clickListener.onMenuClicked(position, navMenu);

                        // A holder no longer in the adapter has no position to select.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                        // The old row is redrawn unselected, then the new one selected; for
                        // example, moving from 0 to 3 rebinds rows 0 and 3.
                        notifyItemChanged(selected_position);
                        selected_position = getAdapterPosition();
                        notifyItemChanged(selected_position);
                    }
                }
            });
        }
    }
}
