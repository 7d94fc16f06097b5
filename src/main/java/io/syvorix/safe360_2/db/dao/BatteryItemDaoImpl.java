/*
 * Implements BatteryItemDao over Room: insert passes the item to BatteryItemInsertionAdapter
 * inside a transaction, while getAll and getLatest run SELECTs and copy each cursor row into a new
 * BatteryItem. The constructor builds one adapter or shared statement per operation, each tied to
 * this DAO and the same RoomDatabase.
 */
package io.syvorix.safe360_2.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.syvorix.safe360_2.db.model.BatteryItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BatteryItemDaoImpl implements  BatteryItemDao {
  private final  RoomDatabase _db;

  private final EntityInsertionAdapter _insertionAdapterOfBatteryItem;

  private final EntityDeletionOrUpdateAdapter _deletionAdapterOfBatteryItem;

  private final EntityDeletionOrUpdateAdapter _updateAdapterOfBatteryItem;

  private final SharedSQLiteStatement _preparedStmtOfDeleteAll;

  public BatteryItemDaoImpl(RoomDatabase _db) {
    this._db = _db;
    // Each helper gets this DAO and the database, and the statement it prepares is reused across
    // calls.
    this._insertionAdapterOfBatteryItem = new BatteryItemInsertionAdapter(this, _db);
    this._deletionAdapterOfBatteryItem = new BatteryItemDeletionAdapter(this, _db);
    this._updateAdapterOfBatteryItem = new BatteryItemUpdateAdapter(this, _db);
    this._preparedStmtOfDeleteAll = new BatteryItemDeleteAllQuery(this, _db);
  }

  @Override
  public void insert(BatteryItem item) {
    // Throws if called inside a suspending transaction, where this blocking call is not allowed.
    _db.assertNotSuspendingTransaction();
    _db.beginTransaction();
    try {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the insert back.
      _insertionAdapterOfBatteryItem.insert(item);
      _db.setTransactionSuccessful();
    } finally {
      _db.endTransaction();
    }
  }

  @Override
  public List<BatteryItem> getAll() {
    final List<BatteryItem> _result;
    final String _sql = "SELECT * FROM batteryitem";
    // Zero bind arguments; the statement comes from Room's pool and goes back through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    _db.assertNotSuspendingTransaction();
    // false keeps the live cursor instead of copying it into memory.
    final Cursor _cursor = androidx.room.util.DBUtil.query(_db, _statement, false);
    try {
      // Looked up by name once per query, so the column order of SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfBatteryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationItem_id");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLvl");
      final int _cursorIndexOfIsCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "isCharging");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Sized to the row count; an empty table yields an empty list, never null.
      _result = new ArrayList<BatteryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatteryItem _item;
        _item = new BatteryItem();
        final int _tmpBatteryId;
        _tmpBatteryId = _cursor.getInt(_cursorIndexOfBatteryId);
        _item.setBatteryId(_tmpBatteryId);
        final int _tmpLocationItemId;
        _tmpLocationItemId = _cursor.getInt(_cursorIndexOfLocationItemId);
        _item.setLocationItemId(_tmpLocationItemId);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        final boolean _tmpIsCharging;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCharging);
        // isCharging is stored as INTEGER, so any non-zero value reads back as true, e.g. 1 gives
        // true and 0 gives false.
        _tmpIsCharging = _tmp != 0;
        _item.setCharging(_tmpIsCharging);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
    } finally {
      // The cursor is closed before the statement is released, on success or exception.
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  @Override
  public BatteryItem getLatest() {
    final BatteryItem _result;
    // Every row sharing the highest timestamp matches, and with two such rows only the first the
    // cursor returns is read. On an empty table MAX gives NULL, so no row matches.
    final String _sql = " SELECT * FROM batteryitem WHERE timestamp = (SELECT MAX(timestamp)  FROM batteryitem)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    _db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(_db, _statement, false);
    try {
      final int _cursorIndexOfBatteryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationItem_id");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLvl");
      final int _cursorIndexOfIsCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "isCharging");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      if(_cursor.moveToFirst()) {
        _result = new BatteryItem();
        final int _tmpBatteryId;
        _tmpBatteryId = _cursor.getInt(_cursorIndexOfBatteryId);
        _result.setBatteryId(_tmpBatteryId);
        final int _tmpLocationItemId;
        _tmpLocationItemId = _cursor.getInt(_cursorIndexOfLocationItemId);
        _result.setLocationItemId(_tmpLocationItemId);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _result.setBatteryLevel(_tmpBatteryLevel);
        final boolean _tmpIsCharging;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCharging);
        _tmpIsCharging = _tmp != 0;
        _result.setCharging(_tmpIsCharging);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        // Null, not an empty item, when the table has no rows.
        _result = null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }
}
