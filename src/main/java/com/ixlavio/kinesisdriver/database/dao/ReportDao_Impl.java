/*
 * Saves, changes, deletes and reads VCHistoricalReport rows in one SQLite table through Room,
 * implementing the ReportDao contract. The constructor builds one insert adapter, a delete
 * adapter, an update adapter and two shared delete statements, all bound to the same RoomDatabase.
 * The write methods run each adapter or statement call inside its own transaction. The read
 * methods run a query, walk the cursor and rebuild each report field by field from seven columns.
 * Every method first asserts it is not inside a suspending transaction, and cursors and acquired
 * statements are closed or released in finally blocks whether the call succeeds or throws.
 */
package com.ixlavio.kinesisdriver.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlavio.kinesisdriver.database.entities.VCHistoricalReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportDao_Impl implements ReportDao {
  /**
   * Database that every adapter and statement is bound to; each method opens and ends its
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Keeps one compiled INSERT OR REPLACE, so inserting a report that clashes on a unique
   * constraint replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<VCHistoricalReport> __insertionAdapterOfVCHistoricalReport;

  private final EntityDeletionOrUpdateAdapter<VCHistoricalReport> __deletionAdapterOfVCHistoricalReport;

  private final EntityDeletionOrUpdateAdapter<VCHistoricalReport> __updateAdapterOfVCHistoricalReport;

  /**
   * Shared statements are compiled once and lent out through acquire and release, so repeated
   * clears reuse the same compiled SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearModel;

  private final SharedSQLiteStatement __preparedStmtOfClearModelWith;

  public ReportDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVCHistoricalReport = new EntityInsertionAdapter<VCHistoricalReport>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 below; reordering columns means
        // renumbering every bind call to match.
        return "INSERT OR REPLACE INTO `VCHistoricalReport` (`unique_id`,`type`,`registration`,`date`,`status`,`json`,`uploaded`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final VCHistoricalReport value) {
        // Nullable string fields are bound as SQL NULL when absent, while type, date and status
        // are primitives and are bound directly.
        if (value.getUnique_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUnique_id());
        }
        stmt.bindLong(2, value.getType());
        if (value.getRegistration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegistration());
        }
        stmt.bindLong(4, value.getDate());
        stmt.bindLong(5, value.getStatus());
        if (value.getJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJson());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the read methods turn any
        // nonzero value back into true.
        _tmp = value.getUploaded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfVCHistoricalReport = new EntityDeletionOrUpdateAdapter<VCHistoricalReport>(__db) {
      @Override
      public String createQuery() {
        // Only unique_id is used to find the row; the report's other fields play no part in the
        // delete.
        return "DELETE FROM `VCHistoricalReport` WHERE `unique_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final VCHistoricalReport value) {
        // A null id binds NULL, and `unique_id = NULL` never matches in SQL, so such a report
        // deletes nothing.
        if (value.getUnique_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUnique_id());
        }
      }
    };
    this.__updateAdapterOfVCHistoricalReport = new EntityDeletionOrUpdateAdapter<VCHistoricalReport>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: seven for the new values and an eighth for the WHERE key, which
        // comes from the same report.
        return "UPDATE OR REPLACE `VCHistoricalReport` SET `unique_id` = ?,`type` = ?,`registration` = ?,`date` = ?,`status` = ?,`json` = ?,`uploaded` = ? WHERE `unique_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final VCHistoricalReport value) {
        if (value.getUnique_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUnique_id());
        }
        stmt.bindLong(2, value.getType());
        if (value.getRegistration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegistration());
        }
        stmt.bindLong(4, value.getDate());
        stmt.bindLong(5, value.getStatus());
        if (value.getJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJson());
        }
        final int _tmp;
        _tmp = value.getUploaded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The WHERE key is bound from the same getter as the SET value, so a report with id "a"
        // runs SET unique_id = 'a' … WHERE unique_id = 'a'; its id cannot be changed through this
        // adapter.
        if (value.getUnique_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnique_id());
        }
      }
    };
    this.__preparedStmtOfClearModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lower-case name refers to the same
        // table as `VCHistoricalReport` above.
        final String _query = "DELETE FROM vchistoricalreport";
        return _query;
      }
    };
    this.__preparedStmtOfClearModelWith = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vchistoricalreport where unique_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertModel(final VCHistoricalReport report) {
    // Fails fast if the caller is inside a suspending transaction, where this blocking call must
    // not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfVCHistoricalReport.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertModels(final ArrayList<VCHistoricalReport> reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any row fails none are kept; an empty
      // list inserts nothing and still commits.
      __insertionAdapterOfVCHistoricalReport.insert(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteModel(final VCHistoricalReport report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is discarded, so callers cannot tell whether
      // a row matched.
      __deletionAdapterOfVCHistoricalReport.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateModel(final VCHistoricalReport report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A report whose id matches no row updates nothing and is not inserted; the affected-row
      // count is dropped.
      __updateAdapterOfVCHistoricalReport.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearModel() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, so
    // it goes back to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearModel.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in the table; the number of rows deleted is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearModel.release(_stmt);
    }
  }

  @Override
  public void clearModelWith(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearModelWith.acquire();
    // A null uid binds NULL, which matches no row, so nothing is deleted.
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearModelWith.release(_stmt);
    }
  }

  @Override
  public List<VCHistoricalReport> getAllModels() {
    final String _sql = "select * from vchistoricalreport";
    // The query has no placeholders, so zero arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of yielding misread fields.
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      // The list is sized from the row count, so adding rows never makes it grow.
      final List<VCHistoricalReport> _result = new ArrayList<VCHistoricalReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VCHistoricalReport _item;
        final String _tmpUnique_id;
        // Only the string columns are checked for NULL; the numeric columns are read straight into
        // primitives.
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUnique_id = null;
        } else {
          _tmpUnique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpRegistration;
        if (_cursor.isNull(_cursorIndexOfRegistration)) {
          _tmpRegistration = null;
        } else {
          _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        // A stored 1 gives true and 0 gives false, matching how the insert and update adapters
        // wrote the flag.
        _tmpUploaded = _tmp != 0;
        // Constructor arguments follow the table's column order: id, type, registration, date,
        // status, json, uploaded.
        _item = new VCHistoricalReport(_tmpUnique_id,_tmpType,_tmpRegistration,_tmpDate,_tmpStatus,_tmpJson,_tmpUploaded);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VCHistoricalReport> getLatestModels() {
    // The ten rows with the largest date values, newest first; a table with fewer than ten rows
    // returns them all.
    final String _sql = "select * from vchistoricalreport order by date desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Rows come back in date order, so the list follows the same newest-first order.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      // At most ten slots are needed because of the LIMIT in the query.
      final List<VCHistoricalReport> _result = new ArrayList<VCHistoricalReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VCHistoricalReport _item;
        final String _tmpUnique_id;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUnique_id = null;
        } else {
          _tmpUnique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpRegistration;
        if (_cursor.isNull(_cursorIndexOfRegistration)) {
          _tmpRegistration = null;
        } else {
          _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
        }
        final long _tmpDate;
        // Date is read as a long to match the bindLong used when writing it.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero stored value counts as uploaded.
        _tmpUploaded = _tmp != 0;
        _item = new VCHistoricalReport(_tmpUnique_id,_tmpType,_tmpRegistration,_tmpDate,_tmpStatus,_tmpJson,_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VCHistoricalReport getModelFor(final String uid) {
    final String _sql = "select * from vchistoricalreport where unique_id = ?";
    // One argument slot is reserved for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      // A null uid binds NULL, which matches nothing, so the method returns null for it.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final VCHistoricalReport _result;
      // Only the first matching row is read; any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpUnique_id;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUnique_id = null;
        } else {
          _tmpUnique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpRegistration;
        if (_cursor.isNull(_cursorIndexOfRegistration)) {
          _tmpRegistration = null;
        } else {
          _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        _result = new VCHistoricalReport(_tmpUnique_id,_tmpType,_tmpRegistration,_tmpDate,_tmpStatus,_tmpJson,_tmpUploaded);
      } else {
        // No row for the id gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps to a string, a primitive number or the
   * 0/1 boolean handled above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
