/*
 * Wires AppDatabase to Room: createOpenHelper builds the SQLite helper around AppDatabaseCallback,
 * createInvalidationTracker names the two watched tables, and the DAO getters build each DAO once
 * on first use. init and internalInitInvalidationTracker copy state between RoomDatabase and the
 * package fields AppDatabaseCallback uses, so registered callbacks reach AppDatabaseCallback only
 * after init has run.
 */
package io.syvorix.safe360_2.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import io.syvorix.safe360_2.db.dao.BatteryItemDao;
import io.syvorix.safe360_2.db.dao.BatteryItemDaoImpl;
import io.syvorix.safe360_2.db.dao.LocationItemDao;
import io.syvorix.safe360_2.db.dao.LocationItemDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the unsynchronized null check in batteryDao see a DAO fully built by another
   * thread.
   */
  private volatile BatteryItemDao _batteryItemDao;

  private volatile LocationItemDao _locationItemDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 and the first hash must match the identity row written in
    // AppDatabaseCallback.createAllTables; the second is the alternative hash RoomOpenHelper also
    // accepts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new AppDatabaseCallback(this, 1), "50958d1e041d72f967cb93cf13780454", "567fde8e58205e63b92a5a29a4daf523");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openCallback);
    // The factory from the configuration decides which SQLite helper backs the database; the name
    // is null for an in-memory database.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so only these two table names are tracked for change
    // notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocationItem","BatteryItem");
  }

  @Override
  public BatteryItemDao batteryDao() {
    if (_batteryItemDao != null) {
      return _batteryItemDao;
    } else {
      // Second check under the lock: two threads that both saw null still end up with the same
      // instance.
      synchronized(this) {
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

  /**
   * AppDatabaseCallback, the open callback, is a class of its own, so RoomDatabase's protected
   * mCallbacks, mDatabase and internalInitInvalidationTracker are out of its reach. These two
   * fields stand in for them: mCallbacks holds the list init() stored, and the connection the
   * callback writes to mDatabase reaches RoomDatabase through internalInitInvalidationTracker.
   */
  List<RoomDatabase.Callback> mCallbacks;

  SupportSQLiteDatabase mDatabase;

  @Override
  public void init(DatabaseConfiguration configuration) {
    super.init(configuration);
    // Copies RoomDatabase's callback list, set by super.init, into this class's package field for
    // AppDatabaseCallback.
    mCallbacks = super.mCallbacks;
  }

  @Override
  public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    // Sets the inherited connection field too, since this class's own mDatabase field hides it.
    super.mDatabase = db;
    super.internalInitInvalidationTracker(db);
  }

  /**
   * Empties both tables in one transaction. Foreign-key checks are deferred to its end, so the
   * order of the deletes does not matter.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `LocationItem`");
      _db.execSQL("DELETE FROM `BatteryItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction, checkpointing the write-ahead log fully; VACUUM, which SQLite
      // refuses inside a transaction, then runs only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
