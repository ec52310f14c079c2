/*
 * Shows each string in gallerylist as a thumbnail in a RoundedImageView, loaded by Glide with
 * memory and disk caching both turned off. Each holder gets its click listener once, in its
 * constructor. A tap reports the row's current adapter position to the OnPhotoAdapterListener
 * supplied by the host, which decides what to do with it.
 */
package com.example.backgroundremover.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.backgroundremover.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {

    ArrayList<String> gallerylist;
    OnPhotoAdapterListener listener;
    Context context;

    public MainAdapter(Context context, ArrayList<String> gallerylist, OnPhotoAdapterListener listener) {
        this.context = context;
        this.gallerylist = gallerylist;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // With both caches skipped, every bind reloads from the source, so a file changed under
        // the same path is never shown from an old cache entry.
        Glide.with(context).load(gallerylist.get(position))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false in both callbacks lets Glide carry on with its default
                        // handling and set the result on the target itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).
                into(holder.imgThumb);

    }



    @Override
    public int getItemCount() {
        return gallerylist.size();
    }

    /**
     * Hosts implement this to learn which row was tapped; the position refers to gallerylist.
     */
    public interface OnPhotoAdapterListener {
        void onItemPhotoClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView imgThumb;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imgThumb = itemView.findViewById(R.id.imgThumb);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not bind time. If the row was just
                    // removed it can be RecyclerView.NO_POSITION (-1), which is passed on
                    // unchanged.
                    listener.onItemPhotoClick(getPosition());
                }
            });
        }
    }
}
