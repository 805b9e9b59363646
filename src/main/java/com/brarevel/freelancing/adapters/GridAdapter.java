/*
 * Shows an array of drawable resource ids as a grid of images in a RecyclerView, one row per array
 * entry. Each GridView holder loads its id into an ImageView through Picasso. Taps report the row
 * position to the OnItemClickListener passed to the constructor.
 */
package com.brarevel.freelancing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarevel.freelancing.R;
import com.squareup.picasso.Picasso;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridView> {

    private Context context;
    private LayoutInflater inflater;

    private OnItemClickListener clickListener;

    /**
     * Holds drawable resource ids; a null array yields an empty grid through getItemCount.
     */
    private int [] drawables;

    public GridAdapter(Context context, int [] drawables, OnItemClickListener clickListener) {
        this.context = context;
        this.drawables = drawables;
        this.clickListener = clickListener;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public GridView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridView(context, inflater.inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridView holder, int position) {
        // The position indexes the array directly, which works because getItemCount reports
        // exactly its length.
        holder.bind(drawables[position], position, clickListener);
    }

    @Override
    public int getItemCount() {
        return drawables == null ? 0 : drawables.length;
    }

    protected class GridView extends RecyclerView.ViewHolder {
        private Context context;

        @BindView(R.id.ivGrid)
        ImageView ivGrid;

        public GridView(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;

            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener and position are captured in a new click handler on every bind, so a
         * recycled row reports the position it was last bound to.
         */
        void bind(int resId, int position, OnItemClickListener clickListener) {
            Picasso.with(context)
                    .load(resId)
                    .into(ivGrid);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes taps do nothing.
                    if (clickListener != null)
                        clickListener.onClicked(position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClicked(int position);
    }
}
