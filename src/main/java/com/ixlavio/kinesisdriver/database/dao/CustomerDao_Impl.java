/*
 * Stores Customer records in a SQLite table managed by Room, and rebuilds Customer objects from
 * its rows. The constructor builds four reusable statement helpers over one RoomDatabase: an
 * insert-or-replace adapter, a delete-by-id adapter, an update-or-replace adapter and a shared
 * delete-all statement. Each write method wraps one of these helpers in its own transaction. The
 * two read methods run one-off queries, look up column positions by name, and rebuild each
 * Customer field by field, keeping nulls in text columns and turning 0/1 integers into booleans.
 * Every cursor and pooled query is released in a finally block, whether or not the read succeeds.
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

import com.ixlavio.kinesisdriver.database.entities.Customer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements CustomerDao against the single RoomDatabase passed to the constructor; every adapter,
 * statement and query below runs on that one handle.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class CustomerDao_Impl implements CustomerDao {
  // Shared database handle used to open, commit and close transactions and to run the read
  // queries.
  private final RoomDatabase __db;

  // Insert adapter; OR REPLACE means a row that clashes on a unique or primary key is overwritten
  // instead of raising a constraint error.
  private final EntityInsertionAdapter<Customer> __insertionAdapterOfCustomer;

  // Delete adapter that looks only at customer_id; every other field of the passed Customer is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<Customer> __deletionAdapterOfCustomer;

  // Update adapter that finds the target row by customer_id and rewrites all seventeen columns.
  private final EntityDeletionOrUpdateAdapter<Customer> __updateAdapterOfCustomer;

  // Single delete-everything statement, handed out by acquire and given back by release on each
  // clearCustomers call.
  private final SharedSQLiteStatement __preparedStmtOfClearCustomers;

  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomer = new EntityInsertionAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns whose order must match bind positions 1 to 17 below; adding or
        // reordering a column means changing both this list and every index in bind.
        return "INSERT OR REPLACE INTO `Customer` (`customer_id`,`customer_name`,`telematics_fleet_type`,`customer_services_tel_no`,`eroute_app_url`,`multi_brand_customer`,`show_velos_feature`,`kinesis_core_customer`,`country_code`,`show_telematics_mpg_feature`,`graphql_token`,`last_updated`,`has_live_map`,`has_journey_history`,`has_driver_performance`,`has_group_manage`,`has_privacy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        // Nullable text columns are bound as SQL NULL explicitly rather than passing a null to
        // bindString; the same pattern repeats for name, phone, URL, country code and token.
        if (value.getCustomer_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustomer_id());
        }
        if (value.getCustomer_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomer_name());
        }
        // The fleet type is a primitive int and is bound directly, so this path never writes NULL
        // into that column.
        stmt.bindLong(3, value.getTelematics_fleet_type());
        if (value.getCustomer_services_tel_no() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomer_services_tel_no());
        }
        if (value.getEroute_app_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEroute_app_url());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the read methods undo this
        // with a nonzero test.
        _tmp = value.getMulti_brand_customer() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShow_velos_feature() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getKinesis_core_customer() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getCountry_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry_code());
        }
        final int _tmp_3;
        _tmp_3 = value.getShow_telematics_mpg_feature() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getGraphql_token() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGraphql_token());
        }
        // last_updated is a primitive long and is stored unchanged.
        stmt.bindLong(12, value.getLast_updated());
        final int _tmp_4;
        _tmp_4 = value.getHas_live_map() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getHas_journey_history() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getHas_driver_performance() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getHas_group_manage() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getHas_privacy() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
      }
    };
    this.__deletionAdapterOfCustomer = new EntityDeletionOrUpdateAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        // Matching uses customer_id only; if no row has that id, the statement succeeds and
        // changes nothing.
        return "DELETE FROM `Customer` WHERE `customer_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        // A null id binds NULL, and customer_id = NULL is never true in SQL, so a Customer without
        // an id deletes nothing.
        if (value.getCustomer_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustomer_id());
        }
      }
    };
    this.__updateAdapterOfCustomer = new EntityDeletionOrUpdateAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders: positions 1 to 17 are the SET values, in the same order as the
        // insert, and position 18 is the WHERE key.
        return "UPDATE OR REPLACE `Customer` SET `customer_id` = ?,`customer_name` = ?,`telematics_fleet_type` = ?,`customer_services_tel_no` = ?,`eroute_app_url` = ?,`multi_brand_customer` = ?,`show_velos_feature` = ?,`kinesis_core_customer` = ?,`country_code` = ?,`show_telematics_mpg_feature` = ?,`graphql_token` = ?,`last_updated` = ?,`has_live_map` = ?,`has_journey_history` = ?,`has_driver_performance` = ?,`has_group_manage` = ?,`has_privacy` = ? WHERE `customer_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        // Positions 1 to 17 are bound exactly as in the insert adapter, so the two bind bodies
        // must be kept in step.
        if (value.getCustomer_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustomer_id());
        }
        if (value.getCustomer_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomer_name());
        }
        stmt.bindLong(3, value.getTelematics_fleet_type());
        if (value.getCustomer_services_tel_no() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomer_services_tel_no());
        }
        if (value.getEroute_app_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEroute_app_url());
        }
        final int _tmp;
        _tmp = value.getMulti_brand_customer() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShow_velos_feature() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getKinesis_core_customer() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getCountry_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry_code());
        }
        final int _tmp_3;
        _tmp_3 = value.getShow_telematics_mpg_feature() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getGraphql_token() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGraphql_token());
        }
        stmt.bindLong(12, value.getLast_updated());
        final int _tmp_4;
        _tmp_4 = value.getHas_live_map() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getHas_journey_history() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getHas_driver_performance() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getHas_group_manage() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getHas_privacy() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        // The WHERE key comes from the same getter as position 1, so an update writes the id back
        // unchanged and cannot move a row to a new id; a null id matches no row.
        if (value.getCustomer_id() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCustomer_id());
        }
      }
    };
    this.__preparedStmtOfClearCustomers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are not case-sensitive, so this lowercase name targets the same table
        // as the backticked Customer used by the adapters.
        final String _query = "DELETE FROM customer";
        return _query;
      }
    };
  }

  @Override
  public void insertCustomer(final Customer customer) {
    // Room check run before any blocking database work on this thread.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomer.insert(customer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCustomers(final ArrayList<Customer> customers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction: if the third of five rows fails, none of the
      // five are kept. An empty list commits an empty transaction.
      __insertionAdapterOfCustomer.insert(customers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCustomer(final Customer customer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which this method discards, so callers cannot
      // tell whether a row was actually removed.
      __deletionAdapterOfCustomer.handle(customer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCustomer(final Customer customer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped here as well; updating a Customer whose id is not stored
      // changes nothing and raises no error.
      __updateAdapterOfCustomer.handle(customer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCustomers() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it returns to the shared slot even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCustomers.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in the table; the returned count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCustomers.release(_stmt);
    }
  }

  @Override
  public List<Customer> getAllCustomers() {
    final String _sql = "select * from customer";
    // The pooled query has no arguments, so it is acquired with zero bind slots; it goes back to
    // the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no in-memory copy of the cursor, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once before the loop; getColumnIndexOrThrow throws if the
      // table lacks a column, for example has_privacy, so a schema mismatch fails here rather than
      // partway through the rows.
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfTelematicsFleetType = CursorUtil.getColumnIndexOrThrow(_cursor, "telematics_fleet_type");
      final int _cursorIndexOfCustomerServicesTelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_services_tel_no");
      final int _cursorIndexOfErouteAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eroute_app_url");
      final int _cursorIndexOfMultiBrandCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_brand_customer");
      final int _cursorIndexOfShowVelosFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "show_velos_feature");
      final int _cursorIndexOfKinesisCoreCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "kinesis_core_customer");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfShowTelematicsMpgFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "show_telematics_mpg_feature");
      final int _cursorIndexOfGraphqlToken = CursorUtil.getColumnIndexOrThrow(_cursor, "graphql_token");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfHasLiveMap = CursorUtil.getColumnIndexOrThrow(_cursor, "has_live_map");
      final int _cursorIndexOfHasJourneyHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "has_journey_history");
      final int _cursorIndexOfHasDriverPerformance = CursorUtil.getColumnIndexOrThrow(_cursor, "has_driver_performance");
      final int _cursorIndexOfHasGroupManage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_group_manage");
      final int _cursorIndexOfHasPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "has_privacy");
      // The list is sized from the row count up front; an empty table yields an empty list, never
      // null.
      final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Customer _item;
        final String _tmpCustomer_id;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomer_id = null;
        } else {
          _tmpCustomer_id = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final int _tmpTelematics_fleet_type;
        // Integer, long and boolean columns are read without a null check, unlike the text columns
        // above.
        _tmpTelematics_fleet_type = _cursor.getInt(_cursorIndexOfTelematicsFleetType);
        final String _tmpCustomer_services_tel_no;
        if (_cursor.isNull(_cursorIndexOfCustomerServicesTelNo)) {
          _tmpCustomer_services_tel_no = null;
        } else {
          _tmpCustomer_services_tel_no = _cursor.getString(_cursorIndexOfCustomerServicesTelNo);
        }
        final String _tmpEroute_app_url;
        if (_cursor.isNull(_cursorIndexOfErouteAppUrl)) {
          _tmpEroute_app_url = null;
        } else {
          _tmpEroute_app_url = _cursor.getString(_cursorIndexOfErouteAppUrl);
        }
        final boolean _tmpMulti_brand_customer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMultiBrandCustomer);
        // Any nonzero stored value becomes true: a stored 1 or 2 both read as true, and only 0
        // reads as false.
        _tmpMulti_brand_customer = _tmp != 0;
        final boolean _tmpShow_velos_feature;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowVelosFeature);
        _tmpShow_velos_feature = _tmp_1 != 0;
        final boolean _tmpKinesis_core_customer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfKinesisCoreCustomer);
        _tmpKinesis_core_customer = _tmp_2 != 0;
        final String _tmpCountry_code;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountry_code = null;
        } else {
          _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final boolean _tmpShow_telematics_mpg_feature;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowTelematicsMpgFeature);
        _tmpShow_telematics_mpg_feature = _tmp_3 != 0;
        final String _tmpGraphql_token;
        if (_cursor.isNull(_cursorIndexOfGraphqlToken)) {
          _tmpGraphql_token = null;
        } else {
          _tmpGraphql_token = _cursor.getString(_cursorIndexOfGraphqlToken);
        }
        final long _tmpLast_updated;
        _tmpLast_updated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final boolean _tmpHas_live_map;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasLiveMap);
        _tmpHas_live_map = _tmp_4 != 0;
        final boolean _tmpHas_journey_history;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasJourneyHistory);
        _tmpHas_journey_history = _tmp_5 != 0;
        final boolean _tmpHas_driver_performance;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasDriverPerformance);
        _tmpHas_driver_performance = _tmp_6 != 0;
        final boolean _tmpHas_group_manage;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasGroupManage);
        _tmpHas_group_manage = _tmp_7 != 0;
        final boolean _tmpHas_privacy;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHasPrivacy);
        _tmpHas_privacy = _tmp_8 != 0;
        // Arguments follow the same seventeen-field order as the insert columns, so the order must
        // match the Customer constructor.
        _item = new Customer(_tmpCustomer_id,_tmpCustomer_name,_tmpTelematics_fleet_type,_tmpCustomer_services_tel_no,_tmpEroute_app_url,_tmpMulti_brand_customer,_tmpShow_velos_feature,_tmpKinesis_core_customer,_tmpCountry_code,_tmpShow_telematics_mpg_feature,_tmpGraphql_token,_tmpLast_updated,_tmpHas_live_map,_tmpHas_journey_history,_tmpHas_driver_performance,_tmpHas_group_manage,_tmpHas_privacy);
        _result.add(_item);
      }
      // There is no ORDER BY, so the rows come back in whatever order SQLite returns them.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Customer findCustomerByID(final String id) {
    final String _sql = "select * from customer where customer_id = ?";
    // One bind slot, for the id in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and customer_id = NULL never matches, so a null id always leads
    // to a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name exactly as in getAllCustomers, and the method throws if a
      // column is missing.
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfTelematicsFleetType = CursorUtil.getColumnIndexOrThrow(_cursor, "telematics_fleet_type");
      final int _cursorIndexOfCustomerServicesTelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_services_tel_no");
      final int _cursorIndexOfErouteAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eroute_app_url");
      final int _cursorIndexOfMultiBrandCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_brand_customer");
      final int _cursorIndexOfShowVelosFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "show_velos_feature");
      final int _cursorIndexOfKinesisCoreCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "kinesis_core_customer");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfShowTelematicsMpgFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "show_telematics_mpg_feature");
      final int _cursorIndexOfGraphqlToken = CursorUtil.getColumnIndexOrThrow(_cursor, "graphql_token");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfHasLiveMap = CursorUtil.getColumnIndexOrThrow(_cursor, "has_live_map");
      final int _cursorIndexOfHasJourneyHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "has_journey_history");
      final int _cursorIndexOfHasDriverPerformance = CursorUtil.getColumnIndexOrThrow(_cursor, "has_driver_performance");
      final int _cursorIndexOfHasGroupManage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_group_manage");
      final int _cursorIndexOfHasPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "has_privacy");
      final Customer _result;
      // Only the first row is read; any further rows matching the id are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpCustomer_id;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomer_id = null;
        } else {
          _tmpCustomer_id = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final int _tmpTelematics_fleet_type;
        _tmpTelematics_fleet_type = _cursor.getInt(_cursorIndexOfTelematicsFleetType);
        final String _tmpCustomer_services_tel_no;
        if (_cursor.isNull(_cursorIndexOfCustomerServicesTelNo)) {
          _tmpCustomer_services_tel_no = null;
        } else {
          _tmpCustomer_services_tel_no = _cursor.getString(_cursorIndexOfCustomerServicesTelNo);
        }
        final String _tmpEroute_app_url;
        if (_cursor.isNull(_cursorIndexOfErouteAppUrl)) {
          _tmpEroute_app_url = null;
        } else {
          _tmpEroute_app_url = _cursor.getString(_cursorIndexOfErouteAppUrl);
        }
        final boolean _tmpMulti_brand_customer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMultiBrandCustomer);
        _tmpMulti_brand_customer = _tmp != 0;
        final boolean _tmpShow_velos_feature;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowVelosFeature);
        _tmpShow_velos_feature = _tmp_1 != 0;
        final boolean _tmpKinesis_core_customer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfKinesisCoreCustomer);
        _tmpKinesis_core_customer = _tmp_2 != 0;
        final String _tmpCountry_code;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountry_code = null;
        } else {
          _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final boolean _tmpShow_telematics_mpg_feature;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowTelematicsMpgFeature);
        _tmpShow_telematics_mpg_feature = _tmp_3 != 0;
        final String _tmpGraphql_token;
        if (_cursor.isNull(_cursorIndexOfGraphqlToken)) {
          _tmpGraphql_token = null;
        } else {
          _tmpGraphql_token = _cursor.getString(_cursorIndexOfGraphqlToken);
        }
        final long _tmpLast_updated;
        _tmpLast_updated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final boolean _tmpHas_live_map;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasLiveMap);
        _tmpHas_live_map = _tmp_4 != 0;
        final boolean _tmpHas_journey_history;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasJourneyHistory);
        _tmpHas_journey_history = _tmp_5 != 0;
        final boolean _tmpHas_driver_performance;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasDriverPerformance);
        _tmpHas_driver_performance = _tmp_6 != 0;
        final boolean _tmpHas_group_manage;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasGroupManage);
        _tmpHas_group_manage = _tmp_7 != 0;
        final boolean _tmpHas_privacy;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHasPrivacy);
        _tmpHas_privacy = _tmp_8 != 0;
        // The row is converted field by field in the same way as in getAllCustomers; any change to
        // one conversion must be copied to the other.
        _result = new Customer(_tmpCustomer_id,_tmpCustomer_name,_tmpTelematics_fleet_type,_tmpCustomer_services_tel_no,_tmpEroute_app_url,_tmpMulti_brand_customer,_tmpShow_velos_feature,_tmpKinesis_core_customer,_tmpCountry_code,_tmpShow_telematics_mpg_feature,_tmpGraphql_token,_tmpLast_updated,_tmpHas_live_map,_tmpHas_journey_history,_tmpHas_driver_performance,_tmpHas_group_manage,_tmpHas_privacy);
      } else {
        // No matching row gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both steps run even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this DAO declares no type converters; every Customer field is
  // read and written directly as a string, int, long or 0/1 integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
