package io.syvorix.safe360_2.db.dao;

import androidx.room.b_2;
import androidx.room.t;

import io.syvorix.safe360_2.db.model.BatteryItem;

class BatteryItemDeletionAdapter extends b_2<BatteryItem> {
  final  BatteryItemDaoImpl dao;

  BatteryItemDeletionAdapter(BatteryItemDaoImpl dao, t database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String c() {
    // Only the id picks the row. The item's other fields play no part.
    return "DELETE FROM `BatteryItem` WHERE `id` = ?";
  }
}
