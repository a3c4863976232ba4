/*
 * Dialog fragment that shows a text with ok and cancel buttons and runs the matching callback once
 * it has asked to close. Callers build it with the text and both callbacks. onCreateView removes
 * the title bar, makes the window background transparent, inflates dialog_adv_info, binds the
 * click handler through ButterKnife and writes the text into the alert view. findCachedView keeps
 * a map from id to view for the current layout, and onDestroyView empties it.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

import java.util.HashMap;

/**
 * The constructor takes arguments, which the lint rule on valid fragments flags; if the system
 * recreates the fragment, these fields are not restored, so it closes (BaseDialog.rebuilt).
 */
@SuppressLint({"ValidFragment"})
public final class AdvAlertDialog extends BaseDialog {
    private HashMap viewCache;
    // The text and both callbacks are set only by the three-argument constructor, so they stay
    // null after the system recreates the fragment.
    private String alertText;
    private Function0<Unit> onCancelAction;
    private Function0<Unit> onOkAction;

    /** For the system only; see BaseDialog.rebuilt. */
    public AdvAlertDialog() {
        rebuilt = true;
    }

    public AdvAlertDialog(String alert, Function0<Unit> onOk, Function0<Unit> onCancel) {
        super();
        // Each check runs before any field is assigned, so a dialog built this way never holds a
        // null text or callback.
        Intrinsics.checkParameterIsNotNull(alert, "alert");
        Intrinsics.checkParameterIsNotNull(onOk, "onOk");
        Intrinsics.checkParameterIsNotNull(onCancel, "onCancel");
        this.alertText = alert;
        this.onOkAction = onOk;
        this.onCancelAction = onCancel;
    }


    @OnClick({R.id.ok, R.id.cancel})
    public final void ok(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        this.dismiss();
        switch (v.getId()) {
            case R.id.ok:
                this.onOkAction.invoke();
                break;
            case R.id.cancel:
                this.onCancelAction.invoke();
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        // Throws if getDialog returned null, which happens when the fragment is not shown as a
        // dialog.
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        // The title bar has to be removed before the content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default window background so that only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view;
        // A null inflater leaves view null; throwNpe then raises NullPointerException rather than
        // returning null to the fragment.
        if (inflater != null) {
            view = inflater.inflate(R.layout.dialog_adv_info, container, false);
        } else {
            view = null;
        }

        if (view == null) {
            Intrinsics.throwNpe();
        }

        // Binding must follow inflation. It attaches the ok and cancel listeners through
        // AdvAlertDialog_ViewBinding.
        ButterKnife.bind(this, view);
        TextView alertView = view.findViewById(R.id.alert);
        Intrinsics.checkExpressionValueIsNotNull(alertView, "view.alert");
        alertView.setText(this.alertText);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops views of the destroyed layout from being returned once a new
        // layout is created.
        this.clearViewCache();
    }

    @Override
    public View findCachedView(int id) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(id);
        if(view == null)  {
            View rootView = this.getView();
            if(rootView == null) {
                view = null;
            } else {
                view = rootView.findViewById(id);
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if(viewCache != null) {
            viewCache.clear();
        }
    }
}
