/*
 * Maps the single Driver row between SQLite and Driver objects using Room's adapters and
 * statements. updateDriver binds all thirteen fields into an INSERT OR REPLACE inside a
 * transaction. clearDriver empties the table with a reusable DELETE statement. getDriver reads
 * only the row whose key_id is 1. A driver saved under any other key_id is stored but is never
 * returned by getDriver.
 */
package com.ixlavio.kinesisdriver.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlavio.kinesisdriver.database.entities.Driver;

import java.util.Collections;
import java.util.List;

/**
 * Every public method releases its cursor or pooled statement in a finally block before it
 * returns, so callers never hold a database resource.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DriverDao_Impl implements DriverDao {
    // Shared by the adapters built in the constructor and by every method below, which run their
    // SQL through it.
    private final RoomDatabase __db;

    // Built once in the constructor and reused for each updateDriver call, so the insert SQL is
    // compiled only when the adapter first needs it.
    private final EntityInsertionAdapter<Driver> __insertionAdapterOfDriver;

    // Pooled DELETE statement: clearDriver borrows it with acquire and must return it with release
    // after every use.
    private final SharedSQLiteStatement __preparedStmtOfClearDriver;

    public DriverDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDriver = new EntityInsertionAdapter<Driver>(__db) {
            @Override
            public String createQuery() {
                // The column list and the thirteen placeholders are positional. Slot n here must
                // match the bindX(n, ...) call in bind below, or values land in the wrong columns.
                // OR REPLACE makes a save over an existing key overwrite that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `Driver` (`key_id`,`user_id`,`customer_id`,`service_id`,`registration`,`name`,`longitude`,`latitude`,`driving`,`vc_Vehicle_id`,`vc_registration`,`isPrivate`,`privacy_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Driver value) {
                // key_id is taken from the object, not generated here. getDriver can only see this
                // row when the value is 1.
                stmt.bindLong(1, value.getKey_id());
                stmt.bindLong(2, value.getUser_id());
                // Nullable strings are bound as SQL NULL. bindString is not called with null, and
                // getDriver turns NULL back into a null field.
                if (value.getCustomer_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCustomer_id());
                }
                if (value.getService_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getService_id());
                }
                if (value.getRegistration() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRegistration());
                }
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                stmt.bindDouble(7, value.getLongitude());
                stmt.bindDouble(8, value.getLatitude());
                final int _tmp;
                // SQLite has no boolean type, so each flag is stored as 1 or 0. The same mapping
                // is repeated for isPrivate and privacy_status below.
                _tmp = value.getDriving() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                stmt.bindLong(10, value.getVc_Vehicle_id());
                if (value.getVc_registration() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getVc_registration());
                }
                final int _tmp_1;
                _tmp_1 = value.isPrivate() ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getPrivacy_status() ? 1 : 0;
                stmt.bindLong(13, _tmp_2);
            }
        };
        this.__preparedStmtOfClearDriver = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM driver";
                return _query;
            }
        };
    }

    @Override
    public void updateDriver(final Driver driver) {
        // Room rejects a blocking call made from inside a suspending transaction, since that would
        // deadlock. Each write method starts with this check.
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction then rolls
        // the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDriver.insert(driver);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearDriver() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released after it ends, in the finally block,
        // so the pooled statement goes back to the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearDriver.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearDriver.release(_stmt);
        }
    }

    @Override
    public Driver getDriver() {
        // The key is fixed in the SQL, so the query has zero arguments. That is why acquire is
        // passed 0.
        final String _sql = "select * from driver where key_id = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name. A schema without one of these columns fails
            // here with an exception instead of reading a wrong column.
            final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
            final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfDriving = CursorUtil.getColumnIndexOrThrow(_cursor, "driving");
            final int _cursorIndexOfVcVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vc_Vehicle_id");
            final int _cursorIndexOfVcRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "vc_registration");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
            final int _cursorIndexOfPrivacyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_status");
            final Driver _result;
            // An empty table, or one without key_id 1, skips this branch, and the method returns
            // null.
            if (_cursor.moveToFirst()) {
                final int _tmpKey_id;
                _tmpKey_id = _cursor.getInt(_cursorIndexOfKeyId);
                final int _tmpUser_id;
                _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpCustomer_id;
                if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                    _tmpCustomer_id = null;
                } else {
                    _tmpCustomer_id = _cursor.getString(_cursorIndexOfCustomerId);
                }
                final String _tmpService_id;
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _tmpService_id = null;
                } else {
                    _tmpService_id = _cursor.getString(_cursorIndexOfServiceId);
                }
                final String _tmpRegistration;
                if (_cursor.isNull(_cursorIndexOfRegistration)) {
                    _tmpRegistration = null;
                } else {
                    _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final boolean _tmpDriving;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDriving);
                // Any non-zero stored value reads back as true. For example, 1 gives true and 0
                // gives false.
                _tmpDriving = _tmp != 0;
                final int _tmpVc_Vehicle_id;
                _tmpVc_Vehicle_id = _cursor.getInt(_cursorIndexOfVcVehicleId);
                final String _tmpVc_registration;
                if (_cursor.isNull(_cursorIndexOfVcRegistration)) {
                    _tmpVc_registration = null;
                } else {
                    _tmpVc_registration = _cursor.getString(_cursorIndexOfVcRegistration);
                }
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpIsPrivate = _tmp_1 != 0;
                final boolean _tmpPrivacy_status;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyStatus);
                _tmpPrivacy_status = _tmp_2 != 0;
                _result = new Driver(_tmpKey_id,_tmpUser_id,_tmpCustomer_id,_tmpService_id,_tmpRegistration,_tmpName,_tmpLongitude,_tmpLatitude,_tmpDriving,_tmpVc_Vehicle_id,_tmpVc_registration,_tmpIsPrivate,_tmpPrivacy_status);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object is returned to Room's pool whether the
            // read succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    // The DAO declares no type converters. Every column maps directly to an int, double, String or
    // 0/1 flag.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
