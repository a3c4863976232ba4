/*
 * Hooks a PromocodeDialog's enter view to invite and its skip view to skip, both through debounced
 * click listeners, and undoes this on unbind.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class PromocodeDialog_ViewBinding implements Unbinder {
  private PromocodeDialog target;

  private View viewEnter;

  private View viewSkip;

  public PromocodeDialog_ViewBinding(final PromocodeDialog target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no enter view, so a missing id shows up as
    // soon as the dialog binds.
    view = Utils.findRequiredView(source, R.id.enter, "method 'invite'");
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "method 'skip'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind; the listeners are cleared so the views stop holding the
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewEnter.setOnClickListener(null);
    viewEnter = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
