/*
 * Contract for listing every stored History row and inserting one row.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.db.dao;

import com.cyvevex.earnmoneyeasily.makemoneyonline.db.entity.History;

import java.util.List;

public interface HistoryDao {
    List<History> getAll();

    void insert(History history);
}
