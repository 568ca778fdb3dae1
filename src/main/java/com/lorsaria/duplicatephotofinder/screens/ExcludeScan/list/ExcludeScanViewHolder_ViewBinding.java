/*
 * Fills the four view fields of an ExcludeScanViewHolder from its row view and clears them again
 * on unbind. Each lookup finds the view by ID and checks its type. If the layout lacks the view or
 * it has another type, the lookup throws, and the message names the field.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.list;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;

public class ExcludeScanViewHolder_ViewBinding implements Unbinder {
    private ExcludeScanViewHolder target;

    public ExcludeScanViewHolder_ViewBinding(ExcludeScanViewHolder target, View source) {
        this.target = target;

        target.ivExcludeImage = Utils.findRequiredViewAsType(source, R.id.ivExcludeImage, "field 'ivExcludeImage'", AppCompatImageView.class);
        target.cbImage = Utils.findRequiredViewAsType(source, R.id.cbImage, "field 'cbImage'", AppCompatCheckBox.class);
        target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tvImageSize, "field 'tvImageSize'", AppCompatTextView.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ExcludeScanViewHolder target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.ivExcludeImage = null;
        target.cbImage = null;
        target.tvImageSize = null;
        target.ivExpand = null;
    }
}
