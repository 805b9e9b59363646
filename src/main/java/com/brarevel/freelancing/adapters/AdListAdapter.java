/*
 * Feeds a ListView with video ad rows, each showing a thumbnail loaded by Picasso and the ad's
 * title. The adapter keeps the caller's list, so changes to it show only after a
 * notifyDataSetChanged call.
 */
package com.brarevel.freelancing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevel.freelancing.R;
import com.brarevel.freelancing.model.api.AdListModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdListAdapter extends BaseAdapter{

    private List<AdListModel.VideoadsBean> items;
    private Context context;


    //constructor
    public AdListAdapter(Context context, List<AdListModel.VideoadsBean> items) {
        this.items = items;
        this.context = context;
    }

    //number of views to generate
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so positions rather than ids identify items.
        return 0;
    }

    //generate the view here
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        //Get the item from the list based on given position
        AdListModel.VideoadsBean listItem = (AdListModel.VideoadsBean) getItem(i);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; the recycled view argument is not used.
        View rowView = inflater.inflate(R.layout.item_adlist, viewGroup, false);
        ImageView thumbnail = rowView.findViewById(R.id.thumbnail);
        // getLink() is used as the video id path segment of the video host's medium-quality
        // thumbnail URL.
        String thumb_url = "https://i.ytimg.com/vi/" + listItem.getLink() + "/mqdefault.jpg";
        Picasso.with(context).load(thumb_url).into(thumbnail);
        TextView title = rowView.findViewById(R.id.title);
        title.setText(listItem.getTitle());
        return rowView;

    }
}
