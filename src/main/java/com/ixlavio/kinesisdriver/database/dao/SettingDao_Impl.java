/*
 * Stores and reads Setting objects in the `Setting` table of a Room database, with one row per
 * setting across seven columns. The constructor builds four reusable statement holders:
 * insert-or-replace, delete by key, update by key, and delete-all. Each write method runs its
 * holder inside its own transaction. Reads bind the key if there is one, walk the cursor, rebuild
 * each Setting column by column, then close the cursor and release the query in a finally block.
 * Booleans are stored as 1 or 0 integers, and null strings are bound as SQL NULL.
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

import com.ixlavio.kinesisdriver.database.entities.Setting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingDao_Impl implements SettingDao {
  // Database shared by every adapter and method here; each public method first calls
  // assertNotSuspendingTransaction on it before touching the table.
  private final RoomDatabase __db;

  // Insert holder: because the SQL is INSERT OR REPLACE, a new row that clashes with a uniqueness
  // constraint replaces the old row instead of making the insert fail.
  private final EntityInsertionAdapter<Setting> __insertionAdapterOfSetting;

  private final EntityDeletionOrUpdateAdapter<Setting> __deletionAdapterOfSetting;

  private final EntityDeletionOrUpdateAdapter<Setting> __updateAdapterOfSetting;

  private final SharedSQLiteStatement __preparedStmtOfClearSettings;

  public SettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSetting = new EntityInsertionAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders follow the column list, so the bind indices 1 to 7 below must
        // stay in exactly this order.
        return "INSERT OR REPLACE INTO `Setting` (`setting_key`,`setting_type`,`setting_integer`,`setting_boolean`,`setting_long`,`setting_string`,`setting_float`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Setting value) {
        // Nullable strings go through bindNull when null, so the column receives SQL NULL rather
        // than a Java null passed to bindString.
        if (value.getSetting_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSetting_key());
        }
        if (value.getSetting_type() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSetting_type());
        }
        stmt.bindLong(3, value.getSetting_integer());
        final int _tmp;
        // The boolean becomes 1 or 0, and the readers turn any non-zero integer back into true, so
        // a stored 2 would read as true.
        _tmp = value.getSetting_boolean() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getSetting_long());
        if (value.getSetting_string() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSetting_string());
        }
        // The float is widened to double for binding and narrowed again by getFloat on read, so
        // the value that comes back is the same float.
        stmt.bindDouble(7, value.getSetting_float());
      }
    };
    // Delete holder matches rows only by setting_key, so the other fields of the Setting passed in
    // play no part in which row goes.
    this.__deletionAdapterOfSetting = new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Setting` WHERE `setting_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Setting value) {
        if (value.getSetting_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSetting_key());
        }
      }
    };
    this.__updateAdapterOfSetting = new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        // There are eight placeholders: the seven new values, then the key again in the WHERE
        // clause. OR REPLACE means that if the new values clash with a uniqueness constraint on
        // another row, that row is removed.
        return "UPDATE OR REPLACE `Setting` SET `setting_key` = ?,`setting_type` = ?,`setting_integer` = ?,`setting_boolean` = ?,`setting_long` = ?,`setting_string` = ?,`setting_float` = ? WHERE `setting_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Setting value) {
        if (value.getSetting_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSetting_key());
        }
        if (value.getSetting_type() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSetting_type());
        }
        stmt.bindLong(3, value.getSetting_integer());
        final int _tmp;
        _tmp = value.getSetting_boolean() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getSetting_long());
        if (value.getSetting_string() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSetting_string());
        }
        stmt.bindDouble(7, value.getSetting_float());
        // Index 8 binds the same key as index 1, so an update finds its row by the object's own
        // key and can never rename a setting to another key.
        if (value.getSetting_key() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSetting_key());
        }
      }
    };
    this.__preparedStmtOfClearSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row in the table; the SharedSQLiteStatement lets each call to
        // clearSettings reuse one compiled statement.
        final String _query = "DELETE FROM setting";
        return _query;
      }
    };
  }

  @Override
  public void insertSetting(final Setting setting) {
    // The transaction is committed only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSetting.insert(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSetting(final Setting setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows changed, but the count is discarded here, so deleting a key
      // that is not in the table passes silently.
      __deletionAdapterOfSetting.handle(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSetting(final Setting setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this key, nothing is changed and no row is inserted; a caller who wants
      // create-or-overwrite behaviour should use insertSetting.
      __updateAdapterOfSetting.handle(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSettings() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block, so it
    // goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSettings.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSettings.release(_stmt);
    }
  }

  @Override
  public List<Setting> getAllSettings() {
    // Columns are looked up by name below, so their order in the table does not matter, but a
    // missing column makes getColumnIndexOrThrow throw.
    final String _sql = "select * from setting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSettingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_key");
      final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_type");
      final int _cursorIndexOfSettingInteger = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_integer");
      final int _cursorIndexOfSettingBoolean = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_boolean");
      final int _cursorIndexOfSettingLong = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_long");
      final int _cursorIndexOfSettingString = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_string");
      final int _cursorIndexOfSettingFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_float");
      // The list is pre-sized to the row count; an empty table gives an empty list, never null.
      final List<Setting> _result = new ArrayList<Setting>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Setting _item;
        final String _tmpSetting_key;
        if (_cursor.isNull(_cursorIndexOfSettingKey)) {
          _tmpSetting_key = null;
        } else {
          _tmpSetting_key = _cursor.getString(_cursorIndexOfSettingKey);
        }
        final String _tmpSetting_type;
        if (_cursor.isNull(_cursorIndexOfSettingType)) {
          _tmpSetting_type = null;
        } else {
          _tmpSetting_type = _cursor.getString(_cursorIndexOfSettingType);
        }
        final int _tmpSetting_integer;
        // The integer, boolean, long and float columns have no isNull check, because the Setting
        // fields they fill are primitives that cannot hold null.
        _tmpSetting_integer = _cursor.getInt(_cursorIndexOfSettingInteger);
        final boolean _tmpSetting_boolean;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSettingBoolean);
        _tmpSetting_boolean = _tmp != 0;
        final long _tmpSetting_long;
        _tmpSetting_long = _cursor.getLong(_cursorIndexOfSettingLong);
        final String _tmpSetting_string;
        if (_cursor.isNull(_cursorIndexOfSettingString)) {
          _tmpSetting_string = null;
        } else {
          _tmpSetting_string = _cursor.getString(_cursorIndexOfSettingString);
        }
        final float _tmpSetting_float;
        _tmpSetting_float = _cursor.getFloat(_cursorIndexOfSettingFloat);
        // Arguments follow the Setting constructor's parameter order (key, type, integer, boolean,
        // long, string, float), so both must change together.
        _item = new Setting(_tmpSetting_key,_tmpSetting_type,_tmpSetting_integer,_tmpSetting_boolean,_tmpSetting_long,_tmpSetting_string,_tmpSetting_float);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Setting findSettingByKey(final String key) {
    // When key is null it is bound as NULL, and `setting_key = NULL` never matches in SQL, so a
    // null key always returns null.
    final String _sql = "select * from setting where setting_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSettingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_key");
      final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_type");
      final int _cursorIndexOfSettingInteger = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_integer");
      final int _cursorIndexOfSettingBoolean = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_boolean");
      final int _cursorIndexOfSettingLong = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_long");
      final int _cursorIndexOfSettingString = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_string");
      final int _cursorIndexOfSettingFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_float");
      final Setting _result;
      // Only the first row is read; moveToFirst is false on an empty result, which becomes a null
      // return instead of an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpSetting_key;
        if (_cursor.isNull(_cursorIndexOfSettingKey)) {
          _tmpSetting_key = null;
        } else {
          _tmpSetting_key = _cursor.getString(_cursorIndexOfSettingKey);
        }
        final String _tmpSetting_type;
        if (_cursor.isNull(_cursorIndexOfSettingType)) {
          _tmpSetting_type = null;
        } else {
          _tmpSetting_type = _cursor.getString(_cursorIndexOfSettingType);
        }
        final int _tmpSetting_integer;
        _tmpSetting_integer = _cursor.getInt(_cursorIndexOfSettingInteger);
        final boolean _tmpSetting_boolean;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSettingBoolean);
        _tmpSetting_boolean = _tmp != 0;
        final long _tmpSetting_long;
        _tmpSetting_long = _cursor.getLong(_cursorIndexOfSettingLong);
        final String _tmpSetting_string;
        if (_cursor.isNull(_cursorIndexOfSettingString)) {
          _tmpSetting_string = null;
        } else {
          _tmpSetting_string = _cursor.getString(_cursorIndexOfSettingString);
        }
        final float _tmpSetting_float;
        _tmpSetting_float = _cursor.getFloat(_cursorIndexOfSettingFloat);
        _result = new Setting(_tmpSetting_key,_tmpSetting_type,_tmpSetting_integer,_tmpSetting_boolean,_tmpSetting_long,_tmpSetting_string,_tmpSetting_float);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same query and the same row mapping as findSettingByKey, so for any key both methods
  // return equal results, including null when there is no match.
  @Override
  public Setting retrieveSettingByKey(final String key) {
    final String _sql = "select * from setting where setting_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSettingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_key");
      final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_type");
      final int _cursorIndexOfSettingInteger = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_integer");
      final int _cursorIndexOfSettingBoolean = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_boolean");
      final int _cursorIndexOfSettingLong = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_long");
      final int _cursorIndexOfSettingString = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_string");
      final int _cursorIndexOfSettingFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_float");
      final Setting _result;
      // As in findSettingByKey, only the first matching row is used, and no match gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpSetting_key;
        if (_cursor.isNull(_cursorIndexOfSettingKey)) {
          _tmpSetting_key = null;
        } else {
          _tmpSetting_key = _cursor.getString(_cursorIndexOfSettingKey);
        }
        final String _tmpSetting_type;
        if (_cursor.isNull(_cursorIndexOfSettingType)) {
          _tmpSetting_type = null;
        } else {
          _tmpSetting_type = _cursor.getString(_cursorIndexOfSettingType);
        }
        final int _tmpSetting_integer;
        _tmpSetting_integer = _cursor.getInt(_cursorIndexOfSettingInteger);
        final boolean _tmpSetting_boolean;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSettingBoolean);
        _tmpSetting_boolean = _tmp != 0;
        final long _tmpSetting_long;
        _tmpSetting_long = _cursor.getLong(_cursorIndexOfSettingLong);
        final String _tmpSetting_string;
        if (_cursor.isNull(_cursorIndexOfSettingString)) {
          _tmpSetting_string = null;
        } else {
          _tmpSetting_string = _cursor.getString(_cursorIndexOfSettingString);
        }
        final float _tmpSetting_float;
        _tmpSetting_float = _cursor.getFloat(_cursorIndexOfSettingFloat);
        _result = new Setting(_tmpSetting_key,_tmpSetting_type,_tmpSetting_integer,_tmpSetting_boolean,_tmpSetting_long,_tmpSetting_string,_tmpSetting_float);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to a primitive or String, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
