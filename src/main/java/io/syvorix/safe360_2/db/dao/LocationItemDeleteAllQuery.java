/*
 * Supplies Room with a shared, reusable statement that deletes every location row; with foreign
 * keys on, their battery rows go too.
 */
package io.syvorix.safe360_2.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class LocationItemDeleteAllQuery extends SharedSQLiteStatement {
  final  LocationItemDaoImpl dao;

  LocationItemDeleteAllQuery(LocationItemDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM locationitem";
  }
}
