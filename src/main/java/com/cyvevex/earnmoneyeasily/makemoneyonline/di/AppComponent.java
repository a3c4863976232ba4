/*
 * Declares where injection can start: each app class that receives injected fields has one inject
 * overload, and AppModule is the only module listed to supply the objects.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.MyApplication;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.BaseActivity;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.HistoryDialog;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.LoginDialog;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.PromocodeDialog;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.SignupDialog;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.BaseSheetDialog;

import dagger.Component;

/**
 * DaggerAppComponent implements this interface. Build it first, then call the matching inject
 * overload before the target reads its injected fields.
 */
@Component(modules = {AppModule.class})
public interface AppComponent {

    void inject(MyApplication myApplication);

    void inject(BaseActivity baseActivity);

    void inject(HistoryDialog historyDialog);

    void inject(LoginDialog loginDialog);

    void inject(PromocodeDialog promocodeDialog);

    void inject(SignupDialog signupDialog);

    void inject(BaseSheetDialog sheetFragment);

}
