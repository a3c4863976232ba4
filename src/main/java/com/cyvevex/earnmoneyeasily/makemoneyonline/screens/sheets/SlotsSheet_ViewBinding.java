/*
 * Binds the slots sheet: spinButton and quickSpin share one debounced listener that calls
 * SlotsSheet.spin with the clicked view, and target.lives receives the three hearts as life1,
 * life2, life3. unbind detaches both buttons and makes a second call throw.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class SlotsSheet_ViewBinding implements Unbinder {
  private SlotsSheet target;

  private View spinView;

  private View quickSpinView;

  /**
   * Binds the three hearts in order; both spin buttons route to spin().
   */
  public SlotsSheet_ViewBinding(final SlotsSheet target, View source) {
    this.target = target;

    // Because one listener serves both buttons, spin() must read clickedView's id to tell them
    // apart.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.spin(clickedView);
      }
    };
    spinView = Utils.findRequiredView(source, R.id.spinButton, "method 'spin'");
    spinView.setOnClickListener(listener);
    quickSpinView = Utils.findRequiredView(source, R.id.quickSpin, "method 'spin'");
    quickSpinView.setOnClickListener(listener);
    target.lives = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.life1, "field 'lives'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.life2, "field 'lives'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.life3, "field 'lives'", ImageView.class));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // target.lives is left as is; only the listeners and view references are dropped.
    spinView.setOnClickListener(null);
    spinView = null;
    quickSpinView.setOnClickListener(null);
    quickSpinView = null;
  }
}
