/*
 * Implements FloorDao on Room with the same split as the building DAO. Suspend insert and delete
 * run in a write transaction through CoroutinesRoom, and blocking list queries map rows through
 * read and then release their statement. getBy and getCount return LiveData that re-queries
 * whenever the floor table changes.
 */
package com.daltavo.skedway.model.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavo.skedway.model.entity.Floor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FloorDao_Impl implements FloorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Floor> __insertionAdapterOfFloor;

  public FloorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFloor = new EntityInsertionAdapter<Floor>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so for an integer primary key SQLite picks a new
        // id; other ids replace their row.
        return "INSERT OR REPLACE INTO `floor` (`id`,`name`,`floorLevel`,`has3dMap`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Floor value) {
        stmt.bindLong(1, value.getId());
        // The name is bound without a null check, so it must be non-null.
        stmt.bindString(2, value.getName());
        stmt.bindDouble(3, value.getFloorLevel());
        // The flag is stored as 1 or 0 and read back in read as "not 0".
        stmt.bindLong(4, value.getHas3dMap() ? 1 : 0);
      }
    };
  }

  @Override
  public Object insert(final Floor floor, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFloor.insert(floor);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public List<Floor> getFloorsBy(final long typeId, final long buildingId) {
    // DISTINCT keeps a floor once even when several type_and_floor or building_and_floor rows
    // match it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT f.* FROM building_and_floor bf INNER JOIN floor f ON f.id = bf.floorId INNER JOIN type_and_floor tf ON tf.floorId = f.id WHERE tf.typeId = ? AND bf.buildingId = ?", 2);
    _statement.bindLong(1, typeId);
    _statement.bindLong(2, buildingId);
    return list(_statement);
  }

  @Override
  public List<Floor> getAllFloorsBy(final long buildingId) {
    // There is no DISTINCT, so a floor linked twice to the same building is listed twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT f.* FROM building_and_floor bf INNER JOIN floor f ON f.id = bf.floorId WHERE bf.buildingId = ?", 1);
    _statement.bindLong(1, buildingId);
    return list(_statement);
  }

  @Override
  public LiveData<Floor> getBy(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM floor WHERE id = ?", 1);
    _statement.bindLong(1, id);
    // The callable re-runs on every change to the floor table with the same statement, which is
    // why the statement is released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"floor"}, false, new Callable<Floor>() {
      @Override
      public Floor call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Yields null when no floor has this id.
          return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteFloors(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Empties the floor table only; building_and_floor links stay.
          __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM floor");
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Integer> getCount() {
    // The statement has no parameters, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM floor", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"floor"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT always yields one row, so the 0 fallback applies only if the cursor comes back
          // empty.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<Floor> list(final RoomSQLiteQuery _statement) {
    // Throws when called inside a suspending transaction, since this read blocks its thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Floor> _result = new ArrayList<Floor>(_cursor.getCount());
      while (_cursor.moveToNext()) _result.add(read(_cursor));
      return _result;
    } finally {
      _cursor.close();
      // The one-shot statement is released as soon as the list is built.
      _statement.release();
    }
  }

  private static Floor read(final Cursor _cursor) {
    // floorLevel is read as a double, and has3dMap is true for any non-zero integer.
    return new Floor(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("name")),
        _cursor.getDouble(_cursor.getColumnIndexOrThrow("floorLevel")), _cursor.getInt(_cursor.getColumnIndexOrThrow("has3dMap")) != 0);
  }

  /**
   * No type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
