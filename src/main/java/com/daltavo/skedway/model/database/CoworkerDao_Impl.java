/*
 * Keeps a local list of coworkers as AttendeeSearch rows, and each method is a suspend function
 * run by CoroutinesRoom. Inserts and deletes run in write transactions. getAllCoworkers reads up
 * to limit rows, the newest createdDate first, and can be cancelled while its query runs.
 */
package com.daltavo.skedway.model.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavo.skedway.model.entity.nearby.AttendeeSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CoworkerDao_Impl implements CoworkerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AttendeeSearch> __insertionAdapterOfAttendeeSearch;

  public CoworkerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttendeeSearch = new EntityInsertionAdapter<AttendeeSearch>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a coworker stored again replace the row that clashes with it, such as
        // one with the same coworkerId, instead of failing.
        return "INSERT OR REPLACE INTO `coworkers` (`coworkerId`,`email`,`name`,`pin`,`pictureUrl`,`createdDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttendeeSearch value) {
        stmt.bindLong(1, value.getId());
        if (value.getEmail() == null) stmt.bindNull(2); else stmt.bindString(2, value.getEmail());
        if (value.getName() == null) stmt.bindNull(3); else stmt.bindString(3, value.getName());
        if (value.getPin() == null) stmt.bindNull(4); else stmt.bindString(4, value.getPin());
        if (value.getPictureUrl() == null) stmt.bindNull(5); else stmt.bindString(5, value.getPictureUrl());
        // createdDate is a nullable Long; null is stored as SQL NULL, not 0.
        if (value.getCreatedDate() == null) stmt.bindNull(6); else stmt.bindLong(6, value.getCreatedDate());
      }
    };
  }

  @Override
  public Object insertCoworker(final AttendeeSearch coworker, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAttendeeSearch.insert(coworker);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllCoworkers(final int limit, final Continuation<? super List<AttendeeSearch>> continuation) {
    // SQLite ranks NULL below any number, so undated rows come after dated ones. With 12 rows, 3
    // of them undated, and limit 10, the 9 dated rows come first and one undated row fills the
    // last place.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM coworkers ORDER BY createdDate DESC LIMIT ?", 1);
    _statement.bindLong(1, limit);
    // false means the read runs outside a transaction. The cancellation signal lets a cancelled
    // coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<AttendeeSearch>>() {
      @Override
      public List<AttendeeSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AttendeeSearch> _result = new ArrayList<AttendeeSearch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The createdDate index is needed twice below: once for the null check and once for
            // the read.
            final int _created = _cursor.getColumnIndexOrThrow("createdDate");
            _result.add(new AttendeeSearch(_cursor.getInt(_cursor.getColumnIndexOrThrow("coworkerId")),
                _cursor.getString(_cursor.getColumnIndexOrThrow("email")),
                _cursor.getString(_cursor.getColumnIndexOrThrow("name")),
                _cursor.getString(_cursor.getColumnIndexOrThrow("pin")),
                _cursor.getString(_cursor.getColumnIndexOrThrow("pictureUrl")),
                _cursor.isNull(_created) ? null : _cursor.getLong(_created)));
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement serves this single read, so it is released here.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCoworker(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is compiled and bound on each call, before the transaction opens.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM coworkers WHERE coworkerId = ?");
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          // Deleting an id that is not stored changes no rows and is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * No type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
