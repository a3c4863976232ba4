/*
 * Wires the bet sheet's bet, decrease and increase buttons to one debounced listener that calls
 * BetSheet.bet with the clicked view, and detaches them on unbind. After unbind, target is null,
 * so a second call throws.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class BetSheet_ViewBinding implements Unbinder {
  private BetSheet target;

  private View betView;

  private View decreaseView;

  private View increaseView;

  /**
   * The three buttons route to bet(), which tells them apart by id.
   */
  public BetSheet_ViewBinding(final BetSheet target, View source) {
    this.target = target;

    // The three views share this single listener instance, so bet() has to branch on clickedView's
    // id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bet(clickedView);
      }
    };
    // findRequiredView throws when the layout lacks the id; the quoted text names the bound method
    // in that error.
    betView = Utils.findRequiredView(source, R.id.bet, "method 'bet'");
    betView.setOnClickListener(listener);
    decreaseView = Utils.findRequiredView(source, R.id.decrease, "method 'bet'");
    decreaseView.setOnClickListener(listener);
    increaseView = Utils.findRequiredView(source, R.id.increase, "method 'bet'");
    increaseView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    betView.setOnClickListener(null);
    betView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
  }
}
