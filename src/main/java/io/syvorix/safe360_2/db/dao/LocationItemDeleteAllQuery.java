package io.syvorix.safe360_2.db.dao;

import androidx.room.t;
import androidx.room.x;

class LocationItemDeleteAllQuery extends x {
  final  LocationItemDaoImpl dao;

  LocationItemDeleteAllQuery(LocationItemDaoImpl dao, t database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String c() {
    // With foreign keys on, this also deletes every BatteryItem row through the cascade.
    return "DELETE FROM locationitem";
  }
}
