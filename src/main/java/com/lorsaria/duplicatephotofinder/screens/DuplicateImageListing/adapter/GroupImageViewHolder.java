/*
 * Shows one image of a duplicate group as a thumbnail with its formatted size and a selection
 * checkbox. Checking or unchecking moves the global selected count in AppManager by one, stores
 * the flag on the image and emits the group on the group click subject. Tapping the thumbnail
 * toggles the checkbox and so takes the same path. The expand icon emits the image's position
 * paired with its group on the image click subject.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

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
import io.reactivex.subjects.PublishSubject;

public class GroupImageViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private View rootView;

    private PublishSubject<Pair<Integer, GroupModel>> imageClickRelay;
    private PublishSubject<GroupModel> groupClickRelay;
    @BindView(R.id.ivExpand)
    AppCompatImageView ivExpand;

    @BindView(R.id.ivDuplicateImage)
    AppCompatImageView ivDuplicateImage;
    @BindView(R.id.cbIndividualImage)
    AppCompatCheckBox cbIndividualImage;
    @BindView(R.id.tvImageSize)
    AppCompatTextView tvImageSize;

    public GroupImageViewHolder(Context context, View itemView, PublishSubject<Pair<Integer, GroupModel>> imageClickRelay, PublishSubject<GroupModel> groupClickRelay) {
        super(itemView);
        rootView = itemView;
        this.context = context;
        this.imageClickRelay = imageClickRelay;
        this.groupClickRelay = groupClickRelay;

        ButterKnife.bind(this, itemView);

    }

    public void bind(ImageDetails image, GroupModel groupModel, final int position) {
        // Detaching the listener first stops the restored state of a recycled cell from changing
        // selectedCount or emitting an event.
        cbIndividualImage.setOnCheckedChangeListener(null);
        cbIndividualImage.setChecked(image.isImageCheckBox());
        // The entry animation plays only while the global flag is set, and clearAnimation stops
        // any animation left on a recycled view.
        if (AppManager.isNotifyAnim) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_item_animation);
            ivDuplicateImage.clearAnimation();
            ivDuplicateImage.startAnimation(animation);
        }

        if (ivDuplicateImage != null) {
            try {
                // Placeholder and error both show the same drawable, and the disk cache keeps the
                // decoded, resized result rather than the source data.
                RequestOptions option = new RequestOptions().centerCrop().placeholder(R.drawable.iv_noimage).error(R.drawable.iv_noimage).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(image.getImage());
                requestBuilder.apply(option);
                requestBuilder.into(ivDuplicateImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvImageSize.setText(AppManager.getSize(image.getImageSize()));
            cbIndividualImage.setChecked(image.isImageCheckBox());

            // The lambda captures the position given at bind time.
            ivExpand.setOnClickListener(v -> imageClickRelay.onNext(new Pair<>(position, groupModel)));

            cbIndividualImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // Example: starting from 0, checking two cells and then unchecking one leaves
                    // selectedCount at 1.
                    AppManager.selectedCount++;
                } else {
                    AppManager.selectedCount--;
                }
                image.setImageCheckBox(isChecked);
                groupClickRelay.onNext(groupModel);
            });

            ivDuplicateImage.setOnClickListener(v -> {
                // The toggle goes through the checkbox so that its listener does the counting and
                // emitting.
                cbIndividualImage.setChecked(!cbIndividualImage.isChecked());
            });
        }
    }
}
