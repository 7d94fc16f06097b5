package io.syvorix.safe360_2.db;

import androidx.room.a_2;
import androidx.room.h_2;
import androidx.room.v;

import io.syvorix.safe360_2.db.dao.BatteryItemDao;
import io.syvorix.safe360_2.db.dao.BatteryItemDaoImpl;
import io.syvorix.safe360_2.db.dao.LocationItemDao;
import io.syvorix.safe360_2.db.dao.LocationItemDaoImpl;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The field is volatile so the unlocked read in batteryDao() only sees a fully built instance.
   */
  private volatile BatteryItemDao _batteryItemDao;

  private volatile LocationItemDao _locationItemDao;

  @Override
  protected b.q.a.c_2 a(a_2 configuration) {
    // The first hash must equal the identity_hash that AppDatabaseCallback writes into
    // room_master_table. The 1 is the schema version.
    final v _openCallback = new v(configuration, new AppDatabaseCallback(this, 1), "50958d1e041d72f967cb93cf13780454", "567fde8e58205e63b92a5a29a4daf523");
    final b.q.a.c_2.b_2.a_2 _sqliteConfig = b.q.a.c_2.b_2.a(configuration.b);
    _sqliteConfig.a(configuration.c);
    _sqliteConfig.a(_openCallback);
    return configuration.a.a(_sqliteConfig.a());
  }

  @Override
  protected h_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The two empty maps mean there are no shadow tables and no views. Only these two tables are
    // listed.
    return new h_2(this, _shadowTablesMap, _viewTables, "LocationItem","BatteryItem");
  }

  @Override
  public BatteryItemDao batteryDao() {
    if (_batteryItemDao != null) {
      return _batteryItemDao;
    } else {
      synchronized(this) {
        // This second check inside the lock keeps two threads that both passed the first check
        // from creating two DAOs.
        if(_batteryItemDao == null) {
          _batteryItemDao = new BatteryItemDaoImpl(this);
        }
        return _batteryItemDao;
      }
    }
  }

  @Override
  public LocationItemDao locationDao() {
    if (_locationItemDao != null) {
      return _locationItemDao;
    } else {
      synchronized(this) {
        if(_locationItemDao == null) {
          _locationItemDao = new LocationItemDaoImpl(this);
        }
        return _locationItemDao;
      }
    }
  }
}
