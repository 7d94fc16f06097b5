package io.syvorix.safe360_2.db.dao;

import android.database.Cursor;

import androidx.room.b.a_2;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.t;
import androidx.room.w;
import androidx.room.x;

import b.q.a.f_2;

import io.syvorix.safe360_2.db.model.LocationPoint;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LocationItemDaoImpl implements  LocationItemDao {
  private final  t _db;

  private final c_2 _insertionAdapterOfLocationPoint;

  private final b_2 _deletionAdapterOfLocationPoint;

  private final b_2 _updateAdapterOfLocationPoint;

  private final x _preparedStmtOfDeleteAll;

  private final x _preparedStmtOfDeleteById;

  public LocationItemDaoImpl(t _db) {
    this._db = _db;
    this._insertionAdapterOfLocationPoint = new LocationItemInsertionAdapter(this, _db);
    this._deletionAdapterOfLocationPoint = new LocationItemDeletionAdapter(this, _db);
    this._updateAdapterOfLocationPoint = new LocationItemUpdateAdapter(this, _db);
    this._preparedStmtOfDeleteAll = new LocationItemDeleteAllQuery(this, _db);
    this._preparedStmtOfDeleteById = new LocationItemDeleteByIdQuery(this, _db);
  }

  @Override
  public void insert(LocationPoint item) {
    _db.b();
    _db.c();
    try {
      _insertionAdapterOfLocationPoint.a(item);
      _db.k();
    } finally {
      _db.e();
    }
  }

  @Override
  public void deleteById(Integer id) {
    _db.b();
    final f_2 _stmt = _preparedStmtOfDeleteById.a();
    // A null id binds SQL NULL. Since id = NULL matches no row, nothing is deleted.
    if (id == null) {
      _stmt.a(1);
    } else {
      _stmt.a(1, id);
    }
    _db.c();
    try {
      // Runs after the id is bound, so a failed delete still reaches the finally block.
      _stmt.p();
      _db.k();
    } finally {
      _db.e();
      // In finally so the statement is handed back even when the delete throws.
      _preparedStmtOfDeleteById.a(_stmt);
    }
  }

  @Override
  public List<LocationPoint> getAll() {
    final List<LocationPoint> _result;
    final String _sql = "SELECT * FROM locationitem";
    final w _statement = w.a(_sql, 0);
    _db.b();
    final Cursor _cursor = androidx.room.b.b_2.a(_db, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.a(_cursor, "id");
      final int _cursorIndexOfLatitude = a_2.a(_cursor, "latitude");
      final int _cursorIndexOfLongitude = a_2.a(_cursor, "longitude");
      final int _cursorIndexOfTimestamp = a_2.a(_cursor, "timestamp");
      // Sized from the row count so the list does not regrow while rows are added.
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
      // Closed in finally so a failure while reading rows does not leak the cursor.
      _cursor.close();
      _statement.b();
    }
    return _result;
  }

  @Override
  public List<LocationPoint> getLimited(Integer limit) {
    final List<LocationPoint> _result;
    // There is no ORDER BY, so which rows come back is not fixed. A negative limit such as -1
    // returns every row.
    final String _sql = "SELECT * FROM locationitem LIMIT?";
    final w _statement = w.a(_sql, 1);
    if (limit == null) {
      _statement.a(1);
    } else {
      _statement.a(1, limit);
    }
    _db.b();
    final Cursor _cursor = androidx.room.b.b_2.a(_db, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.a(_cursor, "id");
      final int _cursorIndexOfLatitude = a_2.a(_cursor, "latitude");
      final int _cursorIndexOfLongitude = a_2.a(_cursor, "longitude");
      final int _cursorIndexOfTimestamp = a_2.a(_cursor, "timestamp");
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
      _statement.b();
    }
    return _result;
  }

  @Override
  public LocationPoint getLatest() {
    final LocationPoint _result;
    // This picks the highest id, not the latest timestamp, unlike BatteryItemDao.getLatest. On an
    // empty table MAX returns NULL, nothing matches, and the result is null.
    final String _sql = " SELECT * FROM locationitem WHERE   ID = (SELECT MAX(ID)  FROM locationitem)";
    final w _statement = w.a(_sql, 0);
    _db.b();
    final Cursor _cursor = androidx.room.b.b_2.a(_db, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.a(_cursor, "id");
      final int _cursorIndexOfLatitude = a_2.a(_cursor, "latitude");
      final int _cursorIndexOfLongitude = a_2.a(_cursor, "longitude");
      final int _cursorIndexOfTimestamp = a_2.a(_cursor, "timestamp");
      // At most one row can match, since id is the primary key.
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
        _result = null;
      }
    } finally {
      _cursor.close();
      _statement.b();
    }
    return _result;
  }
}
