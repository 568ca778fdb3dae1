/*
 * Backs the RecyclerView of excluded videos. Each row is bound from an ImageDetails, and every
 * holder reports check toggles and expand taps into the adapter's two PublishSubjects, which
 * callers observe through the getters. setItems swaps the list and redraws all rows.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;

public class ExcludeScanVideoAdapter extends RecyclerView.Adapter<ExcludeScanViewVideoHolder> {

    List<ImageDetails> items = new ArrayList<>();
    /**
     * Shared by every holder this adapter creates, so one subscription sees events from all rows.
     * A PublishSubject delivers only events emitted after subscription.
     */
    private final PublishSubject<ImageDetails> checkSubject = PublishSubject.create();
    private final PublishSubject<ImageDetails> expandSubject = PublishSubject.create();
    Context context;

    public ExcludeScanVideoAdapter(List<ImageDetails> items, Context context) {

        this.items = items;
        this.context = context;
    }


    /**
     * @return check Subject
     */
    public Observable<ImageDetails> getCheckSubject() {
        return checkSubject;
    }


    /**
     * @return  expand Subject
     */
    public Observable<ImageDetails> getExpandSubject() {
        return expandSubject;
    }
    @Override
    public void onBindViewHolder(ExcludeScanViewVideoHolder viewHolder, int position) {

        viewHolder.bindImage(items.get(position));
        // Stores the holder as the row view's tag, so code that holds only the view can reach its
        // holder.
        viewHolder.itemView.setTag(viewHolder);
    }

    @Override
    public ExcludeScanViewVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exclude_images, parent, false);
        // Holders receive the adapter's Context rather than the parent's, and they load images
        // with it.
        return new ExcludeScanViewVideoHolder(context, rowView, checkSubject, expandSubject);
    }

    public void setItems(List<ImageDetails> items) {
        this.items = items;
        // Full refresh: every visible row rebinds, which is how check flags changed elsewhere,
        // such as by select-all, reach the checkboxes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
