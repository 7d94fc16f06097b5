package io.syvorix.safe360_2.db.dao;

import androidx.room.c_2;
import androidx.room.t;

import b.q.a.f_2;

import io.syvorix.safe360_2.db.model.LocationPoint;

class LocationItemInsertionAdapter extends c_2<LocationPoint> {
  final  LocationItemDaoImpl dao;

  LocationItemInsertionAdapter(LocationItemDaoImpl dao, t database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void a(f_2 stmt, LocationPoint value) {
    // An id of 0 becomes NULL through nullif, so SQLite assigns a new id. A nonzero id is stored
    // as given, and a duplicate aborts.
    stmt.a(1, value.getId());
    stmt.a(2, value.getLatitude());
    stmt.a(3, value.getLongitude());
    stmt.a(4, value.getTimestamp());
  }

  @Override
  public String c() {
    return "INSERT OR ABORT INTO `LocationItem`(`id`,`latitude`,`longitude`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
  }
}
