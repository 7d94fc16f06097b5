/*
 * Creates, opens and checks the SQLite schema for AppDatabase_Impl on behalf of RoomOpenHelper,
 * which calls these hooks as the file is created, migrated or opened. createAllTables builds the
 * LocationItem and BatteryItem tables plus Room's identity table, and validateMigration rebuilds
 * the expected layout of both tables and compares it with what is in the file. onCreate and onOpen
 * forward to the callbacks the database keeps in its mCallbacks field; onOpen first hands the
 * connection to the database and turns on foreign keys.
 */
package io.syvorix.safe360_2.db;

import androidx.room.util.TableInfo;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

class AppDatabaseCallback extends RoomOpenHelper.Delegate {
  /**
   * The owning database, whose package-level mCallbacks and mDatabase fields are read and written
   * here.
   */
  final  AppDatabase_Impl database;

  AppDatabaseCallback(AppDatabase_Impl database, int version) {
    // AppDatabase_Impl passes 1; RoomOpenHelper reads this as the schema version of the file.
    super(version);
    this.database = database;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL)");
    // ON DELETE CASCADE removes a location's battery rows when that location is deleted. It only
    // works while foreign keys are on (see onOpen()).
    _db.execSQL("CREATE TABLE IF NOT EXISTS `BatteryItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locationItem_id` INTEGER NOT NULL, `batteryLvl` INTEGER NOT NULL, `isCharging` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`locationItem_id`) REFERENCES `LocationItem`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // room_master_table holds one row, id 42, whose hash RoomOpenHelper compares on open with the
    // identity hash given in AppDatabase_Impl.createOpenHelper, so the two strings must stay
    // equal.
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50958d1e041d72f967cb93cf13780454')");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    // Drops only the two entity tables; room_master_table is left for the next createAllTables to
    // overwrite through INSERT OR REPLACE.
    _db.execSQL("DROP TABLE IF EXISTS `LocationItem`");
    _db.execSQL("DROP TABLE IF EXISTS `BatteryItem`");
  }

  @Override
  protected void onCreate(SupportSQLiteDatabase _db) {
    // mCallbacks may be null, in which case no callback runs.
    if (database.mCallbacks != null) {
      final int _size = database.mCallbacks.size();
      for (int _i = 0; _i < _size; _i++) {
        ((RoomDatabase.Callback) database.mCallbacks.get(_i)).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // The connection is stored first so the database holds it before the invalidation tracker and
    // the registered callbacks see it.
    database.mDatabase = _db;
    // SQLite leaves foreign keys off by default on each connection, so without this the cascade on
    // BatteryItem would not fire.
    _db.execSQL("PRAGMA foreign_keys = ON");
    // Goes through AppDatabase_Impl's override, which also sets RoomDatabase's own mDatabase
    // before starting the tracker.
    database.internalInitInvalidationTracker(_db);
    if (database.mCallbacks != null) {
      final int _size = database.mCallbacks.size();
      for (int _i = 0; _i < _size; _i++) {
        ((RoomDatabase.Callback) database.mCallbacks.get(_i)).onOpen(_db);
      }
    }
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase _db) {
  }

  @Override
  public void onPreMigrate(SupportSQLiteDatabase _db) {
    // Runs before any migration, removing Room's FTS sync triggers from the file.
    androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  protected void validateMigration(SupportSQLiteDatabase _db) {
    // The expected schema mirrors the CREATE TABLE statements in createAllTables(). Changing one without the
    // other makes this check throw on every open.
    final HashMap<String, TableInfo.Column> _columnsLocationItem = new HashMap<String, TableInfo.Column>(4);
    // The last argument is the primary-key position, 1 for id and 0 for columns outside the key;
    // true marks NOT NULL.
    _columnsLocationItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
    _columnsLocationItem.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
    _columnsLocationItem.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
    _columnsLocationItem.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysLocationItem = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesLocationItem = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoLocationItem = new TableInfo("LocationItem", _columnsLocationItem, _foreignKeysLocationItem, _indicesLocationItem);
    // Reads the table as it stands in the file, so a difference in any column, type, nullability,
    // key or index fails the equals test and the open throws.
    final TableInfo _existingLocationItem = TableInfo.read(_db, "LocationItem");
    if (! _infoLocationItem.equals(_existingLocationItem)) {
      throw new IllegalStateException("Migration didn't properly handle LocationItem(io.syvorix.safe360_2.db.entities.LocationItem).\n"
              + " Expected:\n" + _infoLocationItem + "\n"
              + " Found:\n" + _existingLocationItem);
    }
    final HashMap<String, TableInfo.Column> _columnsBatteryItem = new HashMap<String, TableInfo.Column>(5);
    _columnsBatteryItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
    _columnsBatteryItem.put("locationItem_id", new TableInfo.Column("locationItem_id", "INTEGER", true, 0));
    _columnsBatteryItem.put("batteryLvl", new TableInfo.Column("batteryLvl", "INTEGER", true, 0));
    _columnsBatteryItem.put("isCharging", new TableInfo.Column("isCharging", "INTEGER", true, 0));
    _columnsBatteryItem.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysBatteryItem = new HashSet<TableInfo.ForeignKey>(1);
    // Argument order is referenced table, ON DELETE, ON UPDATE, local columns, referenced columns,
    // matching the clause in createAllTables.
    _foreignKeysBatteryItem.add(new TableInfo.ForeignKey("LocationItem", "CASCADE", "NO ACTION", Arrays.asList("locationItem_id"), Arrays.asList("id")));
    final HashSet<TableInfo.Index> _indicesBatteryItem = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoBatteryItem = new TableInfo("BatteryItem", _columnsBatteryItem, _foreignKeysBatteryItem, _indicesBatteryItem);
    final TableInfo _existingBatteryItem = TableInfo.read(_db, "BatteryItem");
    if (! _infoBatteryItem.equals(_existingBatteryItem)) {
      throw new IllegalStateException("Migration didn't properly handle BatteryItem(io.syvorix.safe360_2.db.entities.BatteryItem).\n"
              + " Expected:\n" + _infoBatteryItem + "\n"
              + " Found:\n" + _existingBatteryItem);
    }
  }
}
