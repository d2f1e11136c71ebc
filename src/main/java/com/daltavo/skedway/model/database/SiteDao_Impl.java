/*
 * Stores and reads site rows and site-to-building link rows in a Room database, implementing
 * SiteDao. Inserts and table-wide deletes are suspend calls run through CoroutinesRoom, each
 * inside its own transaction. They reuse the insertion adapters and shared delete statements built
 * once in the constructor. Reads come in three forms: a blocking list query joined through
 * type_and_site, LiveData queries that the invalidation tracker re-runs whenever the site table
 * changes, and a suspend lookup by id. Every read turns cursor rows into Site objects one column
 * at a time and releases its cursor when done.
 */
package com.daltavo.skedway.model.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavo.skedway.model.entity.Site;
import com.daltavo.skedway.model.entity.SiteAndBuilding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * All state is held in the final fields, which the constructor builds from the one RoomDatabase
 * passed in.
 */
@SuppressWarnings("unchecked")
public final class SiteDao_Impl implements SiteDao {
  /**
   * Every statement, transaction and invalidation tracker in this class goes through this
   * database, and the adapters and statements below are bound to it too.
   */
  private final RoomDatabase db;

  /**
   * Writes one Site per call with INSERT OR REPLACE, so a row that clashes with an existing
   * site_id is overwritten instead of failing with a constraint error.
   */
  private final EntityInsertionAdapter<Site> siteInsertionAdapter;

  /**
   * Writes one siteId and buildingId pair, also with INSERT OR REPLACE, so a conflicting row is
   * replaced instead of the insert failing.
   */
  private final EntityInsertionAdapter<SiteAndBuilding> siteAndBuildingInsertionAdapter;

  /**
   * Reusable statement that empties the site table; each use must acquire it and then release it
   * afterwards.
   */
  private final SharedSQLiteStatement deleteSitesStatement;

  /**
   * Reusable statement that empties the site_and_building link table, with the same acquire and
   * release rule.
   */
  private final SharedSQLiteStatement deleteSitesAndBuildingsStatement;

  public SiteDao_Impl(RoomDatabase db) {
    this.db = db;
    this.siteInsertionAdapter = new EntityInsertionAdapter<Site>(db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind indexes below: 1 is site_id, 2 is name, and so on
        // through 8 for workday.
        return "INSERT OR REPLACE INTO `site` (`site_id`,`name`,`lang`,`timezone`,`address`,`openingDateTimeUTC`,`closingDateTimeUTC`,`workday`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Site value) {
        // The id is a primitive long, so it is bound directly. Each String field after it is
        // checked first, so a null value is written as SQL NULL through bindNull rather than
        // passed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimezone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getOpeningDateTimeUTC() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOpeningDateTimeUTC());
        }
        if (value.getClosingDateTimeUTC() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClosingDateTimeUTC());
        }
        if (value.getWorkday() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWorkday());
        }
      }
    };
    this.siteAndBuildingInsertionAdapter = new EntityInsertionAdapter<SiteAndBuilding>(db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the site id and placeholder 2 the building id.
        return "INSERT OR REPLACE INTO `site_and_building` (`siteId`,`buildingId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteAndBuilding value) {
        // Both ids are primitives, so neither needs a null check.
        stmt.bindLong(1, value.getSiteId());
        stmt.bindLong(2, value.getBuildingId());
      }
    };
    this.deleteSitesStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in site is removed.
        String _query = "DELETE FROM site";
        return _query;
      }
    };
    this.deleteSitesAndBuildingsStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every link row is removed; the site rows themselves are
        // untouched.
        String _query = "DELETE FROM site_and_building";
        return _query;
      }
    };
  }

  /**
   * Suspends the caller while Room runs the insert on its own executor. The true flag marks the
   * work as transactional.
   */
  @Override
  public Object insert(final Site site, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the write atomic. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        db.beginTransaction();
        try {
          siteInsertionAdapter.insert(site);
          db.setTransactionSuccessful();
          // Unit.INSTANCE is the result handed back to the suspended Kotlin caller.
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Follows the same transactional flow as the Site insert, but writes one link row through the
   * link adapter.
   */
  @Override
  public Object insert(final SiteAndBuilding siteAndBuilding, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          siteAndBuildingInsertionAdapter.insert(siteAndBuilding);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSites(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction. It therefore goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteSitesStatement.acquire();
        db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, but that count is dropped and
          // callers get only Unit.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          deleteSitesStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Uses the same pattern as deleteSites, but on the link table. The two deletes run as separate
   * transactions, so calling both does not clear the tables atomically.
   */
  @Override
  public Object deleteSitesAndBuildings(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteSitesAndBuildingsStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          deleteSitesAndBuildingsStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Blocking query for every site linked to typeId through type_and_site. It runs on the calling
   * thread and returns an empty list, not null, when no link matches.
   */
  @Override
  public List<Site> getSitesBy(final long typeId) {
    final String _sql = "SELECT s.* FROM type_and_site ps INNER JOIN site s ON s.site_id = ps.siteId WHERE ps.typeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    // Room throws here when the caller is inside a suspending transaction, because this blocking
    // call must not run in that context.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, because s.* leaves their order
      // to the table definition. A missing column throws at once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfOpeningDateTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDateTimeUTC");
      final int _cursorIndexOfClosingDateTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "closingDateTimeUTC");
      final int _cursorIndexOfWorkday = CursorUtil.getColumnIndexOrThrow(_cursor, "workday");
      // getCount presizes the list, so three matching link rows give capacity 3 and three Site
      // objects. Two identical typeId and siteId link rows would make that site appear twice.
      final List<Site> _result = new ArrayList<Site>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Site _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // isNull is checked first so that an SQL NULL becomes a Java null String; the same rule
        // repeats for every text column.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpOpeningDateTimeUTC;
        if (_cursor.isNull(_cursorIndexOfOpeningDateTimeUTC)) {
          _tmpOpeningDateTimeUTC = null;
        } else {
          _tmpOpeningDateTimeUTC = _cursor.getString(_cursorIndexOfOpeningDateTimeUTC);
        }
        final String _tmpClosingDateTimeUTC;
        if (_cursor.isNull(_cursorIndexOfClosingDateTimeUTC)) {
          _tmpClosingDateTimeUTC = null;
        } else {
          _tmpClosingDateTimeUTC = _cursor.getString(_cursorIndexOfClosingDateTimeUTC);
        }
        final String _tmpWorkday;
        if (_cursor.isNull(_cursorIndexOfWorkday)) {
          _tmpWorkday = null;
        } else {
          _tmpWorkday = _cursor.getString(_cursorIndexOfWorkday);
        }
        _item = new Site(_tmpId,_tmpName,_tmpLang,_tmpTimezone,_tmpAddress,_tmpOpeningDateTimeUTC,_tmpClosingDateTimeUTC,_tmpWorkday);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released in finally, so an exception while
      // reading still returns them.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that re-runs the lookup each time the site table is invalidated. The false
   * flag means the query is not wrapped in a transaction.
   */
  @Override
  public LiveData<Site> getById(final int id) {
    final String _sql = "SELECT * FROM site WHERE site_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only the site table is watched, so changes to other tables never refresh this value.
    return db.getInvalidationTracker().createLiveData(new String[]{"site"}, false, new Callable<Site>() {
      @Override
      public Site call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfOpeningDateTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDateTimeUTC");
          final int _cursorIndexOfClosingDateTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "closingDateTimeUTC");
          final int _cursorIndexOfWorkday = CursorUtil.getColumnIndexOrThrow(_cursor, "workday");
          final Site _result;
          // At most one row is read. When no row matches, the result is null, and observers
          // receive null as the value.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpOpeningDateTimeUTC;
            if (_cursor.isNull(_cursorIndexOfOpeningDateTimeUTC)) {
              _tmpOpeningDateTimeUTC = null;
            } else {
              _tmpOpeningDateTimeUTC = _cursor.getString(_cursorIndexOfOpeningDateTimeUTC);
            }
            final String _tmpClosingDateTimeUTC;
            if (_cursor.isNull(_cursorIndexOfClosingDateTimeUTC)) {
              _tmpClosingDateTimeUTC = null;
            } else {
              _tmpClosingDateTimeUTC = _cursor.getString(_cursorIndexOfClosingDateTimeUTC);
            }
            final String _tmpWorkday;
            if (_cursor.isNull(_cursorIndexOfWorkday)) {
              _tmpWorkday = null;
            } else {
              _tmpWorkday = _cursor.getString(_cursorIndexOfWorkday);
            }
            _result = new Site(_tmpId,_tmpName,_tmpLang,_tmpTimezone,_tmpAddress,_tmpOpeningDateTimeUTC,_tmpClosingDateTimeUTC,_tmpWorkday);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object is reused on every re-run of call, so it cannot be released after a
      // single run. It is released only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Site>> getAllSites() {
    // Explicit aliases give a fixed column order, which lets the loop below read by position
    // instead of looking names up. COLLATE LOCALIZED sorts names using the device locale's rules.
    final String _sql = "SELECT `site`.`site_id` AS `site_id`, `site`.`name` AS `name`, `site`.`lang` AS `lang`, `site`.`timezone` AS `timezone`, `site`.`address` AS `address`, `site`.`openingDateTimeUTC` AS `openingDateTimeUTC`, `site`.`closingDateTimeUTC` AS `closingDateTimeUTC`, `site`.`workday` AS `workday` FROM site ORDER BY name COLLATE LOCALIZED";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"site"}, false, new Callable<List<Site>>() {
      @Override
      public List<Site> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // An empty site table gives an empty list, never null.
          final List<Site> _result = new ArrayList<Site>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Site _item;
            final long _tmpId;
            // Position 0 is site_id, 1 is name, and so on to 7 for workday, matching the SELECT
            // list. Reordering that list without changing these indexes would swap fields between
            // columns.
            _tmpId = _cursor.getLong(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final String _tmpLang;
            if (_cursor.isNull(2)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(2);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(3)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(3);
            }
            final String _tmpAddress;
            if (_cursor.isNull(4)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(4);
            }
            final String _tmpOpeningDateTimeUTC;
            if (_cursor.isNull(5)) {
              _tmpOpeningDateTimeUTC = null;
            } else {
              _tmpOpeningDateTimeUTC = _cursor.getString(5);
            }
            final String _tmpClosingDateTimeUTC;
            if (_cursor.isNull(6)) {
              _tmpClosingDateTimeUTC = null;
            } else {
              _tmpClosingDateTimeUTC = _cursor.getString(6);
            }
            final String _tmpWorkday;
            if (_cursor.isNull(7)) {
              _tmpWorkday = null;
            } else {
              _tmpWorkday = _cursor.getString(7);
            }
            _item = new Site(_tmpId,_tmpName,_tmpLang,_tmpTimezone,_tmpAddress,_tmpOpeningDateTimeUTC,_tmpClosingDateTimeUTC,_tmpWorkday);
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
   * Emits only the address column for one site. Null covers both a missing site and a site whose
   * address is NULL, so observers cannot tell the two cases apart.
   */
  @Override
  public LiveData<String> getSiteAddressBy(final int id) {
    final String _sql = "SELECT address FROM site WHERE site_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return db.getInvalidationTracker().createLiveData(new String[]{"site"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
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
   * One-shot suspend counterpart of getById. It runs off the caller's thread without a
   * transaction, and cancelling the coroutine reaches the running query through the cancellation
   * signal.
   */
  @Override
  public Object getSiteById(final int id, final Continuation<? super Site> continuation) {
    final String _sql = "SELECT * FROM site WHERE site_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return CoroutinesRoom.execute(db, false, DBUtil.createCancellationSignal(), new Callable<Site>() {
      @Override
      public Site call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // When no row matches, the call returns null before any column lookup happens.
          if (!_cursor.moveToFirst()) return null;
          // Each column index is looked up by name inline while the Site is built, rather than
          // once up front.
          return new Site(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "site_id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lang")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "timezone")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "openingDateTimeUTC")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "closingDateTimeUTC")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "workday")));
        } finally {
          _cursor.close();
          // The query is released right after its single run, unlike the LiveData queries, which
          // keep theirs until finalization.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The list is empty because this class binds and reads only longs and Strings, so it relies on
   * no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
