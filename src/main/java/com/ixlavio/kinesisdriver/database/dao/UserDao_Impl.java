/*
 * Implements UserDao over a RoomDatabase. The constructor builds two things once: an insertion
 * adapter for a User row and a shared statement that deletes all users. Each DAO method runs its
 * statement inside its own transaction. The adapter and the shared statement keep their compiled
 * SQL so it can be reused across calls.
 */
package com.ixlavio.kinesisdriver.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlavio.kinesisdriver.database.entities.User;

import java.util.Collections;
import java.util.List;

/**
 * Written by hand in the form Room generates (no annotation processor runs in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfClearUsers;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns, bound below at indices 1 to 11 in this order; adding a column means
        // changing both this list and bind.
        return "INSERT OR REPLACE INTO `User` (`user_id`,`user_first_name`,`user_last_name`,`user_distance_unit`,`user_email`,`token`,`default_customer`,`multi_customer`,`last_accessed`,`device_id`,`driver_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // user_id, user_distance_unit and last_accessed are bound as numbers; the text fields are
        // bound as NULL when null.
        stmt.bindLong(1, value.getUser_id());
        if (value.getUser_first_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_first_name());
        }
        if (value.getUser_last_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_last_name());
        }
        stmt.bindLong(4, value.getUser_distance_unit());
        if (value.getUser_email() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser_email());
        }
        if (value.getToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToken());
        }
        if (value.getDefault_customer() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDefault_customer());
        }
        final int _tmp;
        // SQLite has no boolean type, so multi_customer is stored as 1 for true and 0 for false.
        _tmp = value.getMulti_customer() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getLast_accessed());
        if (value.getDevice_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDevice_id());
        }
        if (value.getDriver_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDriver_id());
        }
      }
    };
    // A SharedSQLiteStatement hands out one compiled statement at a time and compiles another if
    // that one is already in use.
    this.__preparedStmtOfClearUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearUsers() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUsers.acquire();
    __db.beginTransaction();
    try {
      // The deleted row count is discarded; an empty table deletes nothing and the transaction
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUsers.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
