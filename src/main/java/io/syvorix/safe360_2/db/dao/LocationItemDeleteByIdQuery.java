package io.syvorix.safe360_2.db.dao;

import androidx.room.t;
import androidx.room.x;

class LocationItemDeleteByIdQuery extends x {
  final  LocationItemDaoImpl dao;

  LocationItemDeleteByIdQuery(LocationItemDaoImpl dao, t database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String c() {
    // With foreign keys on, the BatteryItem rows that reference this location are deleted too.
    return "DELETE FROM locationitem WHERE id=?";
  }
}
