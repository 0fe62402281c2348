/*
 * Shows a list of MoreAppItemObject in a RecyclerView. Each cell is inflated from moreapp_item,
 * and its icon and title are looked up once by its ViewHolder. On each bind, the cell takes the
 * icon and title of the item at that position and gets a click listener that sends ACTION_VIEW for
 * the item's url through the adapter's context. The size of the list decides how many cells
 * appear.
 */
package com.welbevex.indianbridalphoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The exit screen's grid: each cell shows an app's icon and title, and a tap opens its store link.
 */
public class MoreAppViewAdapter extends RecyclerView.Adapter<MoreAppViewAdapter.ViewHolder> {
    private Context context;
    private List<MoreAppItemObject> itemList;

    public MoreAppViewAdapter(Context context, List<MoreAppItemObject> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item layout's own LayoutParams
        // apply, while RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.moreapp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView reuses holders. Rebinding sets a fresh listener that captures this final
        // item, so a tap always opens the link of the app the cell is showing now.
        final MoreAppItemObject item = itemList.get(position);
        holder.icon.setImageResource(item.image);
        holder.title.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looking up the icon and title views once, when the holder is made, keeps every later bind
     * from searching the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            title = itemView.findViewById(R.id.app_title);
        }
    }
}
