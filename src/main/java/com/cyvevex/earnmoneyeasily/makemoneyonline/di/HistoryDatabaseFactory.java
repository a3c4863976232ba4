/*
 * Supplies HistoryDatabase to Dagger by passing each request through provideHistoryDatabase to the
 * module.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import com.cyvevex.earnmoneyeasily.makemoneyonline.db.database.HistoryDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for HistoryDatabase. Each get() asks the module again, which hands out its one
 * database instance.
 */
public final class HistoryDatabaseFactory implements Factory<HistoryDatabase> {
    private final AppModule appModule;

    public HistoryDatabaseFactory(AppModule appModule) {
        // The assert rejects a null module only when assertions are enabled. Otherwise a null
        // module fails with a NullPointerException on the first get().
        assert appModule != null;
        this.appModule = appModule;
    }

    public static Factory<HistoryDatabase> create(AppModule appModule) {
        return new HistoryDatabaseFactory(appModule);
    }

    public HistoryDatabase provideHistoryDatabase() {
        // A null from the module becomes a NullPointerException with this message instead of
        // reaching the code that asked for the database.
        return Preconditions.checkNotNull(
                appModule.provideHistoryDatabase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HistoryDatabase get() {
        return provideHistoryDatabase();
    }
}
