/*
 * Created by ButterKnife.bind in RateusDialog.onCreateView; it looks up both buttons in the
 * inflated layout and gives each a debounced listener, and unbind removes them and drops the
 * dialog reference.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

/**
 * Routes both ok and cancel on a RateusDialog to onButtonClick(View), which switches on the clicked
 * view's id.
 */
public final class RateusDialog_ViewBinding implements Unbinder {
  private RateusDialog target;

  private View viewOk;

  private View viewCancel;

  public RateusDialog_ViewBinding(final RateusDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks ok; the description text names the method for the error.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onButtonClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v matters: onButtonClick picks its branch from v's id.
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onButtonClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
