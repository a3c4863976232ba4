/*
 * Connects a LogoutDialog's ok and cancel views to its ok method when the binding is created, and
 * detaches both listeners again on unbind.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  private View viewOk;

  private View viewCancel;

  public LogoutDialog_ViewBinding(LogoutDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, using the quoted text in its message;
    // the debouncing listener suppresses quick repeat taps.
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, and it is all that tells ok which of the two buttons was
        // pressed.
        target.ok(v);
      }
    });
    // Cancel is routed to the same handler as OK
    view = Utils.findRequiredView(source, R.id.cancel, "method 'ok'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; clearing target first is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
