/*
 * Wires the exit view of a NoInternetDialog to its exit method on construction, and removes that
 * listener on unbind.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class NoInternetDialog_ViewBinding implements Unbinder {
  private NoInternetDialog target;

  private View viewExit;

  public NoInternetDialog_ViewBinding(final NoInternetDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no exit view; taps are debounced, and exit gets no view argument.
    view = Utils.findRequiredView(source, R.id.exit, "method 'exit'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
