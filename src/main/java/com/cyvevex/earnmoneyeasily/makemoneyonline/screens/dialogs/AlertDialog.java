/*
 * Message dialog with a single ok button. It closes and then runs the caller's callback. Callers
 * pass the text and the callback. onCreateView drops the title bar, clears the window background,
 * inflates dialog_info, binds the ok click and shows the text in the alert view. findCachedView
 * keeps looked-up views for one layout lifetime, and onDestroyView clears them.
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
 * ValidFragment is suppressed because the constructor takes the text and the callback. After
 * recreation, the no-argument constructor leaves both null.
 */
@SuppressLint({"ValidFragment"})
public final class AlertDialog extends BaseDialog {
    private HashMap viewCache;
    private String alertText;
    private Function0<Unit> onOkAction;

    /** For the system only; see BaseDialog.rebuilt. */
    public AlertDialog() {
        rebuilt = true;
    }

    public AlertDialog(String alert, Function0<Unit> onOk) {
        super();
        // Both checks throw before assignment, so a caller-built dialog always has text and a
        // callback.
        Intrinsics.checkParameterIsNotNull(alert, "alert");
        Intrinsics.checkParameterIsNotNull(onOk, "onOk");
        this.alertText = alert;
        this.onOkAction = onOk;
    }


    @OnClick(R.id.ok)
    public final void ok() {
        this.dismiss();
        this.onOkAction.invoke();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        // The title bar is removed before the content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view;
        if (inflater != null) {
            // A null inflater leads to the throwNpe below instead of returning a null view.
            view = inflater.inflate(R.layout.dialog_info, container, false);
        } else {
            view = null;
        }

        if (view == null) {
            Intrinsics.throwNpe();
        }

        // Attaches the ok listener through AlertDialog_ViewBinding; it needs the inflated view.
        ButterKnife.bind(this, view);
        TextView alertView = view.findViewById(R.id.alert);
        Intrinsics.checkExpressionValueIsNotNull(alertView, "view.alert");
        alertView.setText(this.alertText);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
