/*
 * Stores product types and their links to sites, buildings and floors in a Room-managed SQLite
 * database, and reads product types back. One RoomDatabase, passed to the constructor, backs every
 * operation. Four insertion adapters and four reusable delete statements are built once in the
 * constructor and then reused by the suspending insert and delete methods, each of which wraps a
 * single write in its own transaction. fetchProducts reads every row of the type table off the
 * caller's coroutine and can be cancelled, while getProductBy is a plain blocking lookup of one
 * row by id. No type converters are needed, because the only values written are longs, strings and
 * booleans stored as 0 or 1.
 */
package com.daltavo.skedway.model.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavo.skedway.model.entity.SkType;
import com.daltavo.skedway.model.entity.TypeAndBuilding;
import com.daltavo.skedway.model.entity.TypeAndFloor;
import com.daltavo.skedway.model.entity.TypeAndSite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProductTypesDao_Impl implements ProductTypesDao {
    /**
     * The single database handle shared by every adapter, statement and query here; all
     * transactions begin and end on it.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement for the type table and binds the 14 SkType fields to
     * it in column order.
     */
    private final EntityInsertionAdapter<SkType> __insertionAdapterOfSkType;

    /**
     * These three adapters write one link row each, made of the type id plus a site, building or
     * floor id.
     */
    private final EntityInsertionAdapter<TypeAndSite> __insertionAdapterOfTypeAndSite;

    private final EntityInsertionAdapter<TypeAndBuilding> __insertionAdapterOfTypeAndBuilding;

    private final EntityInsertionAdapter<TypeAndFloor> __insertionAdapterOfTypeAndFloor;

    /**
     * Each of these four statements is compiled once and lent out through acquire and release, so
     * repeated deletes reuse the same compiled SQL.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteProducts;

    private final SharedSQLiteStatement __preparedStmtOfDeleteProductsAndSites;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTypesAndBuildings;

    private final SharedSQLiteStatement __preparedStmtOfDeleteProductsAndFloors;

    /**
     * Only builds the SQL text and binding logic; each statement is compiled and run only when an
     * insert or delete method first needs it.
     */
    public ProductTypesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSkType = new EntityInsertionAdapter<SkType>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE means a row whose key conflicts with an existing one replaces that
                // row rather than failing. nullif(?, 0) turns a bound id of 0 into NULL while
                // passing any other id through, so id 42 is stored as 42 but id 0 is sent as NULL.
                return "INSERT OR REPLACE INTO `type` (`type_id`,`name`,`iconSvg`,`primaryColorHex`,`secondaryColorHex`,`info`,`schedulable`,`smartBooking`,`amenityRequest`,`allowsGuests`,`checkHasScheduling`,`allDayEvent`,`hasSpaceIntegrated`,`privacy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, SkType value) {
                // Placeholders are numbered from 1 and must follow the column list in createQuery
                // exactly; a nullable string is bound with bindNull when it is null, because
                // bindString does not accept null.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getIconSvg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIconSvg());
                }
                if (value.getPrimaryColorHex() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPrimaryColorHex());
                }
                if (value.getSecondaryColorHex() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSecondaryColorHex());
                }
                if (value.getInfo() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getInfo());
                }
                // Each boolean is stored as 1 for true and 0 for false, and fetchProducts and
                // getProductBy read any non-zero value back as true.
                final int _tmp;
                _tmp = value.getSchedulable() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getSmartBooking() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getAmenityRequest() ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getAllowsGuests() ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.getCheckHasScheduling() ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getAllDayEvent() ? 1 : 0;
                stmt.bindLong(12, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.getHasSpaceIntegrated() ? 1 : 0;
                stmt.bindLong(13, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.getPrivacy() ? 1 : 0;
                stmt.bindLong(14, _tmp_7);
            }
        };
        this.__insertionAdapterOfTypeAndSite = new EntityInsertionAdapter<TypeAndSite>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Both ids are bound as plain longs with no nullif, so a link row keeps whatever
                // ids it is given, including 0, and a row that conflicts on the table's key
                // replaces the one already stored.
                return "INSERT OR REPLACE INTO `type_and_site` (`typeId`,`siteId`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, TypeAndSite value) {
                stmt.bindLong(1, value.getTypeId());
                stmt.bindLong(2, value.getSiteId());
            }
        };
        this.__insertionAdapterOfTypeAndBuilding = new EntityInsertionAdapter<TypeAndBuilding>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `type_and_building` (`typeId`,`buildingId`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, TypeAndBuilding value) {
                stmt.bindLong(1, value.getTypeId());
                stmt.bindLong(2, value.getBuildingId());
            }
        };
        this.__insertionAdapterOfTypeAndFloor = new EntityInsertionAdapter<TypeAndFloor>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `type_and_floor` (`typeId`,`floorId`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, TypeAndFloor value) {
                stmt.bindLong(1, value.getTypeId());
                stmt.bindLong(2, value.getFloorId());
            }
        };
        // An unconditional DELETE that empties the whole type table; the link tables are cleared
        // separately by the other three statements.
        this.__preparedStmtOfDeleteProducts = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM type";
                return _query;
            }
        };
        // Empties only type_and_site; rows in the type table are left as they are.
        this.__preparedStmtOfDeleteProductsAndSites = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM type_and_site";
                return _query;
            }
        };
        // Empties only type_and_building, whatever the type or building ids are.
        this.__preparedStmtOfDeleteTypesAndBuildings = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM type_and_building";
                return _query;
            }
        };
        // Empties only type_and_floor; the type table and the other link tables are not touched.
        this.__preparedStmtOfDeleteProductsAndFloors = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM type_and_floor";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final SkType skType, final Continuation<? super Unit> continuation) {
        // CoroutinesRoom.execute runs the callable off the caller's thread and resumes the
        // continuation with its result; the true flag marks the work as transactional. The return
        // type is Object because a suspending call may return a suspension marker instead of Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The insert sits inside begin/end so it commits as one unit; if insertion throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSkType.insert(skType);
                    // This must come after the write and before endTransaction, because
                    // endTransaction commits only when the transaction was marked successful.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and failure alike so the transaction is always closed and
                    // the connection is not left inside an open transaction.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Follows the same transactional pattern as the SkType insert but uses the site link adapter;
     * a duplicate link replaces the existing row instead of failing.
     */
    @Override
    public Object insert(final TypeAndSite typeAndSite,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTypeAndSite.insert(typeAndSite);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts one building link in its own transaction; calling this for many links commits each
     * one separately.
     */
    @Override
    public Object insert(final TypeAndBuilding typeAndBuilding,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTypeAndBuilding.insert(typeAndBuilding);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts one floor link; as with the other link inserts, the ids are stored exactly as given.
     */
    @Override
    public Object insert(final TypeAndFloor typeAndFloor,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTypeAndFloor.insert(typeAndFloor);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteProducts(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The compiled statement is taken before the transaction begins and is returned in
                // the finally block, so it goes back to the shared statement even if the delete
                // throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProducts.acquire();
                __db.beginTransaction();
                try {
                    // The number of deleted rows that executeUpdateDelete returns is discarded;
                    // the caller only gets Unit, so an already empty table looks the same as a
                    // full one.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Release comes after endTransaction, so the statement is not handed back for
                    // reuse until the transaction that used it has been closed.
                    __preparedStmtOfDeleteProducts.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteProductsAndSites(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Uses the same acquire, transaction, release order as deleteProducts, but against
                // type_and_site only.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductsAndSites.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteProductsAndSites.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteTypesAndBuildings(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Clears type_and_building with the shared statement and returns Unit whether or
                // not any rows existed.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTypesAndBuildings.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteTypesAndBuildings.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteProductsAndFloors(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Clears type_and_floor; running all four delete methods empties the type table
                // and all three link tables, each in its own transaction.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductsAndFloors.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteProductsAndFloors.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object fetchProducts(final Continuation<? super List<SkType>> continuation) {
        // Every column is aliased to its own name in a fixed order, which lets the loop below read
        // values by position 0 to 13; adding or reordering a column here means changing those
        // indexes to match.
        final String _sql = "SELECT `type`.`type_id` AS `type_id`, `type`.`name` AS `name`, `type`.`iconSvg` AS `iconSvg`, `type`.`primaryColorHex` AS `primaryColorHex`, `type`.`secondaryColorHex` AS `secondaryColorHex`, `type`.`info` AS `info`, `type`.`schedulable` AS `schedulable`, `type`.`smartBooking` AS `smartBooking`, `type`.`amenityRequest` AS `amenityRequest`, `type`.`allowsGuests` AS `allowsGuests`, `type`.`checkHasScheduling` AS `checkHasScheduling`, `type`.`allDayEvent` AS `allDayEvent`, `type`.`hasSpaceIntegrated` AS `hasSpaceIntegrated`, `type`.`privacy` AS `privacy` FROM type";
        // The query takes no arguments, so zero bind slots are requested.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cancellation signal is passed to execute so that cancelling the calling coroutine
        // can abort the query while it is still running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs this read outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SkType>>() {
            @Override
            public List<SkType> call() throws Exception {
                // The cursor is opened inside call, so the query runs on the thread that execute
                // chooses and not on the caller's thread.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The list is sized from the row count up front; an empty table gives an empty
                    // list, never null.
                    final List<SkType> _result = new ArrayList<SkType>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SkType _item;
                        final long _tmpId;
                        // The id is read as a primitive long with no null check, so it always has
                        // a value.
                        _tmpId = _cursor.getLong(0);
                        final String _tmpName;
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        final String _tmpIconSvg;
                        if (_cursor.isNull(2)) {
                            _tmpIconSvg = null;
                        } else {
                            _tmpIconSvg = _cursor.getString(2);
                        }
                        final String _tmpPrimaryColorHex;
                        if (_cursor.isNull(3)) {
                            _tmpPrimaryColorHex = null;
                        } else {
                            _tmpPrimaryColorHex = _cursor.getString(3);
                        }
                        final String _tmpSecondaryColorHex;
                        if (_cursor.isNull(4)) {
                            _tmpSecondaryColorHex = null;
                        } else {
                            _tmpSecondaryColorHex = _cursor.getString(4);
                        }
                        final String _tmpInfo;
                        if (_cursor.isNull(5)) {
                            _tmpInfo = null;
                        } else {
                            _tmpInfo = _cursor.getString(5);
                        }
                        final boolean _tmpSchedulable;
                        // A stored 0 reads as false and any other integer reads as true, which
                        // mirrors the 1/0 written by the insertion adapter.
                        _tmpSchedulable = _cursor.getInt(6) != 0;
                        final boolean _tmpSmartBooking;
                        _tmpSmartBooking = _cursor.getInt(7) != 0;
                        final boolean _tmpAmenityRequest;
                        _tmpAmenityRequest = _cursor.getInt(8) != 0;
                        final boolean _tmpAllowsGuests;
                        _tmpAllowsGuests = _cursor.getInt(9) != 0;
                        final boolean _tmpCheckHasScheduling;
                        _tmpCheckHasScheduling = _cursor.getInt(10) != 0;
                        final boolean _tmpAllDayEvent;
                        _tmpAllDayEvent = _cursor.getInt(11) != 0;
                        final boolean _tmpHasSpaceIntegrated;
                        _tmpHasSpaceIntegrated = _cursor.getInt(12) != 0;
                        final boolean _tmpPrivacy;
                        _tmpPrivacy = _cursor.getInt(13) != 0;
                        // The constructor arguments follow the same field order as the insert
                        // binding, so the field order must stay consistent between the two.
                        _item = new SkType(_tmpId,_tmpName,_tmpIconSvg,_tmpPrimaryColorHex,_tmpSecondaryColorHex,_tmpInfo,_tmpSchedulable,_tmpSmartBooking,_tmpAmenityRequest,_tmpAllowsGuests,_tmpCheckHasScheduling,_tmpAllDayEvent,_tmpHasSpaceIntegrated,_tmpPrivacy);
                        _result.add(_item);
                    }
                    // The list holds one SkType per row in the order the cursor returned them; no
                    // ordering is requested in the query.
                    return _result;
                } finally {
                    // The cursor is closed and the query released even when row mapping throws, so
                    // neither is held after the call.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Unlike the other methods, this one does not suspend: it runs the query on the calling thread
     * and returns the row directly.
     */
    @Override
    public SkType getProductBy(final long id) {
        // SELECT * does not fix the column order, so the indexes are looked up by name below
        // instead of being assumed.
        final String _sql = "SELECT * FROM type WHERE type_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id goes into bind slot 1, the only placeholder in the query.
        _statement.bindLong(_argIndex, id);
        // Fails fast if called while a coroutine-based transaction is active, because a blocking
        // query here could deadlock against that transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the named column is missing from the result, so a schema that
            // no longer has one of these columns fails here rather than reading the wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIconSvg = CursorUtil.getColumnIndexOrThrow(_cursor, "iconSvg");
            final int _cursorIndexOfPrimaryColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryColorHex");
            final int _cursorIndexOfSecondaryColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryColorHex");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final int _cursorIndexOfSchedulable = CursorUtil.getColumnIndexOrThrow(_cursor, "schedulable");
            final int _cursorIndexOfSmartBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "smartBooking");
            final int _cursorIndexOfAmenityRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "amenityRequest");
            final int _cursorIndexOfAllowsGuests = CursorUtil.getColumnIndexOrThrow(_cursor, "allowsGuests");
            final int _cursorIndexOfCheckHasScheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "checkHasScheduling");
            final int _cursorIndexOfAllDayEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "allDayEvent");
            final int _cursorIndexOfHasSpaceIntegrated = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSpaceIntegrated");
            final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
            final SkType _result;
            // Only the first row is mapped; since the lookup filters on type_id, more than one row
            // would mean extra rows are ignored.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpIconSvg;
                if (_cursor.isNull(_cursorIndexOfIconSvg)) {
                    _tmpIconSvg = null;
                } else {
                    _tmpIconSvg = _cursor.getString(_cursorIndexOfIconSvg);
                }
                final String _tmpPrimaryColorHex;
                if (_cursor.isNull(_cursorIndexOfPrimaryColorHex)) {
                    _tmpPrimaryColorHex = null;
                } else {
                    _tmpPrimaryColorHex = _cursor.getString(_cursorIndexOfPrimaryColorHex);
                }
                final String _tmpSecondaryColorHex;
                if (_cursor.isNull(_cursorIndexOfSecondaryColorHex)) {
                    _tmpSecondaryColorHex = null;
                } else {
                    _tmpSecondaryColorHex = _cursor.getString(_cursorIndexOfSecondaryColorHex);
                }
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                final boolean _tmpSchedulable;
                _tmpSchedulable = _cursor.getInt(_cursorIndexOfSchedulable) != 0;
                final boolean _tmpSmartBooking;
                _tmpSmartBooking = _cursor.getInt(_cursorIndexOfSmartBooking) != 0;
                final boolean _tmpAmenityRequest;
                _tmpAmenityRequest = _cursor.getInt(_cursorIndexOfAmenityRequest) != 0;
                final boolean _tmpAllowsGuests;
                _tmpAllowsGuests = _cursor.getInt(_cursorIndexOfAllowsGuests) != 0;
                final boolean _tmpCheckHasScheduling;
                _tmpCheckHasScheduling = _cursor.getInt(_cursorIndexOfCheckHasScheduling) != 0;
                final boolean _tmpAllDayEvent;
                _tmpAllDayEvent = _cursor.getInt(_cursorIndexOfAllDayEvent) != 0;
                final boolean _tmpHasSpaceIntegrated;
                _tmpHasSpaceIntegrated = _cursor.getInt(_cursorIndexOfHasSpaceIntegrated) != 0;
                final boolean _tmpPrivacy;
                _tmpPrivacy = _cursor.getInt(_cursorIndexOfPrivacy) != 0;
                _result = new SkType(_tmpId,_tmpName,_tmpIconSvg,_tmpPrimaryColorHex,_tmpSecondaryColorHex,_tmpInfo,_tmpSchedulable,_tmpSmartBooking,_tmpAmenityRequest,_tmpAllowsGuests,_tmpCheckHasScheduling,_tmpAllDayEvent,_tmpHasSpaceIntegrated,_tmpPrivacy);
            } else {
                // When no row has that id, null is returned instead of an exception being thrown,
                // so callers must handle a missing product.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // An empty list, since every column is mapped to a Java string, long or boolean without
        // any custom converter.
        return Collections.emptyList();
    }
}
