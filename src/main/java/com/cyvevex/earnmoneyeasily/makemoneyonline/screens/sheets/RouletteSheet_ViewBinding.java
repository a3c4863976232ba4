/*
 * Binds the roulette sheet's views: the wheel's debounced click calls RouletteSheet.spin, and
 * target.lives receives the three heart images in the order life1, life2, life3.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class RouletteSheet_ViewBinding implements Unbinder {
  private RouletteSheet target;

  private View rouletteView;

  /**
   * Binds the three hearts in order and the wheel to spin().
   */
  public RouletteSheet_ViewBinding(final RouletteSheet target, View source) {
    this.target = target;

    rouletteView = Utils.findRequiredView(source, R.id.roulette, "method 'spin'");
    rouletteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.spin();
      }
    });
    // findRequiredViewAsType throws if an id is absent or is not an ImageView, so lives gets
    // exactly three entries.
    target.lives = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.life1, "field 'lives'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.life2, "field 'lives'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.life3, "field 'lives'", ImageView.class));
  }

  @Override
  public void unbind() {
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the click listener is cleared; target.lives keeps its array.
    target = null;

    rouletteView.setOnClickListener(null);
    rouletteView = null;
  }
}
