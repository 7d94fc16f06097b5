/*
 * Lists the battery-row operations: insert one, read all, read the newest by timestamp.
 */
package io.syvorix.safe360_2.db.dao;

import io.syvorix.safe360_2.db.model.BatteryItem;

import java.util.List;

public interface BatteryItemDao {

    void insert(BatteryItem item);

    List<BatteryItem> getAll();

    BatteryItem getLatest();
}
