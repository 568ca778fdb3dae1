package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.subjects.PublishSubject;

/**
 * Adapter for the items of one duplicate set
 */
public class GroupVideoAdapter extends RecyclerView.Adapter<GroupVideoViewHolder> {

    private Context context;
    GroupModel group;
    private List<ImageDetails> images = new ArrayList<>();

    private PublishSubject<GroupModel> clickSubject;
    private PublishSubject<Pair<Integer, GroupModel>> pairSubject;


    /**
     * images sets the item count and the items; a delete or exclude task gives the group a new
     * list while this adapter may still be shown.
     */
    public GroupVideoAdapter(GroupModel group, Context context, List<ImageDetails> images, PublishSubject<GroupModel> clickSubject,
                             PublishSubject<Pair<Integer, GroupModel>> pairSubject) {
        this.context = context;
        this.group = group;
        this.images = images;
        this.clickSubject = clickSubject;
        this.pairSubject = pairSubject;
    }


    @Override
    public void onBindViewHolder(GroupVideoViewHolder holder, int position) {
        // Items are read from images, the list the count comes from. The group is passed along
        // so clickSubject emits the whole set.
        holder.bindImage(images.get(position), group, position);
        holder.itemView.setTag(holder);
    }

    @Override
    public GroupVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_dup_images, parent, false);
        // Every item holder shares the subjects passed in by the set holder.
        return new GroupVideoViewHolder(context, view, pairSubject, clickSubject);
    }


    @Override
    public int getItemCount() {
        return images.size();
    }

}
