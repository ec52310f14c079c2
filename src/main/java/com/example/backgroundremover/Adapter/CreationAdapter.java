/*
 * Binds a list of Creation entries to a RecyclerView. Each row inflates creation_list and has
 * Glide load the entry's File into img_creation. A tap writes that file's path string into the
 * static Utils.img.
 */
package com.example.backgroundremover.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.backgroundremover.Constant.Creation;
import com.example.backgroundremover.Constant.Utils;
import com.example.backgroundremover.R;

import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.MyViewHolder> {

    ArrayList<Creation> list;
    Context context;

    public CreationAdapter(ArrayList<Creation> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Glide loads the File straight from the entry, so a missing file shows no image rather
        // than throwing here.
        Glide.with(context).load(list.get(position).getFile()).into(holder.img_creation);

        holder.img_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // String.valueOf on a File yields its path through toString. A null file gives the
               // text "null".
               Utils.img = String.valueOf(list.get(position).getFile());

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is read on every call.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_creation;

        public MyViewHolder(View itemView) {
            super(itemView);

            img_creation = itemView.findViewById(R.id.img_creation);
        }
    }
}
