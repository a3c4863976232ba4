/*
 * ButterKnife binding that finds the login and register views and sends clicks on each, through a
 * debouncing listener, to StartActivity.control. It keeps both views so that unbind can detach
 * their listeners. unbind clears the target first and throws IllegalStateException on a second
 * call.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View loginView;

  private View registerView;

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source, and names the bound method in
    // its message.
    view = Utils.findRequiredView(source, R.id.login, "method 'control'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.control(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'control'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.control(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
