/*
 * Declares the Room database as an abstract type whose two methods hand out the battery and
 * location DAOs.
 */
package io.syvorix.safe360_2.db;

import androidx.room.RoomDatabase;

import io.syvorix.safe360_2.db.dao.BatteryItemDao;
import io.syvorix.safe360_2.db.dao.LocationItemDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract BatteryItemDao batteryDao();
    public abstract LocationItemDao locationDao();
}
