/*
 * Implements QuestionDao over a RoomDatabase. The constructor builds one insertion adapter that
 * holds the INSERT OR REPLACE statement and binds each Question field to it. insertModels then
 * runs that adapter over the whole list inside a single transaction.
 */
package com.ixlavio.kinesisdriver.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlavio.kinesisdriver.database.entities.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written by hand in the form Room generates (no annotation processor runs in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDao_Impl implements QuestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  public QuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // The column order must match the bind indices below, from unique_id at 1 to date at 9.
        return "INSERT OR REPLACE INTO `questions` (`unique_id`,`id`,`category`,`subcategory`,`order_number`,`text`,`status`,`question_number`,`date`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        // Nullable text fields are bound as SQL NULL when null; numeric fields go straight to
        // bindLong.
        if (value.getUnique_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUnique_id());
        }
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getCategory());
        stmt.bindLong(4, value.getSubcategory());
        stmt.bindLong(5, value.getOrder_number());
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getQuestion_number());
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDate());
        }
      }
    };
  }

  @Override
  public void insertModels(final ArrayList<Question> questions) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. endTransaction without setTransactionSuccessful rolls
    // back, so if any insert throws, none of the questions is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, because every bound field is a string or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
