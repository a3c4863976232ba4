/*
 * Wires the ok and cancel views of the dialog layout to AdvAlertDialog.ok through debouncing
 * listeners, so both buttons share one handler that switches on the clicked id. It holds both
 * views only to remove their listeners in unbind, which throws IllegalStateException if called
 * again.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class AdvAlertDialog_ViewBinding implements Unbinder {
  private AdvAlertDialog target;

  private View okView;

  private View cancelView;

  public AdvAlertDialog_ViewBinding(AdvAlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ok(clickedView);
      }
    });
    // The description names the handler method shared by both buttons, for the missing-view error.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'ok'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ok(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
