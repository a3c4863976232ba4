/*
 * Binding for HistoryDialog that assigns its recycler and noHistoryText fields directly and sends
 * clicks on the close view to okClick through a debouncing listener. unbind also nulls those two
 * fields, so the dialog cannot use them after unbinding. A second unbind throws
 * IllegalStateException.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

public final class HistoryDialog_ViewBinding implements Unbinder {
  private HistoryDialog target;

  private View closeView;

  public HistoryDialog_ViewBinding(HistoryDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, and fails if the id is missing or the
    // view has another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noHistoryText = Utils.findRequiredViewAsType(source, R.id.noHistoryText, "field 'noHistoryText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'okClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.okClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the dialog's fields be nulled after this.target has been cleared.
    HistoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.noHistoryText = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
