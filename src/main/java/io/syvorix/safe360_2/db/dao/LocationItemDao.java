/*
 * Lists the location-row operations: insert, delete by id, read all, read up to a limit, and read
 * the newest.
 */
package io.syvorix.safe360_2.db.dao;

import io.syvorix.safe360_2.db.model.LocationPoint;

import java.util.List;

public interface LocationItemDao {
    void insert(LocationPoint item);

    void deleteById(Integer id);

    List<LocationPoint> getAll();

    List<LocationPoint> getLimited(Integer limit);

    LocationPoint getLatest();

}
