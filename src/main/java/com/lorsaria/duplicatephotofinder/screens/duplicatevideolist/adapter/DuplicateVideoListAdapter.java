/*
 * Shows each GroupModel in a list as one numbered row. It gives the same three subjects to every
 * row holder, so events from any row, or from the items inside it, reach whoever subscribes
 * through the three getters. Rows are created in onCreateViewHolder with those subjects and filled
 * by position in onBindViewHolder. updateGroups swaps the whole list and redraws every row.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.adapter;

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

/**
 * Adapter for the list of duplicate sets
 */
public class DuplicateVideoListAdapter extends RecyclerView.Adapter<DuplicateVideoListViewHolder> {

    Context context;
    List<GroupModel> groups;
    /**
     * Each subject is created once per adapter and shared by all of its holders, so one
     * subscription covers every row, including rows created later.
     */
    private final PublishSubject<GroupModel> checkSubject = PublishSubject.create();
    private final PublishSubject<Pair<Integer, GroupModel>> pairSubject = PublishSubject.create();
    private final PublishSubject<GroupModel> clickSubject = PublishSubject.create();

    /**
     * @param context context passed to the view holders
     * @param groups  list of duplicate sets
     */
    public DuplicateVideoListAdapter(Context context, List<GroupModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * The getters return the Observable type, so callers can subscribe but cannot emit through
     * them.
     */
    public Observable<GroupModel> getCheckSubject() {
        return checkSubject;
    }

    public Observable<GroupModel> getClickSubject(){ return  clickSubject;}

    public Observable<Pair<Integer, GroupModel>> getPairSubject() {
        return pairSubject;
    }

    @Override
    public void onBindViewHolder(DuplicateVideoListViewHolder holder, int position) {
        // Titles count from one, so the row at position 0 is shown as "Set: 1".
        holder.bindGroup(groups.get(position), position + 1);
        // With the tag set, code that holds only the item view can get back to its holder through
        // getTag.
        holder.itemView.setTag(holder);

    }

    @Override
    public DuplicateVideoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemsetof_dup_image, parent, false);
        return new DuplicateVideoListViewHolder(context, view, checkSubject, clickSubject, pairSubject);
    }

    public void updateGroups(List<GroupModel> groups) {
        this.groups = groups;
        // The list reference is replaced, not copied. From here on getItemCount reads the new
        // list, and every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and a null list throws here.
        return groups.size();
    }
}
