/*
 * Implements the attendee table's data access on Room: a single-row upsert and a one-shot query
 * that returns the newest attendees up to a given count. The insert adapter binds each Attendee
 * field to a SQL parameter and runs inside its own transaction. getPage runs synchronously on the
 * calling thread, finds each column by name and copies every row into a new Attendee.
 */
package com.daltavo.skedway.model.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavo.skedway.model.entity.Attendee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AttendeeDao_Impl implements AttendeeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Attendee> __insertionAdapterOfAttendee;

  public AttendeeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttendee = new EntityInsertionAdapter<Attendee>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns insert into an upsert keyed on id, so inserting an attendee again
        // overwrites the stored row.
        return "INSERT OR REPLACE INTO `attendee` (`id`,`email`,`name`,`picture_url`,`created_date`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendee value) {
        // created_date is bound as a long and read back with getLong, so the full 64-bit value
        // round-trips.
        stmt.bindLong(1, value.getId());
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPictureUrl());
        }
        stmt.bindLong(5, value.getCreatedDate());
      }
    };
  }

  @Override
  public void insert(final Attendee attendee) {
    // Room check that rejects this blocking write while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttendee.insert(attendee);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Attendee> getPage(final int limit) {
    // Rows are sorted by created_date, largest first, so limit 10 returns the 10 largest values; a
    // limit of 0 returns an empty list, and SQLite treats a negative limit as no limit.
    final String _sql = "SELECT * FROM attendee ORDER BY created_date DESC LIMIT ?";
    // One bind slot is acquired for the LIMIT parameter, which is bound at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so columns are looked up by name; if the table lacks
      // any of these columns the lookup throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_url");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      // An empty result still yields an empty list, never null.
      final List<Attendee> _result = new ArrayList<Attendee>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendee _item;
        _item = new Attendee();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPictureUrl;
        if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
          _tmpPictureUrl = null;
        } else {
          _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        }
        _item.setPictureUrl(_tmpPictureUrl);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike the LiveData queries, this one runs once, so the statement goes back to the pool at
      // once, along with the cursor, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are needed here because every attendee column is a plain string or number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
