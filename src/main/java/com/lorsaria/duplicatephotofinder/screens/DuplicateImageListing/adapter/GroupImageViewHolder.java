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

import d.a.a.c_2;
import d.a.a.n.o.i;
import d.a.a.r.e_2;

/**
 * One image tile inside a set. It shows a thumbnail, a size label, a checkbox and an expand
 * button.
 */
public class GroupImageViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private View rootView;

    private f.a.j.a<Pair<Integer, GroupModel>> imageClickRelay;
    private f.a.j.a<GroupModel> groupClickRelay;
    @BindView(R.id.ivExpand)
    AppCompatImageView ivExpand;

    @BindView(R.id.ivDuplicateImage)
    AppCompatImageView ivDuplicateImage;
    @BindView(R.id.cbIndividualImage)
    AppCompatCheckBox cbIndividualImage;
    @BindView(R.id.tvImageSize)
    AppCompatTextView tvImageSize;

    public GroupImageViewHolder(Context context, View itemView, f.a.j.a<Pair<Integer, GroupModel>> imageClickRelay, f.a.j.a<GroupModel> groupClickRelay) {
        super(itemView);
        rootView = itemView;
        this.context = context;
        this.imageClickRelay = imageClickRelay;
        this.groupClickRelay = groupClickRelay;

        ButterKnife.bind(this, itemView);

    }

    public void bind(ImageDetails image, GroupModel groupModel, final int position) {
        // The listener is detached before the checkbox is restored. This keeps rebinding a
        // recycled tile from changing selectedCount or calling groupClickRelay.
        cbIndividualImage.setOnCheckedChangeListener(null);
        cbIndividualImage.setChecked(image.isImageCheckBox());
        // The animation only runs while AppManager.isNotifyAnim is set. clearAnimation comes first
        // so a recycled view does not keep a running one.
        if (AppManager.isNotifyAnim) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_item_animation);
            ivDuplicateImage.clearAnimation();
            ivDuplicateImage.startAnimation(animation);
        }

        if (ivDuplicateImage != null) {
            // A failure while building the thumbnail request is printed and swallowed. The size,
            // checkbox and listeners below are still set.
            try {
                e_2 option = new e_2().c().U(R.drawable.iv_noimage).k(R.drawable.iv_noimage).h(i.d_4);
                d.a.a.i<Drawable> requestBuilder = c_2.s(context).p(image.getImage());
                requestBuilder.a(option);
                requestBuilder.k(ivDuplicateImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvImageSize.setText(AppManager.getSize(image.getImageSize()));
            cbIndividualImage.setChecked(image.isImageCheckBox());

            // Sends the tile's index within its set together with the set itself.
            ivExpand.setOnClickListener(v2 -> imageClickRelay.e(new Pair<>(position, groupModel)));

            cbIndividualImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Every check change moves the shared AppManager.selectedCount by exactly one.
                // This includes toggles made by tapping the thumbnail.
                if (isChecked) {
                    AppManager.selectedCount++;
                } else {
                    AppManager.selectedCount--;
                }
                image.setImageCheckBox(isChecked);
                groupClickRelay.e(groupModel);
            });

            // Tapping the thumbnail flips the checkbox, which runs the listener above.
            ivDuplicateImage.setOnClickListener(v -> {
                cbIndividualImage.setChecked(!cbIndividualImage.isChecked());
            });
        }
    }
}
