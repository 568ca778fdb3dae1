/*
 * Wires the three view fields of ExitActivity and the click handling for its two buttons, then
 * undoes all of it on unbind. Each button gets a DebouncingOnClickListener that calls
 * onViewClicked, so a second tap arriving before the debounce resets is dropped. The button views
 * are kept in fields so unbind can detach those listeners.
 */
package com.lorsaria.duplicatephotofinder.screens.exit;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;

public class ExitActivity_ViewBinding implements Unbinder {
  private ExitActivity target;

  private View btnYesView;

  private View btnNoView;

  public ExitActivity_ViewBinding(final ExitActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if btnYes is missing, the constructor throws and names both the field and
    // the click method that needed it.
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", AppCompatButton.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlContent gets no listener, so no view is stored for it to clean up in unbind.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws instead of clearing twice.
    this.target = null;

    target.btnYes = null;
    target.btnNo = null;
    target.rlContent = null;

    // The listeners capture target, so removing them keeps the button views from holding the
    // activity after unbind.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
