/*
 * Implements the amenity table's data access on Room: a bulk upsert, a delete by primary key, and
 * two observable queries that list either the bindable or the requestable amenities sorted by
 * name. Writes go through insertion and deletion adapters that bind Amenity fields to SQL
 * parameters, each run inside its own transaction. Reads return LiveData that Room re-queries
 * whenever the amenity table is invalidated, mapping each row back into a new Amenity. The spaces
 * list is stored as a JSON string, and one Converters instance is shared by the write and read
 * paths.
 */
package com.daltavo.skedway.model.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavo.skedway.model.entity.Amenity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AmenityDao_Impl implements AmenityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Amenity> __insertionAdapterOfAmenity;

  private final EntityDeletionOrUpdateAdapter<Amenity> __deletionAdapterOfAmenity;

  /**
   * Shared by the insert binder and both query mappers; it turns spaces into a JSON string and
   * back.
   */
  private final Converters __converters = new Converters();

  public AmenityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAmenity = new EntityInsertionAdapter<Amenity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insertAll an upsert: a row with an existing id is replaced rather than
        // causing a constraint failure.
        return "INSERT OR REPLACE INTO `amenity` (`id`,`name`,`bindable`,`requestable`,`spaces`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Amenity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0; the read paths turn any
        // nonzero value back into true.
        _tmp = value.getBindable() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getRequestable() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // When the converter returns null the column gets SQL NULL, and on read a NULL is passed
        // to jsonToList.
        final String _tmp_2 = __converters.listToJson(value.getSpaces());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfAmenity = new EntityDeletionOrUpdateAdapter<Amenity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used, so an Amenity whose other fields are stale still deletes the right
        // row.
        return "DELETE FROM `amenity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Amenity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<Amenity> amenities) {
    // Room check that rejects this blocking call while a suspending transaction is active, before
    // any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so if any row fails, endTransaction
      // rolls back every row of the batch.
      __insertionAdapterOfAmenity.insert(amenities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Amenity amenity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE once for this amenity; if no row has that id, nothing changes and
      // no error is raised.
      __deletionAdapterOfAmenity.handle(amenity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Amenity>> getBindable() {
    // Columns are listed explicitly so that the mapper below can read them by position: id 0, name
    // 1, bindable 2, requestable 3, spaces 4.
    final String _sql = "SELECT `amenity`.`id` AS `id`, `amenity`.`name` AS `name`, `amenity`.`bindable` AS `bindable`, `amenity`.`requestable` AS `requestable`, `amenity`.`spaces` AS `spaces` FROM amenity WHERE bindable = 1 ORDER BY name COLLATE LOCALIZED";
    // The query has no parameters, so 0 bind slots are acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time a write touches the amenity table; false means each run is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"amenity"}, false, new Callable<List<Amenity>>() {
      @Override
      public List<Amenity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor's row count, so an empty table yields an empty list, not null.
          final List<Amenity> _result = new ArrayList<Amenity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Amenity _item;
            _item = new Amenity();
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item.setName(_tmpName);
            final boolean _tmpBindable;
            final int _tmp;
            _tmp = _cursor.getInt(2);
            _tmpBindable = _tmp != 0;
            _item.setBindable(_tmpBindable);
            final boolean _tmpRequestable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(3);
            _tmpRequestable = _tmp_1 != 0;
            _item.setRequestable(_tmpRequestable);
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _item.setSpaces(__converters.jsonToList(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage-collected, because the
      // LiveData may run the query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Amenity>> getRequestable() {
    // Same mapping as getBindable; only the WHERE filter differs, and the rows come back ordered
    // by name using the LOCALIZED collation.
    final String _sql = "SELECT `amenity`.`id` AS `id`, `amenity`.`name` AS `name`, `amenity`.`bindable` AS `bindable`, `amenity`.`requestable` AS `requestable`, `amenity`.`spaces` AS `spaces` FROM amenity WHERE requestable = 1 ORDER BY name COLLATE LOCALIZED";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"amenity"}, false, new Callable<List<Amenity>>() {
      @Override
      public List<Amenity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Amenity> _result = new ArrayList<Amenity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Amenity _item;
            _item = new Amenity();
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item.setName(_tmpName);
            final boolean _tmpBindable;
            final int _tmp;
            _tmp = _cursor.getInt(2);
            _tmpBindable = _tmp != 0;
            _item.setBindable(_tmpBindable);
            final boolean _tmpRequestable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(3);
            _tmpRequestable = _tmp_1 != 0;
            _item.setRequestable(_tmpRequestable);
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _item.setSpaces(__converters.jsonToList(_tmp_2));
            _result.add(_item);
          }
          return _result;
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

  /**
   * Returns an empty list because Converters is constructed directly in this class instead of
   * being supplied by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
