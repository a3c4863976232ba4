package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.cyvevex.earnmoneyeasily.makemoneyonline.R;
import com.cyvevex.earnmoneyeasily.makemoneyonline.db.database.HistoryDatabase;
import com.yandex.metrica.YandexMetricaConfig;

import dagger.Module;
import dagger.Provides;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Dagger module. Provides necessary for Application.
 */
@Module
public final class AppModule {

    /**
     * Held for the module's lifetime; every provider below builds from this same context.
     */
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public final Context provideContext() {
        return context;
    }

    @Provides
    public final YandexMetricaConfig.Builder provideMetricaConfigBuilder() {
        // Each call returns a new builder keyed by the metrica string resource, so callers may
        // configure it without affecting others.
        return YandexMetricaConfig.newConfigBuilder(context.getResources().getString(R.string.metrica));
    }

    @Provides
    public final CalligraphyConfig provideCalligraphyConfig() {
        // The default font path is resolved inside the app assets; views can override it through
        // the fontPath attribute.
        return new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/centurygothic_regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();
    }

    @Provides
    public final HistoryDatabase provideHistoryDatabase() {
        // This is not scoped here, so each injection opens a new Room instance on the same
        // "history_database" file. Main-thread queries are allowed, so DAO calls made from the UI
        // thread do not throw.
        return Room.databaseBuilder(context, HistoryDatabase.class, "history_database").allowMainThreadQueries().build();
    }


}
