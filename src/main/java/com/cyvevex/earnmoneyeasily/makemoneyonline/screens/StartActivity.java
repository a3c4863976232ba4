/*
 * Entry screen that either skips ahead to MainActivity when a login and a password are both
 * stored, or shows the layout and binds its two buttons. A click on either button passes
 * NoOpAction and a callback to ViewScaleAnimator.playClickEffect. That callback opens a chain of
 * dialogs from the base activity's dialogs manager, each one started by the previous dialog's
 * callback. The last callback in each chain calls navigateToMain, which starts MainActivity and
 * finishes this screen.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ViewScaleAnimator;

import java.util.HashMap;

public final class StartActivity extends BaseActivity {

    private HashMap viewCache;

    /**
     * Starts MainActivity with the clear-top and clear-task flags, then finishes this activity so
     * it is not left on the back stack.
     */
    private final void openMain() {
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    /**
     * The generated StartActivity_ViewBinding binds both buttons here. The view id picks the
     * dialog chain; any other id reaches default and opens nothing.
     */
    @OnClick({R.id.login, R.id.register})
    public final void control(View view) {
        // Fails on a null view before any animation starts.
        Intrinsics.checkParameterIsNotNull(view, "v");
        new ViewScaleAnimator().playClickEffect(view, NoOpAction.INSTANCE, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                switch(view.getId()) {
                    case R.id.login:
                        // Login chain: the login dialog, then on its callback a success alert,
                        // whose ok callback leaves for MainActivity.
                        getDialogsManager().showLoginDialog(getSupportFragmentManager(), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                getDialogsManager().showAlertDialog(getSupportFragmentManager(), "You've been sucessfully logged in!", new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        navigateToMain(StartActivity.this);
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        break;
                    case R.id.register:
                        // The register chain puts a welcome dialog between the success alert and
                        // the move to MainActivity.
                        getDialogsManager().showRegisterDialog(getSupportFragmentManager(), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                getDialogsManager().showAlertDialog(getSupportFragmentManager(), "You've been successfully signed up!", new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        getDialogsManager().showWelcomeDialog(getSupportFragmentManager(), new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                navigateToMain(StartActivity.this);
                                                return Unit.INSTANCE;
                                            }
                                        });
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_start);
        // Both stored credentials present: skip the start screen
        if (getPreferencesManager().get(PreferencesManager.Companion.getLoginKey(), "").length() != 0 & getPreferencesManager().get(PreferencesManager.Companion.getPasswordKey(), "").length() != 0) {
            this.openMain();
        } else {
            this.bindViews();
        }
    }

    /**
     * Static bridge that the nested anonymous callbacks use to run the private openMain on this
     * activity.
     */
    public static final void navigateToMain(StartActivity startActivity) {
        startActivity.openMain();
    }

    /**
     * Looks each id up once with findViewById and caches it in a lazily created map. A null result
     * is stored, but a null get counts as a miss, so that id is looked up again on the next call.
     */
    @Override
    public View findView(int id) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
