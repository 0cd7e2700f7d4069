/*
 * RecyclerView adapter over an ordered list of image URLs, where each item is an ImageView filling
 * its parent and loaded through the shared Picasso. Item position equals insertion order, so the
 * first URL added is item 0. addImage appends one item, and reset empties the list.
 */
package com.dalvolor.news.classical.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolor.news.classical.utils.PicassoTrustAll;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class GalleryImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Duplicates are kept, so adding the same URL twice gives two items.
     */
    private final List<String> images = new ArrayList<>();

    public GalleryImageAdapter(Context context) {
        this.context = context;
    }

    public void addImage(String url) {
        images.add(url);
        // Notifies the index of the new last item: the third add reports position 2.
        notifyItemInserted(images.size() - 1);
    }

    public void reset() {
        images.clear();
        // A full refresh, because every item was removed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here wraps the ImageView made in onCreateViewHolder;
        // recycled views get a new load for their position.
        PicassoTrustAll.getInstance(context).load(images.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
