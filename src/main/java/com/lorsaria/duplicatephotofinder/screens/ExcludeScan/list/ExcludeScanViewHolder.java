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

import d.a.a.c_2;
import d.a.a.g_2;
import d.a.a.n.o.i;
import d.a.a.n.q.c.f_2;
import d.a.a.r.e_2;

import f.a.j.a;

/**
 * Row for one excluded image. Checkbox toggles and expand taps go out through the two subjects the
 * adapter shares with every row.
 */
public class ExcludeScanViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private Context context;
    private a<ImageDetails> checkChangeSubject;
    private a<ImageDetails> expandSubject;

    @BindView(R.id.ivExcludeImage)
    AppCompatImageView ivExcludeImage;
    @BindView(R.id.cbImage)
    AppCompatCheckBox cbImage;
    @BindView(R.id.tvImageSize)
    AppCompatTextView tvImageSize;
    @BindView(R.id.ivExpand)
    AppCompatImageView ivExpand;

    public ExcludeScanViewHolder(Context context, View rootView, a<ImageDetails> checkChangeSubject, a<ImageDetails> expandSubject) {
        super(rootView);
        this.rootView = rootView;
        this.context = context;
        this.checkChangeSubject = checkChangeSubject;
        this.expandSubject = expandSubject;
        ButterKnife.bind(this, rootView);
    }

    public void bind(ImageDetails model) {
        // The listener is cleared before setChecked. Otherwise restoring a recycled row's state
        // would fire the previous model's listener and report a change nobody made.
        cbImage.setOnCheckedChangeListener(null);
        cbImage.setChecked(model.isImageCheckBox());
        // When the image view is null, the size text and both listeners are left unset for this
        // model.
        if (ivExcludeImage != null) {
            // Load errors are caught and printed, so one unreadable file does not stop the row
            // from binding.
            try {
                e_2 options = new e_2().c().
                        U(R.drawable.iv_noimage)
                        .k(R.drawable.iv_noimage).V(g_2.IMMEDIATE)
                        .h(i.a_4);
                d.a.a.i<Bitmap> builder = c_2.s(context).e();
                builder.r(f_2.h());
                builder.q(0.2f);
                builder.n(model.getImage());
                builder.a(options);
                builder.k(ivExcludeImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvImageSize.setText(AppManager.getSize(model.getImageSize()));
            ivExpand.setOnClickListener(v -> expandSubject.e(model));
            cbImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The model is updated before it is emitted, so subscribers read the new state
                    // from it.
                    model.setImageCheckBox(isChecked);
                    checkChangeSubject.e(model);
                }
            });
        }
    }
}
