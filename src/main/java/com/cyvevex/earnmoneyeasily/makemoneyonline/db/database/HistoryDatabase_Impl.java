/*
 * Concrete Room database for the single History table. createOpenHelper wires a version-1 delegate
 * that creates, drops and validates the schema and forwards open and create events to registered
 * callbacks. The invalidation tracker watches History, clearAllTables empties that table, and
 * historyDao lazily creates one shared HistoryDaoImpl.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.cyvevex.earnmoneyeasily.makemoneyonline.db.dao.HistoryDao;
import com.cyvevex.earnmoneyeasily.makemoneyonline.db.dao.HistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class HistoryDatabase_Impl extends HistoryDatabase {
  /**
   * The field is volatile so that a DAO published by one thread under the lock is fully visible to
   * threads that read it without locking.
   */
  private volatile HistoryDao _historyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The identity hash passed at the end must equal the one written into
    // room_master_table, which Room compares on open to detect a schema mismatch.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `History`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the TableInfo built in validateMigration, or opening the
        // database throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `amount` TEXT NOT NULL)");
        // room_master_table holds a single row with id 42, which stores the schema hash; INSERT OR
        // REPLACE keeps it to that one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ef549196d700ecd29ddd28758a857819\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and invalidation tracker are set up before any callback runs, so
        // callbacks see an initialized database.
        HistoryDatabase_Impl.this.mDatabase = _db;
        HistoryDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (HistoryDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = HistoryDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            HistoryDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is checked for null before looping, so having no registered callbacks is
        // allowed.
        if (HistoryDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = HistoryDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            HistoryDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of History: three non-null columns, with id as the sole primary-key
        // column at position 1, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHistory.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsHistory.put("amount", new TableInfo.Column("amount", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("History", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "History");
        // Any difference from the table actually read, such as a nullable amount column, fails
        // with both descriptions in the message.
        if (! _infoHistory.equals(_existingHistory)) {
          throw new IllegalStateException("Migration didn't properly handle History(com.cyvevex.earnmoneyeasily.makemoneyonline.db.entity.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
      }
    }, "ef549196d700ecd29ddd28758a857819");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The configured factory builds the SQLite helper with the Room helper as its callback, so
    // schema events reach the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "History");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `History`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint folds logged pages back into the file.
      // VACUUM runs only outside a transaction, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked locking: the unlocked read serves the common case, and the locked recheck
    // ensures that only one HistoryDaoImpl is created.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }
}
