/*
 * Shows one item of a duplicate set: a Glide thumbnail, its size as text, a check box and a play
 * button. bindImage reads the check state from the ImageDetails. When the box changes, it writes
 * the new state back, moves the shared AppManager.selectedCount up or down by one and emits the
 * whole group on clickSubject. Tapping the thumbnail toggles the box and so runs the same path.
 * The play button opens the item with AppUtils.openVideoWith.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.photo.finder.utils.AppUtils;
import io.reactivex.subjects.PublishSubject;

/**
 * View holder for a single duplicate video
 */
public class GroupVideoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivDuplicateImage)
    AppCompatImageView ivDuplicateImage;
    @BindView(R.id.cbIndividualImage)
    AppCompatCheckBox cbIndividualImage;
    @BindView(R.id.tvImageSize)
    AppCompatTextView tvImageSize;
    @BindView(R.id.ivExpand)
    AppCompatImageView ivExpand;

    private View rootView;
    private PublishSubject<GroupModel> clickSubject;
    private Context context;

    /**
     * @param rootView item view
     */
    public GroupVideoViewHolder(Context context, View rootView, PublishSubject<Pair<Integer, GroupModel>> pairSubject, PublishSubject<GroupModel> clickSubject) {
        super(rootView);
        this.rootView = rootView;
        this.context = context;
        this.clickSubject = clickSubject;
        ButterKnife.bind(this, rootView);
    }

    public void bindImage(final ImageDetails imageDetails, final GroupModel group, int childPosition) {
        // The listener is detached before any setChecked, so restoring a recycled row's state
        // neither changes selectedCount nor emits for the item shown before.
        cbIndividualImage.setOnCheckedChangeListener(null);

        cbIndividualImage.setChecked(imageDetails.isImageCheckBox());
        // The animation plays only while the global flag AppManager.isNotifyAnim is set.
        // clearAnimation first stops any animation still running from an earlier bind.
        if (AppManager.isNotifyAnim) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_item_animation);
            ivDuplicateImage.clearAnimation();
            ivDuplicateImage.startAnimation(animation);
        }

        if (ivDuplicateImage != null) {
            // If the load fails to start, the error is printed and the rest of the binding still
            // runs. The same drawable serves as placeholder during the load and as the image on a
            // load error.
            try {
                // DiskCacheStrategy.RESOURCE keeps the decoded, center-cropped thumbnail in the
                // disk cache rather than the source data.
                RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.iv_noimage).error(R.drawable.iv_noimage).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imageDetails.getImage());
                requestBuilder.apply(requestOptions);
                requestBuilder.into(ivDuplicateImage);
            } catch (Exception e) {
                e.printStackTrace();

            }


            tvImageSize.setText(AppManager.getSize(imageDetails.getImageSize()));
            cbIndividualImage.setChecked(imageDetails.isImageCheckBox());
            ivExpand.setImageResource(R.drawable.ic_play_list);
            ivExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openVideoWith(context, imageDetails.getImage());


                }
            });
            cbIndividualImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // selectedCount is one global count across all sets. For example, with 3 items
                    // selected, unchecking one leaves 2. It counts only changes made while a
                    // listener is attached, because bind detaches it first.
                    int temp = AppManager.selectedCount;


                    AppManager.selectedCount = b ? ++temp : --temp;

                    imageDetails.setImageCheckBox(b);
                    // The group is emitted rather than the item, so subscribers receive the whole
                    // set that holds the changed item.
                    clickSubject.onNext(group);
                }
            });
            ivDuplicateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggling through setChecked fires the listener above, so a tap on the
                    // thumbnail counts, stores and emits just as a tap on the box does.
                    cbIndividualImage.setChecked(!cbIndividualImage.isChecked());
                }
            });
        }
    }
}
