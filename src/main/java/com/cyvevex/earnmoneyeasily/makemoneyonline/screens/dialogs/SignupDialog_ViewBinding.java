/*
 * Binds a SignupDialog's signup view to login and its signupCancel view to cancel with debounced
 * click listeners, and detaches both on unbind.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class SignupDialog_ViewBinding implements Unbinder {
  private SignupDialog target;

  private View viewSignup;

  private View viewSignupCancel;

  public SignupDialog_ViewBinding(final SignupDialog target, View source) {
    this.target = target;

    View view;
    // The signup view's handler is login; findRequiredView throws with this description if the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.signup, "method 'login'");
    viewSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.signupCancel, "method 'cancel'");
    viewSignupCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; nulling target and the listeners lets the views drop their hold on
    // the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSignup.setOnClickListener(null);
    viewSignup = null;
    viewSignupCancel.setOnClickListener(null);
    viewSignupCancel = null;
  }
}
