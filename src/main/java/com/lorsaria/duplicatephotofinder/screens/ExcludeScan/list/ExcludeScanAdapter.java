/*
 * Binds a list of ImageDetails to rows inflated from item_exclude_images. It creates two
 * PublishSubjects once and hands both to every view holder it makes, so checkbox changes and
 * expand taps from any row arrive on the same two streams. The getters expose them as plain
 * Observables, which callers can only subscribe to. setItems swaps in a new list and redraws every
 * row.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.list;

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

public class ExcludeScanAdapter extends RecyclerView.Adapter<ExcludeScanViewHolder> {
    List<ImageDetails> items = new ArrayList<>();
    private final PublishSubject<ImageDetails> checkSubject = PublishSubject.create();
    private final PublishSubject<ImageDetails> expandSubject = PublishSubject.create();
    Context context;

    public ExcludeScanAdapter(List<ImageDetails> items, Context context) {
        // Stores the caller's list object itself, and the adapter reads from it directly.
        this.items = items;
        this.context = context;
    }

    public Observable<ImageDetails> getCheckSubject() {
        return checkSubject;
    }

    public Observable<ImageDetails> getExpandSubject() {
        return expandSubject;
    }

    @Override
    public void onBindViewHolder(ExcludeScanViewHolder holder, int position) {
        holder.bind(items.get(position));
        // Tags the row view with its holder, so code that is given only the view can reach the
        // holder.
        holder.itemView.setTag(holder);
    }

    @Override
    public ExcludeScanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exclude_images, parent, false);
        // The holder gets the adapter's context, not the parent's, and later passes it to Glide.
        return new ExcludeScanViewHolder(context, itemView, checkSubject, expandSubject);
    }

    public void setItems(List<ImageDetails> items) {
        this.items = items;
        // Redraws all rows, since no finer change information is kept.
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
