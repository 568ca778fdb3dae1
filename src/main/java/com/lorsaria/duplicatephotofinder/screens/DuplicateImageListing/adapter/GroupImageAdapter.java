/*
 * Supplies the images of one duplicate group to the nested list, one cell per image. Each cell
 * holder receives the image together with the group itself, plus the two subjects handed in by the
 * row holder. Clicks in any cell are therefore reported upward either as the whole group or as the
 * group paired with the image's position.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.adapter;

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

public class GroupImageAdapter extends RecyclerView.Adapter<GroupImageViewHolder> {

    /**
     * The empty list is replaced in the constructor, so a null argument there leaves this field
     * null.
     */
    private List<ImageDetails> images = new ArrayList<>();
    private Context context;
    private PublishSubject<Pair<Integer, GroupModel>> imageClickRelay;
    private PublishSubject<GroupModel> groupClickRelay;
    GroupModel groupModel;

    public GroupImageAdapter(GroupModel groupModel, Context context, List<ImageDetails> images, PublishSubject<GroupModel> groupClickRelay, PublishSubject<Pair<Integer, GroupModel>> clickRelay) {
        this.context = context;
        this.groupModel = groupModel;
        this.images = images;
        this.groupClickRelay = groupClickRelay;
        this.imageClickRelay = clickRelay;
    }

    @Override
    public void onBindViewHolder(GroupImageViewHolder holder, int position) {
        // The item is read from images, the list the count comes from: a delete or exclude task
        // gives the group a new list while this adapter may still be shown.
        holder.bind(images.get(position), groupModel, position);
        holder.itemView.setTag(holder);
    }

    @Override
    public GroupImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_dup_images, parent, false);
        // The context passed to the constructor, not the parent's, goes to the holder, which uses
        // it for image loading and animations.
        return new GroupImageViewHolder(context, view, imageClickRelay, groupClickRelay);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
