package io.syvorix.safe360_2.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import io.syvorix.safe360_2.db.model.LocationPoint;

class LocationItemUpdateAdapter extends EntityDeletionOrUpdateAdapter<LocationPoint> {
  final  LocationItemDaoImpl dao;

  LocationItemUpdateAdapter(LocationItemDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // The last placeholder is the row's current id. OR ABORT fails the statement if the new id
    // collides with another row.
    return "UPDATE OR ABORT `LocationItem` SET `id` = ?,`latitude` = ?,`longitude` = ?,`timestamp` = ? WHERE `id` = ?";
  }
}
