/*
 * Supplies Room with a shared, reusable statement that deletes every row of the battery table.
 */
package io.syvorix.safe360_2.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BatteryItemDeleteAllQuery extends SharedSQLiteStatement {
  final  BatteryItemDaoImpl dao;

  BatteryItemDeleteAllQuery(BatteryItemDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM batteryitem";
  }
}
