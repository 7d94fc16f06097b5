package io.syvorix.safe360_2.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import io.syvorix.safe360_2.db.model.BatteryItem;
import io.syvorix.safe360_2.db.model.LocationPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these units do not need the app's start-up.
@Config(application = android.app.Application.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static LocationPoint location(double lat, double lng, long timestamp) {
        LocationPoint point = new LocationPoint();
        point.setLatitude(lat);
        point.setLongitude(lng);
        point.setTimestamp(timestamp);
        return point;
    }

    private static BatteryItem battery(int locationId, int level, boolean charging, long timestamp) {
        BatteryItem item = new BatteryItem();
        item.setLocationItemId(locationId);
        item.setBatteryLevel(level);
        item.setCharging(charging);
        item.setTimestamp(timestamp);
        return item;
    }

    @Test
    public void storesListsAndDeletesLocationsWithTheirBatteryRows() {
        db.locationDao().insert(location(51.5, -0.12, 1000L));
        db.locationDao().insert(location(48.85, 2.35, 2000L));

        List<LocationPoint> locations = db.locationDao().getAll();
        assertEquals(2, locations.size());
        LocationPoint first = locations.get(0);
        assertTrue(first.getId() > 0);
        assertEquals(51.5, first.getLatitude(), 0.0);
        assertEquals(-0.12, first.getLongitude(), 0.0);
        assertEquals(1000L, first.getTimestamp());
        assertEquals(48.85, db.locationDao().getLatest().getLatitude(), 0.0);
        assertEquals(1, db.locationDao().getLimited(1).size());

        int secondId = locations.get(1).getId();
        db.batteryDao().insert(battery(first.getId(), 80, true, 1000L));
        db.batteryDao().insert(battery(secondId, 60, false, 3000L));

        List<BatteryItem> batteries = db.batteryDao().getAll();
        assertEquals(2, batteries.size());
        assertEquals(first.getId(), batteries.get(0).getLocationItemId());
        assertEquals(80, batteries.get(0).getBatteryLevel());
        assertTrue(batteries.get(0).isCharging());
        BatteryItem latest = db.batteryDao().getLatest();
        assertEquals(60, latest.getBatteryLevel());
        assertEquals(false, latest.isCharging());

        // Deleting a location takes its battery rows with it (ON DELETE CASCADE).
        db.locationDao().deleteById(first.getId());

        assertEquals(1, db.locationDao().getAll().size());
        assertEquals(secondId, db.locationDao().getAll().get(0).getId());
        List<BatteryItem> left = db.batteryDao().getAll();
        assertEquals(1, left.size());
        assertEquals(secondId, left.get(0).getLocationItemId());
    }

    @Test
    public void emptyTablesGiveNoLatestRow() {
        assertNull(db.locationDao().getLatest());
        assertNull(db.batteryDao().getLatest());
        assertTrue(db.locationDao().getAll().isEmpty());
    }

    @Test(expected = android.database.sqlite.SQLiteConstraintException.class)
    public void batteryRowOfAnUnknownLocationIsRefused() {
        db.batteryDao().insert(battery(42, 50, false, 1L));
    }

    @Test
    public void deletingAnUnknownOrNullIdLeavesTheRowsAlone() {
        db.locationDao().insert(location(1.0, 2.0, 5L));

        db.locationDao().deleteById(9999);
        db.locationDao().deleteById(null);

        assertEquals(1, db.locationDao().getAll().size());
    }
}
