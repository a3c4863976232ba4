/*
 * Abstract Room database exposing one HistoryDao; HistoryDatabase_Impl supplies the schema, open
 * hooks and DAO.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.db.database;

import android.arch.persistence.room.RoomDatabase;

import com.cyvevex.earnmoneyeasily.makemoneyonline.db.dao.HistoryDao;

public abstract class HistoryDatabase extends RoomDatabase {

    public abstract HistoryDao historyDao();

}
