/*
 * Room implementation of HistoryDao over one RoomDatabase. The constructor prepares statement
 * adapters for insert, delete, update and a full-table delete, all bound to that database. insert
 * runs the insertion adapter inside a transaction, and getAll runs a plain SELECT and maps each
 * cursor row back into a History.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.cyvevex.earnmoneyeasily.makemoneyonline.db.entity.History;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class HistoryDaoImpl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHistory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfHistory;

  private final SharedSQLiteStatement __preparedStmtOfClearHistory;

  public HistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The id is bound through nullif(?, 0), so a History whose id is still 0 inserts NULL and
    // SQLite assigns the next AUTOINCREMENT key; an id of 7 is stored as 7.
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `History`(`id`,`date`,`amount`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
        // A null date or amount is bound as SQL NULL, which the NOT NULL columns then reject,
        // aborting the insert.
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAmount());
        }
      }
    };
    this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `History` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The id is bound twice: position 1 sets the new id and position 4 selects the row, so both
    // values come from the same object.
    this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `History` SET `id` = ?,`date` = ?,`amount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getDate());
        stmt.bindString(3, value.getAmount());
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lowercase name targets the same History
        // table.
        final String _query = "DELETE FROM history";
        return _query;
      }
    };
  }

  @Override
  public void insert(History history) {
    // endTransaction runs whether or not the insert throws; setTransactionSuccessful is reached only after the insertion adapter
    // returns normally.
    __db.beginTransaction();
    try {
      // A conflicting row, such as a second insert with the same nonzero id, aborts under INSERT
      // OR ABORT, so the transaction is never marked successful and is rolled back.
      __insertionAdapterOfHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public List<History> getAll() {
    final String _sql = "SELECT * FROM history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each lookup throws if its column is missing from the result, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final History _item;
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        // The constructor takes only date and amount, so the id is read and applied afterwards.
        _item = new History(_tmpDate,_tmpAmount);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both run even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
