/*
 * Binds one excluded-video row. It shows the thumbnail through Glide, the formatted size and the
 * checkbox state from an ImageDetails, and forwards user actions to the two subjects the adapter
 * passed in. A checkbox change writes the new state into the ImageDetails before emitting it on
 * checkSubject, and a tap on the expand icon emits the item on expandSubject. Because holders are
 * reused for different items, bindImage resets the listeners each time it runs.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.list;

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

public class ExcludeScanViewVideoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivExcludeImage)
    AppCompatImageView ivExcludeImage;
    @BindView(R.id.cbImage)
    AppCompatCheckBox cbImage;
    @BindView(R.id.tvImageSize)
    AppCompatTextView tvImageSize;
    @BindView(R.id.ivExpand)
    AppCompatImageView ivExpand;

    private View rootView;
    private Context context;
    private PublishSubject<ImageDetails> checkSubject;
    private PublishSubject<ImageDetails> expandSubject;


    /**
     * Constructor is called by onCreateViewHolder method of the adapter
     */
    public ExcludeScanViewVideoHolder(Context context, View itemView, PublishSubject<ImageDetails> checkSubject, PublishSubject<ImageDetails> expandSubject) {
        super(itemView);

        this.rootView = itemView;
        this.context = context;
        this.checkSubject = checkSubject;
        this.expandSubject = expandSubject;

        // Fills the @BindView fields from itemView; bindImage depends on these being set.
        ButterKnife.bind(this, itemView);
    }

    /**
     * this method bind the image details and view to adapter items
     *
     * @param videos ImageDetails model
     */
    public void bindImage(ImageDetails videos) {

        // The listener is cleared before setChecked. Otherwise, on a reused holder, setting the
        // state would fire the previous listener, flip the previous item's flag and emit a
        // spurious check event.
        cbImage.setOnCheckedChangeListener(null);
        cbImage.setChecked(videos.isImageCheckBox());
        // If the image view is absent, only the checkbox state is bound, with no image, size or
        // listeners.
        if (ivExcludeImage != null) {

            try{
                // Images are center-cropped and use the same placeholder while loading and on
                // error. They load at immediate priority, and both original and transformed data
                // are cached on disk.
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.iv_noimage).
                        error(R.drawable.iv_noimage).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL);

                RequestBuilder<Bitmap> glideBuilder = Glide.with(context).asBitmap();
                glideBuilder.transition(BitmapTransitionOptions.withCrossFade());

                // A multiplier of 0.2 first shows a thumbnail at a fifth of the target size while
                // the full image loads.
                glideBuilder.thumbnail(0.2f);

                glideBuilder.load(videos.getImage());
                glideBuilder.apply(options);
                glideBuilder.into(ivExcludeImage);
            }catch (Exception e){
                e.printStackTrace();
            }
            tvImageSize.setText(AppManager.getSize(videos.getImageSize()));

            ivExpand.setOnClickListener(view -> {
                expandSubject.onNext(videos);
            });

            // Installed after setChecked above, so only user toggles reach checkSubject. The item
            // is updated before emitting so subscribers read the new flag.
            cbImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    videos.setImageCheckBox(isChecked);
                    checkSubject.onNext(videos);
                }
            });
        }


    }
}
