package com.ixlavio.kinesisdriver.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixlavio.kinesisdriver.database.entities.Driver;

/**
 * Java, so that Kotlin callers may read the stored driver both as {@code driverDao().driver} and as
 * {@code driverDao().getDriver()}; null when no driver row is stored.
 */
@Dao
public interface DriverDao {
    /**
     * Despite the name, this is an insert with REPLACE, so it both creates the driver row and
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateDriver(Driver driver);

    @Query("DELETE FROM driver")
    void clearDriver();

    /**
     * Reads only the row keyed 1; a driver stored under any other key is never returned here.
     */
    @Query("select * from driver where key_id = 1")
    Driver getDriver();
}
