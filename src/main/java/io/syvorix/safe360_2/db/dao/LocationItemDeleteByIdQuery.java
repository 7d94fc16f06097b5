/*
 * Supplies the shared statement behind deleteById; its one ? is bound and executed by
 * LocationItemDaoImpl, which then releases it.
 */
package io.syvorix.safe360_2.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class LocationItemDeleteByIdQuery extends SharedSQLiteStatement {
  final  LocationItemDaoImpl dao;

  LocationItemDeleteByIdQuery(LocationItemDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM locationitem WHERE id=?";
  }
}
