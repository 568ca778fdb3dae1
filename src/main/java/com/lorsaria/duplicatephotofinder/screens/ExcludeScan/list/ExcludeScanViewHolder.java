/*
 * Shows one excluded-image row: the picture loaded with Glide, a size text, a checkbox and an
 * expand icon. bind copies the model's checked flag onto the checkbox, then wires the row for that
 * model. Toggling the checkbox writes the new flag back into the model and emits the model on the
 * shared check subject, and tapping the expand icon emits it on the expand subject. Holders are
 * reused across positions, so each bind rewires the listeners for the current model.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.subjects.PublishSubject;

public class ExcludeScanViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private Context context;
    private PublishSubject<ImageDetails> checkChangeSubject;
    private PublishSubject<ImageDetails> expandSubject;

    @BindView(R.id.ivExcludeImage)
    AppCompatImageView ivExcludeImage;
    @BindView(R.id.cbImage)
    AppCompatCheckBox cbImage;
    @BindView(R.id.tvImageSize)
    AppCompatTextView tvImageSize;
    @BindView(R.id.ivExpand)
    AppCompatImageView ivExpand;

    public ExcludeScanViewHolder(Context context, View rootView, PublishSubject<ImageDetails> checkChangeSubject, PublishSubject<ImageDetails> expandSubject) {
        super(rootView);
        this.rootView = rootView;
        this.context = context;
        this.checkChangeSubject = checkChangeSubject;
        this.expandSubject = expandSubject;
        ButterKnife.bind(this, rootView);
    }

    public void bind(ImageDetails model) {
        // The listener is cleared before setChecked; otherwise, on a reused holder, setting the
        // new model's state would fire the previous model's listener, change that model's flag and
        // emit a change the user never made.
        cbImage.setOnCheckedChangeListener(null);
        cbImage.setChecked(model.isImageCheckBox());
        // The size text, the expand tap and the checkbox listener are all set inside this null
        // check, so without the image view the row gets none of them.
        if (ivExcludeImage != null) {
            try {
                // Center-crops into the view, shows iv_noimage while loading and on failure,
                // caches both source and resized results on disk, and asks for immediate priority.
                RequestOptions options = new RequestOptions().centerCrop().
                        placeholder(R.drawable.iv_noimage)
                        .error(R.drawable.iv_noimage).priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
                builder.transition(BitmapTransitionOptions.withCrossFade());
                // A copy at 20% of the full size is shown first, then cross-faded to the full
                // bitmap.
                builder.thumbnail(0.2f);
                builder.load(model.getImage());
                builder.apply(options);
                builder.into(ivExcludeImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvImageSize.setText(AppManager.getSize(model.getImageSize()));
            ivExpand.setOnClickListener(v -> expandSubject.onNext(model));
            cbImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    model.setImageCheckBox(isChecked);
                    checkChangeSubject.onNext(model);
                }
            });
        }
    }
}
