/*
 * Supplies the concrete database that Room opens. createOpenHelper wraps a RoomOpenHelper delegate
 * carrying schema version 1 and an identity hash. Room calls createAllTables on a new file and
 * onValidateSchema on an existing one, then runs onOpen before any query.
 * createInvalidationTracker and clearAllTables work on the same nine tables, so the table names in
 * the create, drop, validate, track and clear code must stay in step. Each DAO getter fills a
 * shared volatile field once using double-checked locking, and every later call, from any thread,
 * gets that same instance.
 */
package com.ixlavio.kinesisdriver.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixlavio.kinesisdriver.database.dao.CustomerDao;
import com.ixlavio.kinesisdriver.database.dao.CustomerDao_Impl;
import com.ixlavio.kinesisdriver.database.dao.SettingDao;
import com.ixlavio.kinesisdriver.database.dao.SettingDao_Impl;
import com.ixlavio.kinesisdriver.database.dao.DriverDao;
import com.ixlavio.kinesisdriver.database.dao.DriverDao_Impl;
import com.ixlavio.kinesisdriver.database.dao.JourneyChangesDao;
import com.ixlavio.kinesisdriver.database.dao.JourneyChangesDao_Impl;
import com.ixlavio.kinesisdriver.database.dao.UserDao;
import com.ixlavio.kinesisdriver.database.dao.UserDao_Impl;
import com.ixlavio.kinesisdriver.database.dao.QuestionDao;
import com.ixlavio.kinesisdriver.database.dao.QuestionDao_Impl;
import com.ixlavio.kinesisdriver.database.dao.ReportDao;
import com.ixlavio.kinesisdriver.database.dao.ReportDao_Impl;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room 2.6.1 generates, because no annotation processor runs in this
 * build. Room.databaseBuilder finds this class by the name DriverDatabase_Impl. The tables follow
 * the entities: a column is NOT NULL where its field is non-null, keys as the entities'
 * @PrimaryKey.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DriverDatabase_Impl extends DriverDatabase {
  // Cache for customerDao(), null until its first call. It is volatile so that a thread reading it
  // non-null outside the lock also sees a fully constructed object.
  private volatile CustomerDao _customerDao;

  // Cache for settingDao(), filled once in the same way.
  private volatile SettingDao _settingDao;

  // Cache for driverDao(), filled once in the same way.
  private volatile DriverDao _driverDao;

  // Cache for journeyDao(), which returns a JourneyChangesDao, filled once in the same way.
  private volatile JourneyChangesDao _journeyDao;

  // Cache for userDao(), filled once in the same way.
  private volatile UserDao _userDao;

  // Cache for questionDao(), filled once in the same way.
  private volatile QuestionDao _questionDao;

  // Cache for reportDao(), filled once in the same way.
  private volatile ReportDao _reportDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) passes schema version 1, which must equal the version in the @Database
    // annotation. The hash given as the last argument below is compared on every open with the row
    // stored in room_master_table. A different value makes the open fail, so it must stay
    // identical to the hash inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // A customer_id string can appear in only one row. IF NOT EXISTS makes a second run of
        // this statement leave an existing table untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Customer` (`customer_id` TEXT NOT NULL, `customer_name` TEXT NOT NULL, `telematics_fleet_type` INTEGER NOT NULL, `customer_services_tel_no` TEXT NOT NULL, `eroute_app_url` TEXT NOT NULL, `multi_brand_customer` INTEGER NOT NULL, `show_velos_feature` INTEGER NOT NULL, `kinesis_core_customer` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `show_telematics_mpg_feature` INTEGER NOT NULL, `graphql_token` TEXT NOT NULL, `last_updated` INTEGER NOT NULL, `has_live_map` INTEGER NOT NULL, `has_journey_history` INTEGER NOT NULL, `has_driver_performance` INTEGER NOT NULL, `has_group_manage` INTEGER NOT NULL, `has_privacy` INTEGER NOT NULL, PRIMARY KEY(`customer_id`))");
        // The key is the integer key_id, so several rows may share a user_id or customer_id.
        // vc_registration is the only column in any of the nine tables without NOT NULL, which is
        // why its validation entry passes false for notNull.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Driver` (`key_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `customer_id` TEXT NOT NULL, `service_id` TEXT NOT NULL, `registration` TEXT NOT NULL, `name` TEXT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `driving` INTEGER NOT NULL, `vc_Vehicle_id` INTEGER NOT NULL, `vc_registration` TEXT, `isPrivate` INTEGER NOT NULL, `privacy_status` INTEGER NOT NULL, PRIMARY KEY(`key_id`))");
        // One row per startDate string: two journeys that produce the same startDate text share a
        // single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `JourneyChanges` (`startDate` TEXT NOT NULL, `privateJourney` INTEGER NOT NULL, `personalJourney` INTEGER NOT NULL, `sentJourney` INTEGER NOT NULL, `uploadedJourney` INTEGER NOT NULL, PRIMARY KEY(`startDate`))");
        // One row per setting_key. All five value columns are NOT NULL, so each row must carry a
        // value in every one of them, whichever column setting_type picks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Setting` (`setting_key` TEXT NOT NULL, `setting_type` TEXT NOT NULL, `setting_integer` INTEGER NOT NULL, `setting_boolean` INTEGER NOT NULL, `setting_long` INTEGER NOT NULL, `setting_string` TEXT NOT NULL, `setting_float` REAL NOT NULL, PRIMARY KEY(`setting_key`))");
        // Keyed by the unique_id string. date is INTEGER here, while the questions table stores
        // its date as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VCHistoricalReport` (`unique_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `registration` TEXT NOT NULL, `date` INTEGER NOT NULL, `status` INTEGER NOT NULL, `json` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))");
        // The table name is lower-case questions, unlike the entity class Question. The key is
        // unique_id, and id is an ordinary integer column that may repeat.
        db.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`unique_id` TEXT NOT NULL, `id` INTEGER NOT NULL, `category` INTEGER NOT NULL, `subcategory` INTEGER NOT NULL, `order_number` INTEGER NOT NULL, `text` TEXT NOT NULL, `status` INTEGER NOT NULL, `question_number` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`unique_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`user_id` INTEGER NOT NULL, `user_first_name` TEXT NOT NULL, `user_last_name` TEXT NOT NULL, `user_distance_unit` INTEGER NOT NULL, `user_email` TEXT NOT NULL, `token` TEXT NOT NULL, `default_customer` TEXT NOT NULL, `multi_customer` INTEGER NOT NULL, `last_accessed` INTEGER NOT NULL, `device_id` TEXT NOT NULL, `driver_id` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Answer` (`unique_id` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`unique_id`))");
        // AnswerImage is the only table with an AUTOINCREMENT key, so many rows can share one
        // unique_id. SQLite records the highest id in sqlite_sequence and does not hand out a
        // deleted row's id again, even after clearAllTables empties the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerImage` (`unique_id` TEXT NOT NULL, `image` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table holds a single row with id 42, which RoomOpenHelper reads back to
        // check the identity hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash is the MD5 of the create statements above, sorted; a stored database
        // written with another schema under the same version is refused when it is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '363f7da34a5911b9a49c772fc70ddc61')");
      }

      // Runs when the stored version differs and destructive migration is allowed; every row is
      // lost and createAllTables then rebuilds the tables. The tables declare no foreign keys, so
      // the drop order does not matter.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Customer`");
        db.execSQL("DROP TABLE IF EXISTS `Driver`");
        db.execSQL("DROP TABLE IF EXISTS `JourneyChanges`");
        db.execSQL("DROP TABLE IF EXISTS `Setting`");
        db.execSQL("DROP TABLE IF EXISTS `VCHistoricalReport`");
        db.execSQL("DROP TABLE IF EXISTS `questions`");
        db.execSQL("DROP TABLE IF EXISTS `User`");
        db.execSQL("DROP TABLE IF EXISTS `Answer`");
        db.execSQL("DROP TABLE IF EXISTS `AnswerImage`");
        // The callbacks list is read into a local once and may be null when the builder registered
        // none, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards to the registered
      // callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open after creation or validation has passed.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker is initialised, which happens on this same
        // connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // User callbacks run last, so they see a database whose change tracking is already in
            // place.
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any sync triggers of full-text tables before a migration; none of the nine
        // tables is a full-text table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to be restored after a migration, so this is empty.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // For each table it builds the expected TableInfo, reads the actual one from SQLite and
      // compares the two. The first mismatch returns false with both descriptions, later tables go
      // unchecked, and RoomOpenHelper then refuses to open the database. Column arguments are
      // name, type, notNull, key position (1 for the key column, 0 otherwise) and default value.
      // For example, customer_id with TEXT, true and 1 matches `customer_id` TEXT NOT NULL with
      // PRIMARY KEY(`customer_id`).
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // 17 is the column count, used only as a size hint. Columns are compared as a map, so
        // their order in the CREATE statement does not matter.
        final HashMap<String, TableInfo.Column> _columnsCustomer = new HashMap<String, TableInfo.Column>(17);
        _columnsCustomer.put("customer_id", new TableInfo.Column("customer_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("telematics_fleet_type", new TableInfo.Column("telematics_fleet_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("customer_services_tel_no", new TableInfo.Column("customer_services_tel_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("eroute_app_url", new TableInfo.Column("eroute_app_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("multi_brand_customer", new TableInfo.Column("multi_brand_customer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("show_velos_feature", new TableInfo.Column("show_velos_feature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("kinesis_core_customer", new TableInfo.Column("kinesis_core_customer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("show_telematics_mpg_feature", new TableInfo.Column("show_telematics_mpg_feature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("graphql_token", new TableInfo.Column("graphql_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("has_live_map", new TableInfo.Column("has_live_map", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("has_journey_history", new TableInfo.Column("has_journey_history", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("has_driver_performance", new TableInfo.Column("has_driver_performance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("has_group_manage", new TableInfo.Column("has_group_manage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("has_privacy", new TableInfo.Column("has_privacy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The tables declare no foreign keys or indices, so both sets stay empty for this table
        // and for every table after it.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomer = new TableInfo("Customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
        final TableInfo _existingCustomer = TableInfo.read(db, "Customer");
        // Any difference in a column's name, type, nullability or key position makes this
        // comparison fail.
        if (!_infoCustomer.equals(_existingCustomer)) {
          return new RoomOpenHelper.ValidationResult(false, "Customer(com.ixlavio.kinesisdriver.database.entities.Customer).\n"
                  + " Expected:\n" + _infoCustomer + "\n"
                  + " Found:\n" + _existingCustomer);
        }
        // Driver has 13 columns, and key_id is key position 1.
        final HashMap<String, TableInfo.Column> _columnsDriver = new HashMap<String, TableInfo.Column>(13);
        _columnsDriver.put("key_id", new TableInfo.Column("key_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("customer_id", new TableInfo.Column("customer_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("service_id", new TableInfo.Column("service_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("registration", new TableInfo.Column("registration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("driving", new TableInfo.Column("driving", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("vc_Vehicle_id", new TableInfo.Column("vc_Vehicle_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false here mirrors the missing NOT NULL on vc_registration in the Driver CREATE
        // statement; changing one without the other fails validation.
        _columnsDriver.put("vc_registration", new TableInfo.Column("vc_registration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("privacy_status", new TableInfo.Column("privacy_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriver = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriver = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriver = new TableInfo("Driver", _columnsDriver, _foreignKeysDriver, _indicesDriver);
        final TableInfo _existingDriver = TableInfo.read(db, "Driver");
        if (!_infoDriver.equals(_existingDriver)) {
          return new RoomOpenHelper.ValidationResult(false, "Driver(com.ixlavio.kinesisdriver.database.entities.Driver).\n"
                  + " Expected:\n" + _infoDriver + "\n"
                  + " Found:\n" + _existingDriver);
        }
        // JourneyChanges has 5 columns, and the startDate text is the key.
        final HashMap<String, TableInfo.Column> _columnsJourneyChanges = new HashMap<String, TableInfo.Column>(5);
        _columnsJourneyChanges.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyChanges.put("privateJourney", new TableInfo.Column("privateJourney", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyChanges.put("personalJourney", new TableInfo.Column("personalJourney", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyChanges.put("sentJourney", new TableInfo.Column("sentJourney", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyChanges.put("uploadedJourney", new TableInfo.Column("uploadedJourney", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyChanges = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJourneyChanges = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJourneyChanges = new TableInfo("JourneyChanges", _columnsJourneyChanges, _foreignKeysJourneyChanges, _indicesJourneyChanges);
        final TableInfo _existingJourneyChanges = TableInfo.read(db, "JourneyChanges");
        if (!_infoJourneyChanges.equals(_existingJourneyChanges)) {
          return new RoomOpenHelper.ValidationResult(false, "JourneyChanges(com.ixlavio.kinesisdriver.database.entities.JourneyChanges).\n"
                  + " Expected:\n" + _infoJourneyChanges + "\n"
                  + " Found:\n" + _existingJourneyChanges);
        }
        // Setting has 7 columns, keyed by setting_key.
        final HashMap<String, TableInfo.Column> _columnsSetting = new HashMap<String, TableInfo.Column>(7);
        _columnsSetting.put("setting_key", new TableInfo.Column("setting_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("setting_type", new TableInfo.Column("setting_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("setting_integer", new TableInfo.Column("setting_integer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("setting_boolean", new TableInfo.Column("setting_boolean", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("setting_long", new TableInfo.Column("setting_long", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("setting_string", new TableInfo.Column("setting_string", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("setting_float", new TableInfo.Column("setting_float", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSetting = new TableInfo("Setting", _columnsSetting, _foreignKeysSetting, _indicesSetting);
        final TableInfo _existingSetting = TableInfo.read(db, "Setting");
        if (!_infoSetting.equals(_existingSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "Setting(com.ixlavio.kinesisdriver.database.entities.Setting).\n"
                  + " Expected:\n" + _infoSetting + "\n"
                  + " Found:\n" + _existingSetting);
        }
        // VCHistoricalReport has 7 columns, keyed by unique_id.
        final HashMap<String, TableInfo.Column> _columnsVCHistoricalReport = new HashMap<String, TableInfo.Column>(7);
        _columnsVCHistoricalReport.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVCHistoricalReport.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVCHistoricalReport.put("registration", new TableInfo.Column("registration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVCHistoricalReport.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVCHistoricalReport.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVCHistoricalReport.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVCHistoricalReport.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVCHistoricalReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVCHistoricalReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVCHistoricalReport = new TableInfo("VCHistoricalReport", _columnsVCHistoricalReport, _foreignKeysVCHistoricalReport, _indicesVCHistoricalReport);
        final TableInfo _existingVCHistoricalReport = TableInfo.read(db, "VCHistoricalReport");
        if (!_infoVCHistoricalReport.equals(_existingVCHistoricalReport)) {
          return new RoomOpenHelper.ValidationResult(false, "VCHistoricalReport(com.ixlavio.kinesisdriver.database.entities.VCHistoricalReport).\n"
                  + " Expected:\n" + _infoVCHistoricalReport + "\n"
                  + " Found:\n" + _existingVCHistoricalReport);
        }
        // This must use the same lower-case name questions as the CREATE statement; the error
        // message still names the entity class Question.
        final HashMap<String, TableInfo.Column> _columnsQuestions = new HashMap<String, TableInfo.Column>(9);
        _columnsQuestions.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("subcategory", new TableInfo.Column("subcategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("order_number", new TableInfo.Column("order_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_number", new TableInfo.Column("question_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestions = new TableInfo("questions", _columnsQuestions, _foreignKeysQuestions, _indicesQuestions);
        final TableInfo _existingQuestions = TableInfo.read(db, "questions");
        if (!_infoQuestions.equals(_existingQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "questions(com.ixlavio.kinesisdriver.database.entities.Question).\n"
                  + " Expected:\n" + _infoQuestions + "\n"
                  + " Found:\n" + _existingQuestions);
        }
        // User has 11 columns, keyed by user_id.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
        _columnsUser.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_first_name", new TableInfo.Column("user_first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_last_name", new TableInfo.Column("user_last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_distance_unit", new TableInfo.Column("user_distance_unit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_email", new TableInfo.Column("user_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("default_customer", new TableInfo.Column("default_customer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("multi_customer", new TableInfo.Column("multi_customer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("driver_id", new TableInfo.Column("driver_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.ixlavio.kinesisdriver.database.entities.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Answer has 2 columns, keyed by unique_id.
        final HashMap<String, TableInfo.Column> _columnsAnswer = new HashMap<String, TableInfo.Column>(2);
        _columnsAnswer.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswer = new TableInfo("Answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final TableInfo _existingAnswer = TableInfo.read(db, "Answer");
        if (!_infoAnswer.equals(_existingAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "Answer(com.ixlavio.kinesisdriver.database.entities.Answer).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        // The id column comes last as in its CREATE statement and has key position 1.
        // AUTOINCREMENT is not part of the column description, so it plays no part in this
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsAnswerImage = new HashMap<String, TableInfo.Column>(3);
        _columnsAnswerImage.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerImage.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerImage = new TableInfo("AnswerImage", _columnsAnswerImage, _foreignKeysAnswerImage, _indicesAnswerImage);
        final TableInfo _existingAnswerImage = TableInfo.read(db, "AnswerImage");
        if (!_infoAnswerImage.equals(_existingAnswerImage)) {
          return new RoomOpenHelper.ValidationResult(false, "AnswerImage(com.ixlavio.kinesisdriver.database.entities.AnswerImage).\n"
                  + " Expected:\n" + _infoAnswerImage + "\n"
                  + " Found:\n" + _existingAnswerImage);
        }
        // Reached only when all nine tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "363f7da34a5911b9a49c772fc70ddc61");
    // The file name comes from the builder's configuration. The helper factory that configuration
    // supplies creates the helper, and the file is not opened until a database is first requested
    // from it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the nine tables that observers can watch. No full-text shadow tables or views exist, so
  // both maps are empty, and an observer asking for a table missing from this list is refused.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Customer","Driver","JourneyChanges","Setting","VCHistoricalReport","questions","User","Answer","AnswerImage");
  }

  // Deletes every row of all nine tables in one transaction and keeps the schema.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction makes all nine deletes succeed together or be rolled back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Customer`");
      _db.execSQL("DELETE FROM `Driver`");
      _db.execSQL("DELETE FROM `JourneyChanges`");
      _db.execSQL("DELETE FROM `Setting`");
      _db.execSQL("DELETE FROM `VCHistoricalReport`");
      _db.execSQL("DELETE FROM `questions`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Answer`");
      _db.execSQL("DELETE FROM `AnswerImage`");
      // Marked successful only after the ninth delete. An exception before this point means
      // endTransaction rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the write-ahead log into the main file so that VACUUM can shrink it.
      // The returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so Room
  // can check that the builder supplied them.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CustomerDao.class, CustomerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingDao.class, SettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DriverDao.class, DriverDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JourneyChangesDao.class, JourneyChangesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportDao.class, ReportDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so Room has no automatic upgrade path from any other version.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // The first check reads the volatile field without locking. The second check inside the lock
  // stops two racing threads from each building an instance, so every caller gets the same
  // CustomerDao_Impl.
  @Override
  public CustomerDao customerDao() {
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDao_Impl(this);
        }
        return _customerDao;
      }
    }
  }

  // Same double-checked lazy creation, returning one SettingDao_Impl.
  @Override
  public SettingDao settingDao() {
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new SettingDao_Impl(this);
        }
        return _settingDao;
      }
    }
  }

  // Same double-checked lazy creation, returning one DriverDao_Impl.
  @Override
  public DriverDao driverDao() {
    if (_driverDao != null) {
      return _driverDao;
    } else {
      synchronized(this) {
        if(_driverDao == null) {
          _driverDao = new DriverDao_Impl(this);
        }
        return _driverDao;
      }
    }
  }

  // Same double-checked lazy creation, returning one JourneyChangesDao_Impl.
  @Override
  public JourneyChangesDao journeyDao() {
    if (_journeyDao != null) {
      return _journeyDao;
    } else {
      synchronized(this) {
        if(_journeyDao == null) {
          _journeyDao = new JourneyChangesDao_Impl(this);
        }
        return _journeyDao;
      }
    }
  }

  // Same double-checked lazy creation, returning one UserDao_Impl.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same double-checked lazy creation, returning one QuestionDao_Impl.
  @Override
  public QuestionDao questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  // Same double-checked lazy creation, returning one ReportDao_Impl.
  @Override
  public ReportDao reportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }
}
