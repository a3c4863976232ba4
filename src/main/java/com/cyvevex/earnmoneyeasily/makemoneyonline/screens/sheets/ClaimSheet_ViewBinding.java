/*
 * Hooks the claim sheet's claim and moreCoins buttons to ClaimSheet.claim with the clicked view,
 * each through its own debounced listener, and detaches both on unbind. After unbind, target is
 * null and a repeat call throws.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class ClaimSheet_ViewBinding implements Unbinder {
  private ClaimSheet target;

  private View claimView;

  private View moreCoinsView;

  /**
   * Both buttons route to claim(), which tells them apart by id.
   */
  public ClaimSheet_ViewBinding(final ClaimSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id; the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.claim, "method 'claim'");
    claimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.claim(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreCoins, "method 'claim'");
    moreCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.claim(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops their references to the sheet.
    claimView.setOnClickListener(null);
    claimView = null;
    moreCoinsView.setOnClickListener(null);
    moreCoinsView = null;
  }
}
