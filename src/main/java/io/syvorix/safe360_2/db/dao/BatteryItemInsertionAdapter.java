/*
 * Binds a BatteryItem's five fields, in column order, into an INSERT that aborts on a constraint
 * conflict.
 */
package io.syvorix.safe360_2.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvorix.safe360_2.db.model.BatteryItem;

class BatteryItemInsertionAdapter extends EntityInsertionAdapter<BatteryItem> {
  final  BatteryItemDaoImpl dao;

  BatteryItemInsertionAdapter(BatteryItemDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, BatteryItem value) {
    stmt.bindLong(1, value.getBatteryId());
    stmt.bindLong(2, value.getLocationItemId());
    stmt.bindLong(3, value.getBatteryLevel());
    final int _tmp;
    // SQLite has no boolean type, so true is bound as 1 and false as 0.
    _tmp = value.isCharging() ? 1 : 0;
    stmt.bindLong(4, _tmp);
    stmt.bindLong(5, value.getTimestamp());
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id; any
    // other id is inserted as given.
    return "INSERT OR ABORT INTO `BatteryItem`(`id`,`locationItem_id`,`batteryLvl`,`isCharging`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
  }
}
