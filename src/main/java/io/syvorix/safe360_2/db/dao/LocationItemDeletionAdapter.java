package io.syvorix.safe360_2.db.dao;

import androidx.room.b_2;
import androidx.room.t;

import io.syvorix.safe360_2.db.model.LocationPoint;

class LocationItemDeletionAdapter extends b_2<LocationPoint> {
  final  LocationItemDaoImpl dao;

  LocationItemDeletionAdapter(LocationItemDaoImpl dao, t database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String c() {
    // Only the id picks the row. With foreign keys on, the location's battery rows are deleted
    // too.
    return "DELETE FROM `LocationItem` WHERE `id` = ?";
  }
}
