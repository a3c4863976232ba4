/*
 * Supplies the app's helpers and library configuration from a single Context. Most provide methods
 * construct a new object on every call. The Room history database is the exception: it is created
 * once and kept in a field. The Calligraphy font config and the Yandex Metrica config builder are
 * also assembled here from resources and asset paths.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SessionManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SheetLauncher;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ViewScaleAnimator;
import com.cyvevex.earnmoneyeasily.makemoneyonline.db.database.HistoryDatabase;
import com.yandex.metrica.YandexMetricaConfig;

import dagger.Module;
import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Dagger module. Provides necessary for Application.
 */
@Module
public final class AppModule {

    /**
     * Used by every provide method below, so the module holds this context for as long as the
     * module itself lives.
     */
    private Context context;
    /**
     * Starts as null and is filled on the first provideHistoryDatabase call; later calls return
     * the same instance.
     */
    private HistoryDatabase historyDatabase;

    public AppModule(Context context) {
        // Fails fast on a null context, so no provide method ever receives one.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Provides
    public final PreferencesManager providePreferencesManager() {
        // Each call returns a fresh PreferencesManager. Nothing here caches it, so two injections
        // get two separate objects.
        return new PreferencesManager(context);
    }

    @Provides
    public final CoinStorage provideCoinStorage() {
        return new CoinStorage(context);
    }

    @Provides
    public final SessionManager provideSessionManager() {
        return new SessionManager(context);
    }

    @Provides
    public final DialogsManager provideDialogsManager() {
        return new DialogsManager();
    }

    @Provides
    public final ViewScaleAnimator provideViewScaleAnimator() {
        return new ViewScaleAnimator();
    }

    @Provides
    public final SheetLauncher provideSheetLauncher() {
        return new SheetLauncher();
    }

    @Provides
    public final Context provideContext() {
        return context;
    }

    @Provides
    public final YandexMetricaConfig.Builder provideMetricaConfigBuilder() {
        // Returns the builder before it is built, keyed by the metrica string resource, so the
        // receiver can add more options before building.
        return YandexMetricaConfig.newConfigBuilder(context.getResources().getString(R.string.metrica));
    }

    @Provides
    public final CalligraphyConfig provideCalligraphyConfig() {
        // Sets the default font from the assets path fonts/centurygothic_regular.ttf; a view can
        // name another font through the fontPath attribute.
        return new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/centurygothic_regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();
    }

    /**
     * The method is synchronized so that the null check and the creation happen together. Two
     * threads asking at the same time therefore cannot both build a database.
     */
    @Provides
    public final synchronized HistoryDatabase provideHistoryDatabase() {
        // One Room instance per module; every screen passes the application's module, so all
        // injections share one open "history_database". Main-thread queries are allowed, so DAO
        // calls made from the UI thread do not throw.
        if (historyDatabase == null) {
            historyDatabase = Room.databaseBuilder(context, HistoryDatabase.class, "history_database").allowMainThreadQueries().build();
        }
        return historyDatabase;
    }

}
