/*
 * Wires every inject method to one MembersInjector. Each MembersInjector fills the target's fields
 * from providers that wrap the module's provide methods. The Builder requires two modules,
 * appModule and configModule. Providers are created once, in initialize, when the component is
 * constructed, but none of them caches its result. So each injection gets new helper objects,
 * apart from the database, which its module keeps. Some providers are shared across several
 * injectors.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.MyApplication;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.MyApplicationInjector;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SessionManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SheetLauncher;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ViewScaleAnimator;
import com.cyvevex.earnmoneyeasily.makemoneyonline.db.database.HistoryDatabase;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.BaseActivity;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.BaseActivity_MembersInjector;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.HistoryDialog;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.HistoryDialog_MembersInjector;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.LoginDialog;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.LoginDialog_MembersInjector;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.PromocodeDialog;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.PromocodeDialog_MembersInjector;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.SignupDialog;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.SignupDialog_MembersInjector;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.BaseSheetDialog;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetFragmentMembersInjector;
import com.yandex.metrica.YandexMetricaConfig;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Component built from AppModule and AppModule. Providers are created once at construction, but
 * none is scoped, so each injection asks its module for a new object.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Each provider wraps one module method and is passed to every injector that needs that type.
     */
    private Provider<PreferencesManager> preferencesManagerProvider;
    private Provider<CoinStorage> coinStorageProvider;
    private Provider<DialogsManager> dialogsManagerProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<ViewScaleAnimator> viewScaleAnimatorProvider;
    private Provider<SheetLauncher> sheetLauncherProvider;
    private Provider<HistoryDatabase> historyDatabaseProvider;
    /**
     * Each MembersInjector assigns one target class's fields from the providers it was created
     * with.
     */
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private Provider<CalligraphyConfig> calligraphyConfigProvider;
    private Provider<YandexMetricaConfig.Builder> yandexConfigBuilderProvider;
    private MembersInjector<MyApplication> applicationMembersInjector;
    private MembersInjector<LoginDialog> loginDialogMembersInjector;
    private MembersInjector<SignupDialog> signupDialogMembersInjector;
    private MembersInjector<PromocodeDialog> promocodeDialogMembersInjector;
    private MembersInjector<HistoryDialog> historyDialogMembersInjector;
    private MembersInjector<BaseSheetDialog> sheetMembersInjector;

    /**
     * Reached only through Builder.build, which has already checked that both modules are set.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Usage: set appModule and configModule, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Every provider must be assigned before any injector that takes it,
     * because each create call copies the current field value. An injector moved above its
     * providers would capture null.
     */
    private void initialize(final Builder builder) {
        this.preferencesManagerProvider = PreferencesManagerFactory.create(builder.appModule);
        this.coinStorageProvider = CoinStorageFactory.create(builder.appModule);
        this.sessionManagerProvider = SessionManagerFactory.create(builder.appModule);
        this.dialogsManagerProvider = DialogsManagerFactory.create(builder.appModule);
        this.viewScaleAnimatorProvider = ViewScaleAnimatorFactory.create(builder.appModule);
        this.sheetLauncherProvider = SheetLauncherFactory.create(builder.appModule);
        // The database, font config and Metrica builder come from configModule; every other helper
        // comes from appModule. So the cached database lives in whichever module was passed as
        // configModule.
        this.historyDatabaseProvider = HistoryDatabaseFactory.create(builder.configModule);
        // BaseActivity receives seven helpers: preferences, coins, session, dialogs, animator,
        // sheet launcher and database. The arguments must follow the order that create expects.
        this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(this.preferencesManagerProvider,
                this.coinStorageProvider, this.sessionManagerProvider, this.dialogsManagerProvider, this.viewScaleAnimatorProvider,
                this.sheetLauncherProvider, this.historyDatabaseProvider);
        this.calligraphyConfigProvider = CalligraphyConfigFactory.create(builder.configModule);
        this.yandexConfigBuilderProvider = MetricaConfigFactory.create(builder.configModule);
        // The application receives the font config, coins, preferences and the Metrica builder, in
        // that order.
        this.applicationMembersInjector = MyApplicationInjector.create(this.calligraphyConfigProvider,
                this.coinStorageProvider, this.preferencesManagerProvider, this.yandexConfigBuilderProvider);
        // The login, signup and promocode dialogs all receive the same four providers: session,
        // preferences, coins and dialogs manager.
        this.loginDialogMembersInjector = LoginDialog_MembersInjector.create(this.sessionManagerProvider,
                this.preferencesManagerProvider, this.coinStorageProvider, this.dialogsManagerProvider);
        this.signupDialogMembersInjector = SignupDialog_MembersInjector.create(this.sessionManagerProvider,
                this.preferencesManagerProvider, this.coinStorageProvider, this.dialogsManagerProvider);
        this.promocodeDialogMembersInjector = PromocodeDialog_MembersInjector.create(this.sessionManagerProvider,
                this.preferencesManagerProvider, this.coinStorageProvider, this.dialogsManagerProvider);
        // The history dialog needs only the database and the scale animator.
        this.historyDialogMembersInjector = HistoryDialog_MembersInjector.create(this.historyDatabaseProvider,
                this.viewScaleAnimatorProvider);
        // Sheet dialogs receive the dialogs manager, animator, preferences and coins.
        this.sheetMembersInjector = SheetFragmentMembersInjector.create(this.dialogsManagerProvider,
                this.viewScaleAnimatorProvider, this.preferencesManagerProvider, this.coinStorageProvider);
    }

    @Override
    public void inject(MyApplication myApplication) {
        // Delegates to the injector prepared in initialize. Helpers are built at this point, so
        // each call yields new objects.
        this.applicationMembersInjector.injectMembers(myApplication);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
        this.baseActivityMembersInjector.injectMembers(baseActivity);
    }

    @Override
    public void inject(HistoryDialog historyDialog) {
        this.historyDialogMembersInjector.injectMembers(historyDialog);
    }

    @Override
    public void inject(LoginDialog loginDialog) {
        this.loginDialogMembersInjector.injectMembers(loginDialog);
    }

    @Override
    public void inject(PromocodeDialog promocodeDialog) {
        this.promocodeDialogMembersInjector.injectMembers(promocodeDialog);
    }

    @Override
    public void inject(SignupDialog signupDialog) {
        this.signupDialogMembersInjector.injectMembers(signupDialog);
    }

    @Override
    public void inject(BaseSheetDialog sheetFragment) {
        this.sheetMembersInjector.injectMembers(sheetFragment);
    }

    /**
     * Collects both modules, and both are required. Nothing stops the same AppModule instance from
     * being passed to each setter.
     */
    public static final class Builder {

        private AppModule appModule;
        private AppModule configModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // Rejects null right away with a NullPointerException rather than waiting until build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder configModule(AppModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        /**
         * Throws IllegalStateException if either module was never set. Both messages name
         * AppModule because both slots share that type.
         */
        public AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else if (this.configModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent(this);
            }
        }
    }
}
