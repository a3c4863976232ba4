/*
 * ButterKnife binding for GiftCardsActivity. The constructor finds the back, more-coins and redeem
 * views in the given root and attaches debouncing click listeners that call back(), more() and
 * redeem() on the activity; unbind detaches them.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class GiftCardsActivity_ViewBinding implements Unbinder {
  private GiftCardsActivity target;

  private View backView;

  private View moreView;

  private View redeemView;

  public GiftCardsActivity_ViewBinding(final GiftCardsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, using the description to name the
    // bound method.
    view = Utils.findRequiredView(source, R.id.backArrowBtn, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreCoinsBtn, "method 'more'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.redeemBtn, "method 'redeem'");
    redeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redeem();
      }
    });
  }

  @Override
  public void unbind() {
    GiftCardsActivity target = this.target;
    // target is cleared first, so a second unbind call throws rather than touching the nulled
    // views; removing the listeners drops the views' references to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    redeemView.setOnClickListener(null);
    redeemView = null;
  }
}
