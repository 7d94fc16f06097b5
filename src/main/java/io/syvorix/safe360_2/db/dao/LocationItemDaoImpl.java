/*
 * Implements LocationItemDao over Room: insert and deleteById run inside a transaction, while
 * getAll, getLimited and getLatest run SELECTs and copy each cursor row into a new LocationPoint.
 * The constructor builds one adapter or shared statement per operation against the same
 * RoomDatabase. Because BatteryItem rows reference LocationItem with ON DELETE CASCADE, deleting a
 * location here also removes its battery rows while foreign keys are on.
 */
package io.syvorix.safe360_2.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvorix.safe360_2.db.model.LocationPoint;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LocationItemDaoImpl implements  LocationItemDao {
  private final  RoomDatabase _db;

  private final EntityInsertionAdapter _insertionAdapterOfLocationPoint;

  private final EntityDeletionOrUpdateAdapter _deletionAdapterOfLocationPoint;

  private final EntityDeletionOrUpdateAdapter _updateAdapterOfLocationPoint;

  private final SharedSQLiteStatement _preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement _preparedStmtOfDeleteById;

  public LocationItemDaoImpl(RoomDatabase _db) {
    this._db = _db;
    this._insertionAdapterOfLocationPoint = new LocationItemInsertionAdapter(this, _db);
    this._deletionAdapterOfLocationPoint = new LocationItemDeletionAdapter(this, _db);
    this._updateAdapterOfLocationPoint = new LocationItemUpdateAdapter(this, _db);
    this._preparedStmtOfDeleteAll = new LocationItemDeleteAllQuery(this, _db);
    // Kept so deleteById can acquire and release the same compiled statement on each call.
    this._preparedStmtOfDeleteById = new LocationItemDeleteByIdQuery(this, _db);
  }

  @Override
  public void insert(LocationPoint item) {
    _db.assertNotSuspendingTransaction();
    _db.beginTransaction();
    try {
      _insertionAdapterOfLocationPoint.insert(item);
      _db.setTransactionSuccessful();
    } finally {
      _db.endTransaction();
    }
  }

  @Override
  public void deleteById(Integer id) {
    _db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement; it must go back through release, which the finally
    // block does even on failure.
    final SupportSQLiteStatement _stmt = _preparedStmtOfDeleteById.acquire();
    // A null id binds NULL, and since id = NULL is never true in SQL, nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    _db.beginTransaction();
    try {
      // Deletes at most one row, as id is the primary key; if this throws before
      // setTransactionSuccessful, the transaction rolls back.
      _stmt.executeUpdateDelete();
      _db.setTransactionSuccessful();
    } finally {
      _db.endTransaction();
      // Released after endTransaction, so the statement is free for the next call.
      _preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<LocationPoint> getAll() {
    final List<LocationPoint> _result;
    final String _sql = "SELECT * FROM locationitem";
    // No arguments; released in the finally block together with closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    _db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(_db, _statement, false);
    try {
      // Columns are found by name, so a schema change that renames one throws here rather than
      // misreading data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // An empty table gives an empty list, never null.
      _result = new ArrayList<LocationPoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationPoint _item;
        _item = new LocationPoint();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpLatitude;
        // Latitude and longitude are read as doubles, matching the REAL columns.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
    } finally {
      // Runs whether or not reading throws, so the cursor and pooled statement are not leaked.
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  @Override
  public List<LocationPoint> getLimited(Integer limit) {
    final List<LocationPoint> _result;
    // No ORDER BY, so which rows come back is left to SQLite; per SQLite a negative limit means no
    // bound, e.g. -1 returns every row, and 0 returns none.
    final String _sql = "SELECT * FROM locationitem LIMIT?";
    // One bind argument, for the LIMIT value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (limit == null) {
      _statement.bindNull(1);
    } else {
      // The Integer is unboxed and widened to long for binding.
      _statement.bindLong(1, limit);
    }
    _db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(_db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      _result = new ArrayList<LocationPoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationPoint _item;
        _item = new LocationPoint();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  @Override
  public LocationPoint getLatest() {
    final LocationPoint _result;
    // Picks the row with the highest id rather than the highest timestamp; as id is the primary
    // key, at most one row matches.
    final String _sql = " SELECT * FROM locationitem WHERE   ID = (SELECT MAX(ID)  FROM locationitem)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    _db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(_db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      if(_cursor.moveToFirst()) {
        _result = new LocationPoint();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        // Null when the table is empty, since MAX(ID) is then NULL and no row matches.
        _result = null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }
}
