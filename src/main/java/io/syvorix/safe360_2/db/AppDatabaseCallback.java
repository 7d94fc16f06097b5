package io.syvorix.safe360_2.db;

import androidx.room.b.d_2;
import androidx.room.t;
import androidx.room.v;

import b.q.a.b_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

class AppDatabaseCallback extends v.a_2 {
  final  AppDatabase_Impl database;

  AppDatabaseCallback(AppDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void a(b_2 _db) {
    _db.b("CREATE TABLE IF NOT EXISTS `LocationItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL)");
    // ON DELETE CASCADE removes a location's battery rows when that location is deleted. It only
    // works while foreign keys are on (see d()).
    _db.b("CREATE TABLE IF NOT EXISTS `BatteryItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locationItem_id` INTEGER NOT NULL, `batteryLvl` INTEGER NOT NULL, `isCharging` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`locationItem_id`) REFERENCES `LocationItem`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // This hash must match the first one given to the open callback in AppDatabase_Impl.
    _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50958d1e041d72f967cb93cf13780454')");
  }

  @Override
  public void b(b_2 _db) {
    _db.b("DROP TABLE IF EXISTS `LocationItem`");
    _db.b("DROP TABLE IF EXISTS `BatteryItem`");
  }

  @Override
  protected void c(b_2 _db) {
    if (database.h != null) {
      final int _size = database.h.size();
      for (int _i = 0; _i < _size; _i++) {
        ((t.b_2) database.h.get(_i)).a(_db);
      }
    }
  }

  @Override
  public void d(b_2 _db) {
    database.a = _db;
    // SQLite leaves foreign keys off on each new connection. Without this line the BatteryItem
    // cascade and reference checks never run.
    _db.b("PRAGMA foreign_keys = ON");
    database.a(_db);
    if (database.h != null) {
      final int _size = database.h.size();
      for (int _i = 0; _i < _size; _i++) {
        ((t.b_2) database.h.get(_i)).b(_db);
      }
    }
  }

  @Override
  public void e(b_2 _db) {
  }

  @Override
  public void f(b_2 _db) {
    androidx.room.b.b_2.a(_db);
  }

  @Override
  protected void g(b_2 _db) {
    // The expected schema mirrors the CREATE TABLE statements in a(). Changing one without the
    // other makes this check throw on every open.
    final HashMap<String, d_2.a_2> _columnsLocationItem = new HashMap<String, d_2.a_2>(4);
    _columnsLocationItem.put("id", new d_2.a_2("id", "INTEGER", true, 1));
    _columnsLocationItem.put("latitude", new d_2.a_2("latitude", "REAL", true, 0));
    _columnsLocationItem.put("longitude", new d_2.a_2("longitude", "REAL", true, 0));
    _columnsLocationItem.put("timestamp", new d_2.a_2("timestamp", "INTEGER", true, 0));
    final HashSet<d_2.b_2> _foreignKeysLocationItem = new HashSet<d_2.b_2>(0);
    final HashSet<d_2.d_3> _indicesLocationItem = new HashSet<d_2.d_3>(0);
    final d_2 _infoLocationItem = new d_2("LocationItem", _columnsLocationItem, _foreignKeysLocationItem, _indicesLocationItem);
    final d_2 _existingLocationItem = d_2.a(_db, "LocationItem");
    // Any difference between the expected and the found table, such as a column, its type or NOT
    // NULL, stops the database from opening.
    if (! _infoLocationItem.equals(_existingLocationItem)) {
      throw new IllegalStateException("Migration didn't properly handle LocationItem(io.syvorix.safe360_2.db.entities.LocationItem).\n"
              + " Expected:\n" + _infoLocationItem + "\n"
              + " Found:\n" + _existingLocationItem);
    }
    final HashMap<String, d_2.a_2> _columnsBatteryItem = new HashMap<String, d_2.a_2>(5);
    _columnsBatteryItem.put("id", new d_2.a_2("id", "INTEGER", true, 1));
    _columnsBatteryItem.put("locationItem_id", new d_2.a_2("locationItem_id", "INTEGER", true, 0));
    _columnsBatteryItem.put("batteryLvl", new d_2.a_2("batteryLvl", "INTEGER", true, 0));
    _columnsBatteryItem.put("isCharging", new d_2.a_2("isCharging", "INTEGER", true, 0));
    _columnsBatteryItem.put("timestamp", new d_2.a_2("timestamp", "INTEGER", true, 0));
    final HashSet<d_2.b_2> _foreignKeysBatteryItem = new HashSet<d_2.b_2>(1);
    // Mirrors ON DELETE CASCADE and ON UPDATE NO ACTION from the BatteryItem CREATE TABLE.
    _foreignKeysBatteryItem.add(new d_2.b_2("LocationItem", "CASCADE", "NO ACTION", Arrays.asList("locationItem_id"), Arrays.asList("id")));
    final HashSet<d_2.d_3> _indicesBatteryItem = new HashSet<d_2.d_3>(0);
    final d_2 _infoBatteryItem = new d_2("BatteryItem", _columnsBatteryItem, _foreignKeysBatteryItem, _indicesBatteryItem);
    final d_2 _existingBatteryItem = d_2.a(_db, "BatteryItem");
    if (! _infoBatteryItem.equals(_existingBatteryItem)) {
      throw new IllegalStateException("Migration didn't properly handle BatteryItem(io.syvorix.safe360_2.db.entities.BatteryItem).\n"
              + " Expected:\n" + _infoBatteryItem + "\n"
              + " Found:\n" + _existingBatteryItem);
    }
  }
}
