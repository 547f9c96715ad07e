/*
 * Stores and queries JourneyChanges rows, each keyed for update and delete by its startDate string
 * and carrying four 0/1 flags: private, personal, sent and uploaded. The constructor builds one
 * insert adapter, one update adapter, one delete adapter and three pooled DELETE statements over
 * the shared RoomDatabase. Every write runs inside its own transaction and rolls back if it
 * throws. The read methods differ only in their WHERE clause, and each rebuilds objects from the
 * cursor the same way. Unsent journeys are selected by private and personal flag combinations.
 * clearSentJourneys removes only rows that are both sent and uploaded.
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

import com.ixlavio.kinesisdriver.database.entities.JourneyChanges;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each public method releases its cursor or pooled statement in a finally block, so no database
 * resource outlives the call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JourneyChangesDao_Impl implements JourneyChangesDao {
    // The database that every adapter, statement and query in this class runs against.
    private final RoomDatabase __db;

    // Used by insertModel and insertModels. A single adapter handles both one object and a list.
    private final EntityInsertionAdapter<JourneyChanges> __insertionAdapterOfJourneyChanges;

    // Deletes by startDate alone. The other fields of the passed object are ignored when choosing
    // the row.
    private final EntityDeletionOrUpdateAdapter<JourneyChanges> __deletionAdapterOfJourneyChanges;

    // Rewrites every column of the row matched by startDate. Used by updateModel.
    private final EntityDeletionOrUpdateAdapter<JourneyChanges> __updateAdapterOfJourneyChanges;

    // Pooled statement that deletes every row with no condition. Used by clearModel.
    private final SharedSQLiteStatement __preparedStmtOfClearModel;

    // Pooled statement with one placeholder for startDate. Each use rebinds it before executing.
    private final SharedSQLiteStatement __preparedStmtOfClearModelWith;

    // Pooled statement with a fixed condition and no arguments. Used by clearSentJourneys.
    private final SharedSQLiteStatement __preparedStmtOfClearSentJourneys;

    public JourneyChangesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfJourneyChanges = new EntityInsertionAdapter<JourneyChanges>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes inserting an object whose key already exists overwrite the
                // stored row instead of failing. The five placeholders follow the column order
                // bound below.
                return "INSERT OR REPLACE INTO `JourneyChanges` (`startDate`,`privateJourney`,`personalJourney`,`sentJourney`,`uploadedJourney`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JourneyChanges value) {
                // A null startDate is stored as SQL NULL. Such a row can't later be matched by the
                // `startDate = ?` conditions, because NULL never equals anything in SQL.
                if (value.getStartDate() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getStartDate());
                }
                // Flags are stored as 1 for true and 0 for false. The WHERE clauses in the queries
                // below compare against exactly these values.
                final int _tmp;
                _tmp = value.getPrivateJourney() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getPersonalJourney() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getSentJourney() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getUploadedJourney() ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
            }
        };
        this.__deletionAdapterOfJourneyChanges = new EntityDeletionOrUpdateAdapter<JourneyChanges>(__db) {
            @Override
            public String createQuery() {
                // The row is matched on startDate only. Passing an object whose startDate is null
                // deletes nothing.
                return "DELETE FROM `JourneyChanges` WHERE `startDate` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JourneyChanges value) {
                if (value.getStartDate() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getStartDate());
                }
            }
        };
        this.__updateAdapterOfJourneyChanges = new EntityDeletionOrUpdateAdapter<JourneyChanges>(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 sets startDate and placeholder 6 selects the row by it. OR REPLACE
                // lets the update overwrite a conflicting row instead of aborting.
                return "UPDATE OR REPLACE `JourneyChanges` SET `startDate` = ?,`privateJourney` = ?,`personalJourney` = ?,`sentJourney` = ?,`uploadedJourney` = ? WHERE `startDate` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JourneyChanges value) {
                if (value.getStartDate() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getStartDate());
                }
                final int _tmp;
                _tmp = value.getPrivateJourney() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getPersonalJourney() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getSentJourney() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getUploadedJourney() ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
                // Slot 6 gets the same startDate as slot 1. The update therefore never changes a
                // row's startDate, only its four flags: a row keyed "X" is rewritten in place with
                // startDate still "X".
                if (value.getStartDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStartDate());
                }
            }
        };
        this.__preparedStmtOfClearModel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM journeychanges";
                return _query;
            }
        };
        this.__preparedStmtOfClearModelWith = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM journeychanges where startDate = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearSentJourneys = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both flags must be 1 for a row to be deleted. A row that is sent but not
                // uploaded, or uploaded but not sent, stays.
                final String _query = "DELETE FROM journeychanges where uploadedJourney = 1 AND sentJourney = 1";
                return _query;
            }
        };
    }

    @Override
    public void insertModel(final JourneyChanges journey) {
        // Room rejects blocking calls made from inside a suspending transaction. Every method in
        // this class starts with this check.
        __db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is never reached and endTransaction
        // rolls the change back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfJourneyChanges.insert(journey);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertModels(final ArrayList<JourneyChanges> journeys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction. If any element fails, none are kept,
            // and an empty list commits nothing.
            __insertionAdapterOfJourneyChanges.insert(journeys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteModel(final JourneyChanges journey) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the object's startDate into the delete. If no row has that startDate,
            // nothing changes and no error is raised.
            __deletionAdapterOfJourneyChanges.handle(journey);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateModel(final JourneyChanges journey) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If no stored row has this startDate, the update affects nothing. It does not insert
            // a new row, so new journeys must go through insertModel.
            __updateAdapterOfJourneyChanges.handle(journey);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearModel() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released after it ends, in the finally block, so the
        // pooled statement returns to the pool even on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearModel.acquire();
        __db.beginTransaction();
        try {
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
        // The statement is reused across calls, so the argument is bound fresh each time before
        // executing.
        int _argIndex = 1;
        // A null uid binds NULL, and `startDate = NULL` matches no row, so clearModelWith(null)
        // deletes nothing.
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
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
    public void clearSentJourneys() {
        __db.assertNotSuspendingTransaction();
        // This delete has no arguments, so nothing is bound before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSentJourneys.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearSentJourneys.release(_stmt);
        }
    }

    @Override
    public List<JourneyChanges> getAllModels() {
        // No WHERE clause, so every stored row is returned, including sent and uploaded ones. An
        // empty table yields an empty list, never null.
        final String _sql = "select * from journeychanges";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are located by name. A table missing any of them makes this throw before any
            // row is read.
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfPrivateJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "privateJourney");
            final int _cursorIndexOfPersonalJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "personalJourney");
            final int _cursorIndexOfSentJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "sentJourney");
            final int _cursorIndexOfUploadedJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedJourney");
            // The row count only pre-sizes the list. The list still grows through add inside the
            // loop.
            final List<JourneyChanges> _result = new ArrayList<JourneyChanges>(_cursor.getCount());
            // moveToNext starts before the first row, so this loop visits each row once and runs
            // zero times on an empty result.
            while(_cursor.moveToNext()) {
                final JourneyChanges _item;
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final boolean _tmpPrivateJourney;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPrivateJourney);
                // Any non-zero stored value reads back as true, mirroring the 1/0 written by the
                // adapters.
                _tmpPrivateJourney = _tmp != 0;
                final boolean _tmpPersonalJourney;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPersonalJourney);
                _tmpPersonalJourney = _tmp_1 != 0;
                final boolean _tmpSentJourney;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSentJourney);
                _tmpSentJourney = _tmp_2 != 0;
                final boolean _tmpUploadedJourney;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUploadedJourney);
                _tmpUploadedJourney = _tmp_3 != 0;
                _item = new JourneyChanges(_tmpStartDate,_tmpPrivateJourney,_tmpPersonalJourney,_tmpSentJourney,_tmpUploadedJourney);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<JourneyChanges> getAllUnsentModels() {
        // Selects rows whose sent flag is 0, whatever their uploaded, private or personal flags
        // are.
        final String _sql = "select * from journeychanges where sentJourney = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfPrivateJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "privateJourney");
            final int _cursorIndexOfPersonalJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "personalJourney");
            final int _cursorIndexOfSentJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "sentJourney");
            final int _cursorIndexOfUploadedJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedJourney");
            final List<JourneyChanges> _result = new ArrayList<JourneyChanges>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final JourneyChanges _item;
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final boolean _tmpPrivateJourney;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPrivateJourney);
                _tmpPrivateJourney = _tmp != 0;
                final boolean _tmpPersonalJourney;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPersonalJourney);
                _tmpPersonalJourney = _tmp_1 != 0;
                final boolean _tmpSentJourney;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSentJourney);
                _tmpSentJourney = _tmp_2 != 0;
                final boolean _tmpUploadedJourney;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUploadedJourney);
                _tmpUploadedJourney = _tmp_3 != 0;
                _item = new JourneyChanges(_tmpStartDate,_tmpPrivateJourney,_tmpPersonalJourney,_tmpSentJourney,_tmpUploadedJourney);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public JourneyChanges getModelFor(final String uid) {
        final String _sql = "select * from journeychanges where startDate = ?";
        // The 1 tells Room the query has one argument, the startDate placeholder, which is bound
        // just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As with the deletes, a null uid matches no row, so getModelFor(null) returns null.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfPrivateJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "privateJourney");
            final int _cursorIndexOfPersonalJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "personalJourney");
            final int _cursorIndexOfSentJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "sentJourney");
            final int _cursorIndexOfUploadedJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedJourney");
            final JourneyChanges _result;
            // Only the first row the cursor yields is read. No match returns null rather than an
            // empty object.
            if(_cursor.moveToFirst()) {
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final boolean _tmpPrivateJourney;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPrivateJourney);
                _tmpPrivateJourney = _tmp != 0;
                final boolean _tmpPersonalJourney;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPersonalJourney);
                _tmpPersonalJourney = _tmp_1 != 0;
                final boolean _tmpSentJourney;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSentJourney);
                _tmpSentJourney = _tmp_2 != 0;
                final boolean _tmpUploadedJourney;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUploadedJourney);
                _tmpUploadedJourney = _tmp_3 != 0;
                _result = new JourneyChanges(_tmpStartDate,_tmpPrivateJourney,_tmpPersonalJourney,_tmpSentJourney,_tmpUploadedJourney);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<JourneyChanges> getPrivateJourneys() {
        // Unsent rows with private=1 and personal=0. For example, an unsent row with private=1 and
        // personal=1 is excluded here and appears only in getPrivatePersonalJourneys.
        final String _sql = "select * from journeychanges where sentJourney = 0 AND privateJourney = 1 AND personalJourney = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfPrivateJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "privateJourney");
            final int _cursorIndexOfPersonalJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "personalJourney");
            final int _cursorIndexOfSentJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "sentJourney");
            final int _cursorIndexOfUploadedJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedJourney");
            final List<JourneyChanges> _result = new ArrayList<JourneyChanges>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final JourneyChanges _item;
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final boolean _tmpPrivateJourney;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPrivateJourney);
                _tmpPrivateJourney = _tmp != 0;
                final boolean _tmpPersonalJourney;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPersonalJourney);
                _tmpPersonalJourney = _tmp_1 != 0;
                final boolean _tmpSentJourney;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSentJourney);
                _tmpSentJourney = _tmp_2 != 0;
                final boolean _tmpUploadedJourney;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUploadedJourney);
                _tmpUploadedJourney = _tmp_3 != 0;
                _item = new JourneyChanges(_tmpStartDate,_tmpPrivateJourney,_tmpPersonalJourney,_tmpSentJourney,_tmpUploadedJourney);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<JourneyChanges> getPersonalJourneys() {
        // Unsent rows with private=0 and personal=1. An unsent row with both flags 0 matches none
        // of the three flag queries, only getAllUnsentModels.
        final String _sql = "select * from journeychanges where sentJourney = 0 AND privateJourney = 0 AND personalJourney = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfPrivateJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "privateJourney");
            final int _cursorIndexOfPersonalJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "personalJourney");
            final int _cursorIndexOfSentJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "sentJourney");
            final int _cursorIndexOfUploadedJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedJourney");
            final List<JourneyChanges> _result = new ArrayList<JourneyChanges>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final JourneyChanges _item;
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final boolean _tmpPrivateJourney;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPrivateJourney);
                _tmpPrivateJourney = _tmp != 0;
                final boolean _tmpPersonalJourney;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPersonalJourney);
                _tmpPersonalJourney = _tmp_1 != 0;
                final boolean _tmpSentJourney;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSentJourney);
                _tmpSentJourney = _tmp_2 != 0;
                final boolean _tmpUploadedJourney;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUploadedJourney);
                _tmpUploadedJourney = _tmp_3 != 0;
                _item = new JourneyChanges(_tmpStartDate,_tmpPrivateJourney,_tmpPersonalJourney,_tmpSentJourney,_tmpUploadedJourney);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<JourneyChanges> getPrivatePersonalJourneys() {
        // Unsent rows with both private and personal set to 1. Together with the two queries
        // above, this covers every unsent flag combination except both 0.
        final String _sql = "select * from journeychanges where sentJourney = 0 AND privateJourney = 1 AND personalJourney = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfPrivateJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "privateJourney");
            final int _cursorIndexOfPersonalJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "personalJourney");
            final int _cursorIndexOfSentJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "sentJourney");
            final int _cursorIndexOfUploadedJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedJourney");
            final List<JourneyChanges> _result = new ArrayList<JourneyChanges>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final JourneyChanges _item;
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final boolean _tmpPrivateJourney;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPrivateJourney);
                _tmpPrivateJourney = _tmp != 0;
                final boolean _tmpPersonalJourney;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPersonalJourney);
                _tmpPersonalJourney = _tmp_1 != 0;
                final boolean _tmpSentJourney;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSentJourney);
                _tmpSentJourney = _tmp_2 != 0;
                final boolean _tmpUploadedJourney;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUploadedJourney);
                _tmpUploadedJourney = _tmp_3 != 0;
                _item = new JourneyChanges(_tmpStartDate,_tmpPrivateJourney,_tmpPersonalJourney,_tmpSentJourney,_tmpUploadedJourney);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // These mappings need no type converters. Strings and 0/1 flags are read and bound directly.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
