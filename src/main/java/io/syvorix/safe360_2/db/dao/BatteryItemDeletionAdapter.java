/*
 * Deletes a battery row matched by its primary key, binding only the item's id.
 */
package io.syvorix.safe360_2.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvorix.safe360_2.db.model.BatteryItem;

class BatteryItemDeletionAdapter extends EntityDeletionOrUpdateAdapter<BatteryItem> {
  final  BatteryItemDaoImpl dao;

  BatteryItemDeletionAdapter(BatteryItemDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `BatteryItem` WHERE `id` = ?";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, BatteryItem value) {
    // Position 1 fills the single ? in createQuery; no other field affects which row is removed.
    stmt.bindLong(1, value.getBatteryId());
  }
}
