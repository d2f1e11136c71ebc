/*
 * Implements BuildingDao on Room. Suspend writes go through write, which runs each piece of work
 * in one transaction through CoroutinesRoom. Blocking list queries map rows through read and
 * release their statement when done. getBy returns LiveData that re-runs its query whenever the
 * building table changes. The two insertion adapters are built once in the constructor and upsert
 * buildings and building-floor links.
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

import com.daltavo.skedway.model.entity.Building;
import com.daltavo.skedway.model.entity.BuildingAndFloor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BuildingDao_Impl implements BuildingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Building> __insertionAdapterOfBuilding;

  private final EntityInsertionAdapter<BuildingAndFloor> __insertionAdapterOfBuildingAndFloor;

  public BuildingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuilding = new EntityInsertionAdapter<Building>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. For an integer primary key, SQLite then assigns
        // a new id, while any other id replaces that row through OR REPLACE.
        return "INSERT OR REPLACE INTO `building` (`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Building value) {
        stmt.bindLong(1, value.getId());
        // The name is bound without a null check, so every Building inserted must have a non-null
        // name.
        stmt.bindString(2, value.getName());
      }
    };
    this.__insertionAdapterOfBuildingAndFloor = new EntityInsertionAdapter<BuildingAndFloor>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a link row that clashes on a unique key replaces the old row instead of
        // aborting the insert.
        return "INSERT OR REPLACE INTO `building_and_floor` (`buildingId`,`floorId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuildingAndFloor value) {
        stmt.bindLong(1, value.getBuildingId());
        stmt.bindLong(2, value.getFloorId());
      }
    };
  }

  @Override
  public Object insert(final Building building, final Continuation<? super Unit> continuation) {
    // The suspend DAO insert; the adapter runs inside write's transaction.
    return write(() -> __insertionAdapterOfBuilding.insert(building), continuation);
  }

  @Override
  public Object insert(final BuildingAndFloor buildingAndFloor, final Continuation<? super Unit> continuation) {
    return write(() -> __insertionAdapterOfBuildingAndFloor.insert(buildingAndFloor), continuation);
  }

  @Override
  public List<Building> getBuildingsBy(final long typeId, final long siteId) {
    // DISTINCT keeps each building once even when the joins match it through several link rows.
    // For example, two type_and_building rows for the same type would otherwise list the building
    // twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT b.* FROM building b INNER JOIN site_and_building sb ON sb.buildingId = b.id INNER JOIN type_and_building tb ON tb.buildingId = b.id WHERE tb.typeId = ? AND sb.siteId = ?", 2);
    _statement.bindLong(1, typeId);
    _statement.bindLong(2, siteId);
    // list runs the query on the calling thread and releases the statement afterwards.
    return list(_statement);
  }

  @Override
  public List<Building> getAllBuildingsBy(final long siteId) {
    // There is no DISTINCT here, so a building linked twice to the same site comes back twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT b.* FROM site_and_building sb INNER JOIN building b ON b.id = sb.buildingId WHERE sb.siteId = ?", 1);
    _statement.bindLong(1, siteId);
    return list(_statement);
  }

  @Override
  public LiveData<Building> getBy(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM building WHERE id = ?", 1);
    _statement.bindLong(1, id);
    // The callable runs on every invalidation of the building table and reuses the same statement.
    // For that reason the statement is released only in finalize, not after a query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"building"}, false, new Callable<Building>() {
      @Override
      public Building call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Yields null when no row has this id.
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
  public Object deleteBuildings(final Continuation<? super Unit> continuation) {
    // Empties the building table only; rows in building_and_floor stay.
    return write(() -> __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM building"), continuation);
  }

  @Override
  public Object deleteBuildingsAndFloors(final Continuation<? super Unit> continuation) {
    return write(() -> __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM building_and_floor"), continuation);
  }

  /**
   * If work throws, setTransactionSuccessful is skipped and endTransaction rolls back, so a failed
   * insert or delete leaves nothing behind.
   */
  private Object write(final Runnable work, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          work.run();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  private List<Building> list(final RoomSQLiteQuery _statement) {
    // Throws when called inside a suspending transaction; the blocking queries must run outside
    // one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count sizes the list up front.
      final List<Building> _result = new ArrayList<Building>(_cursor.getCount());
      while (_cursor.moveToNext()) _result.add(read(_cursor));
      return _result;
    } finally {
      _cursor.close();
      // The statement is used only once here, so it goes back to Room's pool at once.
      _statement.release();
    }
  }

  private static Building read(final Cursor _cursor) {
    // Columns are found by name, so the b.* projections of the joins work too; a missing column
    // throws IllegalArgumentException.
    return new Building(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("name")));
  }

  /**
   * No type converters are needed; every column maps to a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
