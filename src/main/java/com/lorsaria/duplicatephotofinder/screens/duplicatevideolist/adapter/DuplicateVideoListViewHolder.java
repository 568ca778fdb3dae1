/*
 * Holds one row of the set list: a check box for the whole set, a "Set: n" title and an inner list
 * of that set's items. bindGroup writes the group's check state into the box, titles the row, then
 * starts SetAdapterTask. That task builds a GroupVideoAdapter in the background and attaches it to
 * the inner list on the main thread. The check box emits on checkSubject, while clickSubject and
 * pairSubject are only passed on to the inner adapter.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.utils.view.CustomRecyclerView;
import io.reactivex.subjects.PublishSubject;

/**
 * View holder for one set of duplicates
 */
public class DuplicateVideoListViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private Context context;
    @BindView(R.id.cbIndividualSet)
    AppCompatCheckBox cbIndividualSet;
    @BindView(R.id.tvSetName)
    AppCompatTextView tvSetName;
    @BindView(R.id.rvDuplicateImageSet)
    CustomRecyclerView rvDuplicateImageSet;

    private GroupVideoAdapter imageAdapter;

    private PublishSubject<GroupModel> checkSubject;
    private PublishSubject<GroupModel> clickSubject;
    private PublishSubject<Pair<Integer, GroupModel>> pairSubject;


    /**
     * @param itemView set item view
     */
    public DuplicateVideoListViewHolder(Context context, View itemView, PublishSubject<GroupModel> checkSubject, PublishSubject<GroupModel> clickSubject, PublishSubject<Pair<Integer, GroupModel>> pairSubject) {
        super(itemView);
        rootView = itemView;
        this.context = context;
        this.checkSubject = checkSubject;
        this.clickSubject = clickSubject;
        this.pairSubject = pairSubject;
        // Fills the @BindView fields from rootView through
        // DuplicateVideoListViewHolder_ViewBinding; this has to happen before bindGroup touches
        // any view.
        ButterKnife.bind(this, rootView);
    }

    /**
     * @param group    one set of duplicates
     * @param position number of the set shown in its title
     */
    public void bindGroup(final GroupModel group, int position) {
        // The old listener is removed first so that setChecked on a recycled row does not fire it
        // and emit the previously shown group on checkSubject.
        cbIndividualSet.setOnCheckedChangeListener(null);
        cbIndividualSet.setChecked(group.isGroupSetCheckBox());
        tvSetName.setText("Set: " + position);
        // This runs on every bind, so a rebind builds a fresh inner adapter; until onPostExecute
        // runs, the inner list keeps whatever adapter it already had.
        new SetAdapterTask().execute(group);

        cbIndividualSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The state is stored in the group before emitting, so subscribers can read the
                // new value from the group itself.
                group.setGroupSetCheckBox(b);
                checkSubject.onNext(group);
            }
        });
    }

    public class SetAdapterTask extends AsyncTask<GroupModel, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(GroupModel... groupModels) {
            // Only the first argument is read, and bindGroup passes exactly one group. The inner
            // adapter gets the group's own item list as its data.
            imageAdapter = new GroupVideoAdapter(groupModels[0], context, groupModels[0].getIndividualGrpOfDupes(), clickSubject, pairSubject);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (imageAdapter != null) {
                // onPostExecute runs on the main thread, and this is the only place the inner
                // list's adapter is set.
                rvDuplicateImageSet.setAdapter(imageAdapter);

            }

        }
    }
}
