/*
 * Defines the Room database that owns thirteen SQLite tables: eight entity tables and five tables
 * that store pairs of ids under a two-column primary key. createOpenHelper gives Room a delegate
 * that creates, drops, opens and checks that schema. createInvalidationTracker watches the same
 * thirteen table names. clearAllTables empties all of them in one transaction, then checkpoints
 * the write-ahead log and vacuums. Eight DAO getters each build their DAO on first use and cache
 * it here, so every caller of a getter gets the same instance.
 */
package com.daltavo.skedway.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database used by Room; every schema statement, validation rule and table list below
 * must name the same thirteen tables, or creation, checking and clearing fall out of step.
 */
public final class SkedwayDatabase_Impl extends SkedwayDatabase {
  /**
   * Cached DAO instances, one per getter. They are volatile so that a DAO built inside the
   * synchronized block is fully visible to threads that read the field without locking.
   */
  private volatile AmenityDao _amenityDao;

  private volatile AttendeeDao _attendeeDao;

  private volatile CostCenterDao _costCenterDao;

  private volatile CoworkerDao _coworkerDao;

  private volatile ProductTypesDao _productTypesDao;

  private volatile SiteDao _siteDao;

  private volatile BuildingDao _buildingDao;

  private volatile FloorDao _floorDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 38 is the version this callback reports to SQLite. The anonymous delegate supplies the
    // schema steps that RoomOpenHelper calls when the file is created, opened, migrated or
    // rebuilt.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(38) {
      // Runs on a fresh database file and after dropAllTables during a destructive rebuild. IF NOT
      // EXISTS makes each statement harmless if the table is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Columns declared without NOT NULL (name, spaces) accept null, and onValidateSchema
        // expects exactly that nullability, so the two places must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `amenity` (`id` INTEGER NOT NULL, `name` TEXT, `bindable` INTEGER NOT NULL, `requestable` INTEGER NOT NULL, `spaces` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `attendee` (`id` INTEGER NOT NULL, `email` TEXT, `name` TEXT, `picture_url` TEXT, `created_date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Non-unique ascending index on created_date. onValidateSchema requires it under this
        // exact name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_attendee_created_date` ON `attendee` (`created_date`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cost_center` (`id` INTEGER NOT NULL, `code` TEXT, `name` TEXT, `created_date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cost_center_created_date` ON `cost_center` (`created_date`)");
        // Unlike created_date in attendee and cost_center, createdDate here is nullable, and its
        // validation entry uses notNull false to match.
        db.execSQL("CREATE TABLE IF NOT EXISTS `coworkers` (`coworkerId` INTEGER NOT NULL, `email` TEXT, `name` TEXT, `pin` TEXT, `pictureUrl` TEXT, `createdDate` INTEGER, PRIMARY KEY(`coworkerId`))");
        // type, building and floor use AUTOINCREMENT keys, so an insert without an id gets a new
        // one that is never reused. amenity, attendee, cost_center, coworkers and site keep
        // whatever id they are given.
        db.execSQL("CREATE TABLE IF NOT EXISTS `type` (`type_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `iconSvg` TEXT NOT NULL, `primaryColorHex` TEXT NOT NULL, `secondaryColorHex` TEXT NOT NULL, `info` TEXT NOT NULL, `schedulable` INTEGER NOT NULL, `smartBooking` INTEGER NOT NULL, `amenityRequest` INTEGER NOT NULL, `allowsGuests` INTEGER NOT NULL, `checkHasScheduling` INTEGER NOT NULL, `allDayEvent` INTEGER NOT NULL, `hasSpaceIntegrated` INTEGER NOT NULL, `privacy` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `building` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `site` (`site_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lang` TEXT NOT NULL, `timezone` TEXT NOT NULL, `address` TEXT NOT NULL, `openingDateTimeUTC` TEXT NOT NULL, `closingDateTimeUTC` TEXT NOT NULL, `workday` TEXT NOT NULL, PRIMARY KEY(`site_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `floor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `floorLevel` REAL NOT NULL, `has3dMap` INTEGER NOT NULL)");
        // Each id-pair table keys on both columns together, so inserting the same pair twice
        // breaks the primary key. There are no foreign keys, so a pair may name a type or site
        // that has no row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `type_and_site` (`typeId` INTEGER NOT NULL, `siteId` INTEGER NOT NULL, PRIMARY KEY(`typeId`, `siteId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `type_and_building` (`typeId` INTEGER NOT NULL, `buildingId` INTEGER NOT NULL, PRIMARY KEY(`typeId`, `buildingId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `type_and_floor` (`typeId` INTEGER NOT NULL, `floorId` INTEGER NOT NULL, PRIMARY KEY(`typeId`, `floorId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `site_and_building` (`siteId` INTEGER NOT NULL, `buildingId` INTEGER NOT NULL, PRIMARY KEY(`siteId`, `buildingId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `building_and_floor` (`buildingId` INTEGER NOT NULL, `floorId` INTEGER NOT NULL, PRIMARY KEY(`buildingId`, `floorId`))");
        // Bookkeeping table that Room reads on open to check that the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets a rebuild overwrite the single fixed row instead of failing. The
        // stored string must equal the first hash handed to RoomOpenHelper below, or Room treats
        // the file as having an unknown schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7321d835d6f35fd784b9bc52c4f0bff9')");
      }

      // Called before a destructive rebuild. It drops the thirteen data tables but leaves
      // room_master_table, whose row createAllTables then overwrites.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `amenity`");
        db.execSQL("DROP TABLE IF EXISTS `attendee`");
        db.execSQL("DROP TABLE IF EXISTS `cost_center`");
        db.execSQL("DROP TABLE IF EXISTS `coworkers`");
        db.execSQL("DROP TABLE IF EXISTS `type`");
        db.execSQL("DROP TABLE IF EXISTS `building`");
        db.execSQL("DROP TABLE IF EXISTS `site`");
        db.execSQL("DROP TABLE IF EXISTS `floor`");
        db.execSQL("DROP TABLE IF EXISTS `type_and_site`");
        db.execSQL("DROP TABLE IF EXISTS `type_and_building`");
        db.execSQL("DROP TABLE IF EXISTS `type_and_floor`");
        db.execSQL("DROP TABLE IF EXISTS `site_and_building`");
        db.execSQL("DROP TABLE IF EXISTS `building_and_floor`");
        // Registered callbacks hear about the destructive migration only after every table has
        // been dropped, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once, right after createAllTables on a new file; it only forwards the event to the
      // registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open. The handle is stored and change tracking is set up before the
      // registered callbacks run, so those callbacks work with tracking already in place.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes full-text-search sync triggers before migration steps change tables, so they
      // cannot fire partway through.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the live schema with the expected one, table by table, and returns a failure for
      // the first table that differs. The tables after it are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 means
        // not part of it), default value, and origin. Here id is key position 1 and the other four
        // columns are 0.
        final HashMap<String, TableInfo.Column> _columnsAmenity = new HashMap<String, TableInfo.Column>(5);
        _columnsAmenity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenity.put("bindable", new TableInfo.Column("bindable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenity.put("requestable", new TableInfo.Column("requestable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenity.put("spaces", new TableInfo.Column("spaces", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected, so an extra index created on amenity
        // outside this code would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAmenity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAmenity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAmenity = new TableInfo("amenity", _columnsAmenity, _foreignKeysAmenity, _indicesAmenity);
        // Reads the table's actual columns, foreign keys and indices from the open database for
        // comparison.
        final TableInfo _existingAmenity = TableInfo.read(db, "amenity");
        // TableInfo equality covers columns, foreign keys and indices together. A mismatch returns
        // failure, and the message prints both descriptions so the difference can be read from the
        // log.
        if (!_infoAmenity.equals(_existingAmenity)) {
          return new RoomOpenHelper.ValidationResult(false, "amenity(com.daltavo.skedway.model.entity.Amenity).\n"
                  + " Expected:\n" + _infoAmenity + "\n"
                  + " Found:\n" + _existingAmenity);
        }
        final HashMap<String, TableInfo.Column> _columnsAttendee = new HashMap<String, TableInfo.Column>(5);
        _columnsAttendee.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendee.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendee.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendee.put("picture_url", new TableInfo.Column("picture_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendee.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendee = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendee = new HashSet<TableInfo.Index>(1);
        // Must match the index created in createAllTables: same name, non-unique, on created_date,
        // ascending.
        _indicesAttendee.add(new TableInfo.Index("index_attendee_created_date", false, Arrays.asList("created_date"), Arrays.asList("ASC")));
        final TableInfo _infoAttendee = new TableInfo("attendee", _columnsAttendee, _foreignKeysAttendee, _indicesAttendee);
        final TableInfo _existingAttendee = TableInfo.read(db, "attendee");
        if (!_infoAttendee.equals(_existingAttendee)) {
          return new RoomOpenHelper.ValidationResult(false, "attendee(com.daltavo.skedway.model.entity.Attendee).\n"
                  + " Expected:\n" + _infoAttendee + "\n"
                  + " Found:\n" + _existingAttendee);
        }
        final HashMap<String, TableInfo.Column> _columnsCostCenter = new HashMap<String, TableInfo.Column>(4);
        _columnsCostCenter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostCenter.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostCenter.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostCenter.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCostCenter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCostCenter = new HashSet<TableInfo.Index>(1);
        // Same index rule as attendee: non-unique, ascending, on created_date.
        _indicesCostCenter.add(new TableInfo.Index("index_cost_center_created_date", false, Arrays.asList("created_date"), Arrays.asList("ASC")));
        final TableInfo _infoCostCenter = new TableInfo("cost_center", _columnsCostCenter, _foreignKeysCostCenter, _indicesCostCenter);
        final TableInfo _existingCostCenter = TableInfo.read(db, "cost_center");
        if (!_infoCostCenter.equals(_existingCostCenter)) {
          return new RoomOpenHelper.ValidationResult(false, "cost_center(com.daltavo.skedway.model.entity.CostCenter).\n"
                  + " Expected:\n" + _infoCostCenter + "\n"
                  + " Found:\n" + _existingCostCenter);
        }
        final HashMap<String, TableInfo.Column> _columnsCoworkers = new HashMap<String, TableInfo.Column>(6);
        _columnsCoworkers.put("coworkerId", new TableInfo.Column("coworkerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoworkers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoworkers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoworkers.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoworkers.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here because createdDate has no NOT NULL in createAllTables.
        _columnsCoworkers.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoworkers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoworkers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoworkers = new TableInfo("coworkers", _columnsCoworkers, _foreignKeysCoworkers, _indicesCoworkers);
        final TableInfo _existingCoworkers = TableInfo.read(db, "coworkers");
        if (!_infoCoworkers.equals(_existingCoworkers)) {
          // The failure message names the entity class mapped to the coworkers table, which
          // differs from the table name.
          return new RoomOpenHelper.ValidationResult(false, "coworkers(com.daltavo.skedway.model.entity.nearby.AttendeeSearch).\n"
                  + " Expected:\n" + _infoCoworkers + "\n"
                  + " Found:\n" + _existingCoworkers);
        }
        final HashMap<String, TableInfo.Column> _columnsType = new HashMap<String, TableInfo.Column>(14);
        // AUTOINCREMENT does not appear in the validation record, only primary-key position 1.
        // Fourteen columns are expected, all NOT NULL.
        _columnsType.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("iconSvg", new TableInfo.Column("iconSvg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("primaryColorHex", new TableInfo.Column("primaryColorHex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("secondaryColorHex", new TableInfo.Column("secondaryColorHex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("schedulable", new TableInfo.Column("schedulable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("smartBooking", new TableInfo.Column("smartBooking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("amenityRequest", new TableInfo.Column("amenityRequest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("allowsGuests", new TableInfo.Column("allowsGuests", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("checkHasScheduling", new TableInfo.Column("checkHasScheduling", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("allDayEvent", new TableInfo.Column("allDayEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("hasSpaceIntegrated", new TableInfo.Column("hasSpaceIntegrated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsType.put("privacy", new TableInfo.Column("privacy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoType = new TableInfo("type", _columnsType, _foreignKeysType, _indicesType);
        final TableInfo _existingType = TableInfo.read(db, "type");
        if (!_infoType.equals(_existingType)) {
          return new RoomOpenHelper.ValidationResult(false, "type(com.daltavo.skedway.model.entity.SkType).\n"
                  + " Expected:\n" + _infoType + "\n"
                  + " Found:\n" + _existingType);
        }
        final HashMap<String, TableInfo.Column> _columnsBuilding = new HashMap<String, TableInfo.Column>(2);
        _columnsBuilding.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilding.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuilding = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuilding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuilding = new TableInfo("building", _columnsBuilding, _foreignKeysBuilding, _indicesBuilding);
        final TableInfo _existingBuilding = TableInfo.read(db, "building");
        if (!_infoBuilding.equals(_existingBuilding)) {
          return new RoomOpenHelper.ValidationResult(false, "building(com.daltavo.skedway.model.entity.Building).\n"
                  + " Expected:\n" + _infoBuilding + "\n"
                  + " Found:\n" + _existingBuilding);
        }
        // All eight site columns must be NOT NULL, and site_id is the whole primary key.
        final HashMap<String, TableInfo.Column> _columnsSite = new HashMap<String, TableInfo.Column>(8);
        _columnsSite.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("openingDateTimeUTC", new TableInfo.Column("openingDateTimeUTC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("closingDateTimeUTC", new TableInfo.Column("closingDateTimeUTC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("workday", new TableInfo.Column("workday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSite = new TableInfo("site", _columnsSite, _foreignKeysSite, _indicesSite);
        final TableInfo _existingSite = TableInfo.read(db, "site");
        if (!_infoSite.equals(_existingSite)) {
          return new RoomOpenHelper.ValidationResult(false, "site(com.daltavo.skedway.model.entity.Site).\n"
                  + " Expected:\n" + _infoSite + "\n"
                  + " Found:\n" + _existingSite);
        }
        final HashMap<String, TableInfo.Column> _columnsFloor = new HashMap<String, TableInfo.Column>(4);
        _columnsFloor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // floorLevel is stored as REAL, so it holds fractional levels; the type string must stay
        // REAL for validation to pass.
        _columnsFloor.put("floorLevel", new TableInfo.Column("floorLevel", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloor.put("has3dMap", new TableInfo.Column("has3dMap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFloor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFloor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFloor = new TableInfo("floor", _columnsFloor, _foreignKeysFloor, _indicesFloor);
        final TableInfo _existingFloor = TableInfo.read(db, "floor");
        if (!_infoFloor.equals(_existingFloor)) {
          return new RoomOpenHelper.ValidationResult(false, "floor(com.daltavo.skedway.model.entity.Floor).\n"
                  + " Expected:\n" + _infoFloor + "\n"
                  + " Found:\n" + _existingFloor);
        }
        final HashMap<String, TableInfo.Column> _columnsTypeAndSite = new HashMap<String, TableInfo.Column>(2);
        // Key positions 1 and 2 fix the column order of the composite key: typeId first, then
        // siteId. Swapping them makes the tables unequal even though the column set is the same.
        _columnsTypeAndSite.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTypeAndSite.put("siteId", new TableInfo.Column("siteId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTypeAndSite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTypeAndSite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTypeAndSite = new TableInfo("type_and_site", _columnsTypeAndSite, _foreignKeysTypeAndSite, _indicesTypeAndSite);
        final TableInfo _existingTypeAndSite = TableInfo.read(db, "type_and_site");
        if (!_infoTypeAndSite.equals(_existingTypeAndSite)) {
          return new RoomOpenHelper.ValidationResult(false, "type_and_site(com.daltavo.skedway.model.entity.TypeAndSite).\n"
                  + " Expected:\n" + _infoTypeAndSite + "\n"
                  + " Found:\n" + _existingTypeAndSite);
        }
        final HashMap<String, TableInfo.Column> _columnsTypeAndBuilding = new HashMap<String, TableInfo.Column>(2);
        // Same two-column key pattern as type_and_site, with buildingId in position 2.
        _columnsTypeAndBuilding.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTypeAndBuilding.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTypeAndBuilding = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTypeAndBuilding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTypeAndBuilding = new TableInfo("type_and_building", _columnsTypeAndBuilding, _foreignKeysTypeAndBuilding, _indicesTypeAndBuilding);
        final TableInfo _existingTypeAndBuilding = TableInfo.read(db, "type_and_building");
        if (!_infoTypeAndBuilding.equals(_existingTypeAndBuilding)) {
          return new RoomOpenHelper.ValidationResult(false, "type_and_building(com.daltavo.skedway.model.entity.TypeAndBuilding).\n"
                  + " Expected:\n" + _infoTypeAndBuilding + "\n"
                  + " Found:\n" + _existingTypeAndBuilding);
        }
        final HashMap<String, TableInfo.Column> _columnsTypeAndFloor = new HashMap<String, TableInfo.Column>(2);
        // Same two-column key pattern, with floorId in position 2.
        _columnsTypeAndFloor.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTypeAndFloor.put("floorId", new TableInfo.Column("floorId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTypeAndFloor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTypeAndFloor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTypeAndFloor = new TableInfo("type_and_floor", _columnsTypeAndFloor, _foreignKeysTypeAndFloor, _indicesTypeAndFloor);
        final TableInfo _existingTypeAndFloor = TableInfo.read(db, "type_and_floor");
        if (!_infoTypeAndFloor.equals(_existingTypeAndFloor)) {
          return new RoomOpenHelper.ValidationResult(false, "type_and_floor(com.daltavo.skedway.model.entity.TypeAndFloor).\n"
                  + " Expected:\n" + _infoTypeAndFloor + "\n"
                  + " Found:\n" + _existingTypeAndFloor);
        }
        final HashMap<String, TableInfo.Column> _columnsSiteAndBuilding = new HashMap<String, TableInfo.Column>(2);
        // siteId leads this composite key and buildingId follows.
        _columnsSiteAndBuilding.put("siteId", new TableInfo.Column("siteId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteAndBuilding.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteAndBuilding = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteAndBuilding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteAndBuilding = new TableInfo("site_and_building", _columnsSiteAndBuilding, _foreignKeysSiteAndBuilding, _indicesSiteAndBuilding);
        final TableInfo _existingSiteAndBuilding = TableInfo.read(db, "site_and_building");
        if (!_infoSiteAndBuilding.equals(_existingSiteAndBuilding)) {
          return new RoomOpenHelper.ValidationResult(false, "site_and_building(com.daltavo.skedway.model.entity.SiteAndBuilding).\n"
                  + " Expected:\n" + _infoSiteAndBuilding + "\n"
                  + " Found:\n" + _existingSiteAndBuilding);
        }
        final HashMap<String, TableInfo.Column> _columnsBuildingAndFloor = new HashMap<String, TableInfo.Column>(2);
        // buildingId leads this composite key and floorId follows.
        _columnsBuildingAndFloor.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingAndFloor.put("floorId", new TableInfo.Column("floorId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuildingAndFloor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuildingAndFloor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuildingAndFloor = new TableInfo("building_and_floor", _columnsBuildingAndFloor, _foreignKeysBuildingAndFloor, _indicesBuildingAndFloor);
        final TableInfo _existingBuildingAndFloor = TableInfo.read(db, "building_and_floor");
        if (!_infoBuildingAndFloor.equals(_existingBuildingAndFloor)) {
          return new RoomOpenHelper.ValidationResult(false, "building_and_floor(com.daltavo.skedway.model.entity.BuildingAndFloor).\n"
                  + " Expected:\n" + _infoBuildingAndFloor + "\n"
                  + " Found:\n" + _existingBuildingAndFloor);
        }
        // Reached only when all thirteen tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is needed after migrations complete.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "7321d835d6f35fd784b9bc52c4f0bff9", "e4c91ff1d11716db6015c38df0322502");
    // Builds the SQLite helper configuration from the database name and context in Room's
    // configuration, with the RoomOpenHelper above as its callback, so all schema events go
    // through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory in the configuration decides which SQLite helper implementation is used; this
    // method returns it unchanged.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker needs every table a query might read, so a write to any of the thirteen tables can
   * notify observers. Both maps are empty because the schema has no shadow tables and no views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match createAllTables; a table missing here would never report
    // changes to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "amenity","attendee","cost_center","coworkers","type","building","site","floor","type_and_site","type_and_building","type_and_floor","site_and_building","building_and_floor");
  }

  /**
   * Deletes every row but keeps the tables, the indices and the identity row.
   */
  @Override
  public void clearAllTables() {
    // Blocking disk work, so calls from the main thread are refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All thirteen deletes share one transaction, so either every table is emptied or, if a
      // delete throws, setTransactionSuccessful is skipped and endTransaction rolls every delete
      // back.
      super.beginTransaction();
      // DELETE does not reset the AUTOINCREMENT counters of type, building and floor, so later
      // generated ids continue past the old ones.
      _db.execSQL("DELETE FROM `amenity`");
      _db.execSQL("DELETE FROM `attendee`");
      _db.execSQL("DELETE FROM `cost_center`");
      _db.execSQL("DELETE FROM `coworkers`");
      _db.execSQL("DELETE FROM `type`");
      _db.execSQL("DELETE FROM `building`");
      _db.execSQL("DELETE FROM `site`");
      _db.execSQL("DELETE FROM `floor`");
      _db.execSQL("DELETE FROM `type_and_site`");
      _db.execSQL("DELETE FROM `type_and_building`");
      _db.execSQL("DELETE FROM `type_and_floor`");
      _db.execSQL("DELETE FROM `site_and_building`");
      _db.execSQL("DELETE FROM `building_and_floor`");
      super.setTransactionSuccessful();
    } finally {
      // These steps run in finally, so the checkpoint and the vacuum attempt happen even when a
      // delete failed and was rolled back.
      super.endTransaction();
      // A full checkpoint writes the log back into the main file. The returned cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so if the caller had an outer transaction
      // open, the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, eight entries in
   * all. Room checks this map against the converters it was given.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AmenityDao.class, AmenityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttendeeDao.class, AttendeeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CostCenterDao.class, CostCenterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoworkerDao.class, CoworkerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductTypesDao.class, ProductTypesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiteDao.class, SiteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BuildingDao.class, BuildingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FloorDao.class, FloorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are declared, so the returned set is empty.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * The list is empty, so schema changes rely on migrations given to the builder or on a
   * destructive rebuild.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Double-checked locking: the unlocked read returns the cached DAO once it exists. Otherwise the
   * lock is taken and the field checked again, so two racing threads still build only one
   * instance.
   */
  @Override
  public AmenityDao getAmenityDao() {
    if (_amenityDao != null) {
      return _amenityDao;
    } else {
      // Locks on the database object itself, which all eight getters share, so first-time creation
      // of different DAOs is also serialized.
      synchronized(this) {
        if(_amenityDao == null) {
          _amenityDao = new AmenityDao_Impl(this);
        }
        return _amenityDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern as getAmenityDao, backed by _attendeeDao.
   */
  @Override
  public AttendeeDao getAttendeeDao() {
    if (_attendeeDao != null) {
      return _attendeeDao;
    } else {
      synchronized(this) {
        if(_attendeeDao == null) {
          _attendeeDao = new AttendeeDao_Impl(this);
        }
        return _attendeeDao;
      }
    }
  }

  /**
   * Built at most once; later calls return the cached _costCenterDao without taking the lock.
   */
  @Override
  public CostCenterDao getCostCenterDao() {
    if (_costCenterDao != null) {
      return _costCenterDao;
    } else {
      synchronized(this) {
        if(_costCenterDao == null) {
          _costCenterDao = new CostCenterDao_Impl(this);
        }
        return _costCenterDao;
      }
    }
  }

  /**
   * The DAO is constructed with this database, so its queries run through this instance's open
   * helper.
   */
  @Override
  public CoworkerDao getCoworkerDao() {
    if (_coworkerDao != null) {
      return _coworkerDao;
    } else {
      synchronized(this) {
        if(_coworkerDao == null) {
          _coworkerDao = new CoworkerDao_Impl(this);
        }
        return _coworkerDao;
      }
    }
  }

  /**
   * Lazily creates the DAO for the type table and its id-pair tables, caching it in
   * _productTypesDao.
   */
  @Override
  public ProductTypesDao getProductTypesDao() {
    if (_productTypesDao != null) {
      return _productTypesDao;
    } else {
      synchronized(this) {
        if(_productTypesDao == null) {
          _productTypesDao = new ProductTypesDao_Impl(this);
        }
        return _productTypesDao;
      }
    }
  }

  /**
   * Repeated calls, including concurrent first calls, get the same _siteDao instance.
   */
  @Override
  public SiteDao getSiteDao() {
    if (_siteDao != null) {
      return _siteDao;
    } else {
      synchronized(this) {
        if(_siteDao == null) {
          _siteDao = new SiteDao_Impl(this);
        }
        return _siteDao;
      }
    }
  }

  /**
   * The second null check inside the lock keeps a thread that waited on the lock from replacing a
   * DAO another thread has just built.
   */
  @Override
  public BuildingDao getBuildingDao() {
    if (_buildingDao != null) {
      return _buildingDao;
    } else {
      synchronized(this) {
        if(_buildingDao == null) {
          _buildingDao = new BuildingDao_Impl(this);
        }
        return _buildingDao;
      }
    }
  }

  /**
   * The last of the eight cached DAOs; like the others, it lives as long as this database
   * instance.
   */
  @Override
  public FloorDao getFloorDao() {
    if (_floorDao != null) {
      return _floorDao;
    } else {
      synchronized(this) {
        if(_floorDao == null) {
          _floorDao = new FloorDao_Impl(this);
        }
        return _floorDao;
      }
    }
  }
}
