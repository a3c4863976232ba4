/*
 * Routes clicks on the login view to LoginDialog.login and clicks on loginCancel to
 * LoginDialog.cancel, each through a debouncing listener. Both views are kept only so that unbind
 * can detach their listeners, and unbind throws IllegalStateException if called twice.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  private View loginView;

  private View cancelView;

  public LoginDialog_ViewBinding(LoginDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.login();
      }
    });
    // Cancel is bound to the loginCancel id, not the cancel id that the alert dialogs use.
    view = Utils.findRequiredView(source, R.id.loginCancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
