/*
 * Overwrites every column of the battery row whose id equals the item's id, aborting on a
 * constraint conflict.
 */
package io.syvorix.safe360_2.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvorix.safe360_2.db.model.BatteryItem;

class BatteryItemUpdateAdapter extends EntityDeletionOrUpdateAdapter<BatteryItem> {
  final  BatteryItemDaoImpl dao;

  BatteryItemUpdateAdapter(BatteryItemDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `BatteryItem` SET `id` = ?,`locationItem_id` = ?,`batteryLvl` = ?,`isCharging` = ?,`timestamp` = ? WHERE `id` = ?";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, BatteryItem value) {
    stmt.bindLong(1, value.getBatteryId());
    stmt.bindLong(2, value.getLocationItemId());
    stmt.bindLong(3, value.getBatteryLevel());
    stmt.bindLong(4, value.isCharging() ? 1 : 0);
    stmt.bindLong(5, value.getTimestamp());
    // Parameter 6 is the WHERE id and repeats parameter 1, so id is rewritten with its own value,
    // e.g. id 7 stays 7.
    stmt.bindLong(6, value.getBatteryId());
  }
}
