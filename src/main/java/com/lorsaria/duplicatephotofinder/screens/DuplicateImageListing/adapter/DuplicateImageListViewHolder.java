/*
 * Binds one duplicate group row: it shows the set label and checkbox state, keeps the group's
 * checked flag in step with the checkbox, and emits the group on the shared check subject when the
 * user toggles it. The nested image list gets its adapter from an AsyncTask. The task builds a
 * GroupImageAdapter in doInBackground and attaches it to the nested list in onPostExecute, and the
 * holder's imageAdapter field carries the adapter between those two steps.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.adapter;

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

public class DuplicateImageListViewHolder extends RecyclerView.ViewHolder {

    private View rootView;

    private GroupImageAdapter imageAdapter;
    private PublishSubject<GroupModel> groupCheckRelay;
    private PublishSubject<GroupModel> groupClickRelay;
    private PublishSubject<Pair<Integer, GroupModel>> imageClickRelay;
    private Context context;

    @BindView(R.id.cbIndividualSet)
    AppCompatCheckBox cbIndividualSet;
    @BindView(R.id.tvSetName)
    AppCompatTextView tvSetName;
    @BindView(R.id.rvDuplicateImageSet)
    CustomRecyclerView rvDuplicateImageSet;

    public DuplicateImageListViewHolder(Context context, View itemView, PublishSubject<GroupModel> groupCheckRelay, PublishSubject<GroupModel> groupClickRelay, PublishSubject<Pair<Integer, GroupModel>> imageClickRelay) {
        super(itemView);
        rootView = itemView;
        this.context = context;
        this.groupCheckRelay = groupCheckRelay;
        this.groupClickRelay = groupClickRelay;
        this.imageClickRelay = imageClickRelay;
        ButterKnife.bind(this, itemView);
    }

    public void bind(GroupModel groupModel, int position) {
        // The listener is removed before the state is set, so restoring a recycled row's checkbox
        // neither writes to the model nor emits an event for the wrong group.
        cbIndividualSet.setOnCheckedChangeListener(null);
        cbIndividualSet.setChecked(groupModel.isGroupSetCheckBox());
        tvSetName.setText("Set: " + position);
        // A new task is made on each bind because an AsyncTask instance can be executed only once.
        new ImageSetLoadTask().execute(groupModel);
        cbIndividualSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is written to the model before emitting, so subscribers read the new
                // state.
                groupModel.setGroupSetCheckBox(isChecked);
                groupCheckRelay.onNext(groupModel);
            }
        });
    }

    // Builds the adapter for the set's images in the background, then attaches it on the UI thread.
    public class ImageSetLoadTask extends AsyncTask<GroupModel, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(GroupModel... groupModels) {
            // Only groupModels[0] is read, and bind always passes exactly one group.
            imageAdapter = new GroupImageAdapter(groupModels[0], context, groupModels[0].getIndividualGrpOfDupes(), groupClickRelay, imageClickRelay);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (imageAdapter != null) {
                rvDuplicateImageSet.setAdapter(imageAdapter);
            }
        }
    }
}
