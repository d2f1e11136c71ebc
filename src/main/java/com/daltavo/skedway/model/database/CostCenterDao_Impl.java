/*
 * Stores cost centers through blocking calls. insert upserts one row in its own transaction, and
 * getPage returns at most limit rows, the largest created_date first.
 */
package com.daltavo.skedway.model.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavo.skedway.model.entity.CostCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CostCenterDao_Impl implements CostCenterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CostCenter> __insertionAdapterOfCostCenter;

  public CostCenterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCostCenter = new EntityInsertionAdapter<CostCenter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cost_center` (`id`,`code`,`name`,`created_date`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CostCenter value) {
        stmt.bindLong(1, value.getId());
        // Code and name may be null and are stored as SQL NULL.
        if (value.getCode() == null) stmt.bindNull(2); else stmt.bindString(2, value.getCode());
        if (value.getName() == null) stmt.bindNull(3); else stmt.bindString(3, value.getName());
        stmt.bindLong(4, value.getCreatedDate());
      }
    };
  }

  @Override
  public void insert(final CostCenter costCenter) {
    // Throws when called inside a suspending transaction, since this insert blocks its thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCostCenter.insert(costCenter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CostCenter> getPage(final int limit) {
    // With limit 5, the five rows with the largest created_date come back, newest first. A
    // negative limit means no limit in SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cost_center ORDER BY created_date DESC LIMIT ?", 1);
    _statement.bindLong(1, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CostCenter> _result = new ArrayList<CostCenter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each row fills an empty CostCenter through its setters.
        final CostCenter _item = new CostCenter();
        _item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
        _item.setCode(_cursor.getString(_cursor.getColumnIndexOrThrow("code")));
        _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
        _item.setCreatedDate(_cursor.getLong(_cursor.getColumnIndexOrThrow("created_date")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The one-shot statement goes back to Room's pool once the rows are read.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
