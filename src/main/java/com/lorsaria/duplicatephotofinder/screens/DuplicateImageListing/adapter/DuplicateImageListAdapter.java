/*
 * Feeds a list of duplicate groups to a RecyclerView, one row per group, and exposes three RxJava
 * subjects. Rows use them to report a change to a group's checkbox, a change to an image's
 * checkbox, and a tap on an image's expand icon. Every row holder it creates gets the same three
 * subjects, so a subscriber gets events from all rows through one stream each.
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

import java.util.List;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DuplicateImageListAdapter extends RecyclerView.Adapter<DuplicateImageListViewHolder> {

    /**
     * Shared by every holder this adapter creates; a PublishSubject passes subscribers only events
     * emitted after they subscribe.
     */
    private final PublishSubject<GroupModel> groupCheckRelay = PublishSubject.create();
    private final PublishSubject<Pair<Integer, GroupModel>> imageClickRelay = PublishSubject.create();
    private final PublishSubject<GroupModel> groupClickRelay = PublishSubject.create();
    Context context;
    List<GroupModel> groups;

    public DuplicateImageListAdapter(Context context, List<GroupModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * The relays are handed out typed as Observable, not as the field type.
     */
    public Observable<GroupModel> getGroupCheckRelay() {
        return groupCheckRelay;
    }

    public Observable<GroupModel> getGroupClickRelay() {
        return groupClickRelay;
    }

    public Observable<Pair<Integer, GroupModel>> getImageClickRelay() {
        return imageClickRelay;
    }

    @Override
    public void onBindViewHolder(DuplicateImageListViewHolder holder, int position) {
        // Set labels count from one, so the row at position 0 shows Set: 1.
        holder.bind(groups.get(position), position + 1);
        holder.itemView.setTag(holder);
    }

    @Override
    public DuplicateImageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemsetof_dup_image, parent, false);
        return new DuplicateImageListViewHolder(context, view, groupCheckRelay, groupClickRelay, imageClickRelay);
    }

    /**
     * Keeps the given list reference instead of copying it, and redraws every row because no finer
     * change is reported.
     */
    public void updateGroups(List<GroupModel> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
