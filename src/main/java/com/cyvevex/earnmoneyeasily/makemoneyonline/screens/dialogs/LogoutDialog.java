/*
 * Confirmation dialog with ok and cancel buttons, inflated from dialog_logout with no text to fill
 * in. Callers pass both callbacks to the two-argument constructor. A click on either button
 * dismisses the dialog and then runs the callback for that id. onCreateView removes the title,
 * clears the window background and binds the clicks through ButterKnife. findCachedView holds
 * looked-up views until onDestroyView empties the map.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

import java.util.HashMap;

/**
 * Confirmation dialog with required ok and cancel callbacks; they are final and are lost if the
 * system recreates the fragment, so it closes then (BaseDialog.rebuilt).
 */
@SuppressLint({"ValidFragment"})
public final class LogoutDialog extends BaseDialog {
    private HashMap viewCache;
    private final Function0<Unit> onOkAction;
    private final Function0<Unit> onCancelAction;

    /** For the system only; see BaseDialog.rebuilt. */
    public LogoutDialog() {
        // Final fields must be assigned in every constructor, hence the explicit nulls here.
        this.onOkAction = null;
        this.onCancelAction = null;
        rebuilt = true;
    }

    public LogoutDialog(Function0<Unit> onOk, Function0<Unit> onCancel) {
        super();
        // Both checks throw before the final fields are set, so a caller-built dialog never holds
        // a null callback.
        Intrinsics.checkParameterIsNotNull(onOk, "onOk");
        Intrinsics.checkParameterIsNotNull(onCancel, "onCancel");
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
        // Throws if getDialog returned null, as when the fragment is not shown as a dialog.
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        // Removing the title bar must come before the content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view;
        // A null inflater leaves view null, which throwNpe turns into NullPointerException.
        if (inflater != null) {
            view = inflater.inflate(R.layout.dialog_logout, container, false);
        } else {
            view = null;
        }

        if (view == null) {
            Intrinsics.throwNpe();
        }

        // Attaches the ok and cancel listeners; there is no text view to fill.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views of the destroyed layout so they cannot be returned later.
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
