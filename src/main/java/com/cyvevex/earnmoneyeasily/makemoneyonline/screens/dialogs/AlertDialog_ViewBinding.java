/*
 * Attaches a debouncing click listener to the ok view that calls AlertDialog.ok, and keeps the
 * view so that unbind can remove it. unbind clears the target first and throws
 * IllegalStateException if called again.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class AlertDialog_ViewBinding implements Unbinder {
  private AlertDialog target;

  private View okView;

  public AlertDialog_ViewBinding(AlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the no-argument ok, so the clicked view is not passed on.
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
