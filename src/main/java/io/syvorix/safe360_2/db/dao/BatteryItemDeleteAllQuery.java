package io.syvorix.safe360_2.db.dao;

import androidx.room.t;
import androidx.room.x;

class BatteryItemDeleteAllQuery extends x {
  final  BatteryItemDaoImpl dao;

  BatteryItemDeleteAllQuery(BatteryItemDaoImpl dao, t database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String c() {
    // SQL names are case-insensitive, so this clears the BatteryItem table.
    return "DELETE FROM batteryitem";
  }
}
