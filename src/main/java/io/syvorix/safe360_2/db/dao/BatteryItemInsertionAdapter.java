package io.syvorix.safe360_2.db.dao;

import androidx.room.c_2;
import androidx.room.t;

import b.q.a.f_2;

import io.syvorix.safe360_2.db.model.BatteryItem;

class BatteryItemInsertionAdapter extends c_2<BatteryItem> {
  final  BatteryItemDaoImpl dao;

  BatteryItemInsertionAdapter(BatteryItemDaoImpl dao, t database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void a(f_2 stmt, BatteryItem value) {
    // An id of 0 becomes NULL through nullif, so SQLite assigns a new id. Any other id is stored
    // as given, and a duplicate aborts.
    stmt.a(1, value.getBatteryId());
    stmt.a(2, value.getLocationItemId());
    stmt.a(3, value.getBatteryLevel());
    final int _tmp;
    // Stored as 1 or 0 because the column is INTEGER. It is read back as true for any nonzero
    // value.
    _tmp = value.isCharging() ? 1 : 0;
    stmt.a(4, _tmp);
    stmt.a(5, value.getTimestamp());
  }

  @Override
  public String c() {
    return "INSERT OR ABORT INTO `BatteryItem`(`id`,`locationItem_id`,`batteryLvl`,`isCharging`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
  }
}
