/*
 * Declares the Room database with its entities, converters and DAOs, and hands out one shared
 * instance. Callers go through getInstance(context) and then read a DAO property. The first call
 * builds the database file named "skedway", and later calls return the same object.
 */
package com.daltavo.skedway.model.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.daltavo.skedway.model.entity.Amenity
import com.daltavo.skedway.model.entity.Attendee
import com.daltavo.skedway.model.entity.Building
import com.daltavo.skedway.model.entity.BuildingAndFloor
import com.daltavo.skedway.model.entity.CostCenter
import com.daltavo.skedway.model.entity.Floor
import com.daltavo.skedway.model.entity.Site
import com.daltavo.skedway.model.entity.SiteAndBuilding
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.TypeAndBuilding
import com.daltavo.skedway.model.entity.TypeAndFloor
import com.daltavo.skedway.model.entity.TypeAndSite
import com.daltavo.skedway.model.entity.nearby.AttendeeSearch

/**
 * Any change to these entities or their fields needs a higher version. With
 * fallbackToDestructiveMigration below, moving to a version with no migration path drops every
 * table and its cached rows.
 */
@Database(
        entities = [
            SkType::class,
            TypeAndSite::class, TypeAndBuilding::class, TypeAndFloor::class,
            Amenity::class,
            Building::class, BuildingAndFloor::class,
            Site::class, SiteAndBuilding::class,
            Floor::class,
            Attendee::class,
            CostCenter::class,
            AttendeeSearch::class
        ],
        version = 38,
        exportSchema = false
)
/**
 * These converters apply to every entity and DAO in this database, which is how Calendar fields
 * and SpaceId lists get columns.
 */
@TypeConverters(Converters::class)
abstract class SkedwayDatabase : RoomDatabase() {

    abstract val productTypesDao: ProductTypesDao
    abstract val siteDao: SiteDao
    abstract val amenityDao: AmenityDao
    abstract val buildingDao: BuildingDao
    abstract val floorDao: FloorDao
    abstract val attendeeDao: AttendeeDao
    abstract val costCenterDao: CostCenterDao
    abstract val coworkerDao: CoworkerDao

    companion object {
        /**
         * Volatile makes the assignment done inside the lock visible to threads doing the first,
         * unlocked check.
         */
        @Volatile
        private lateinit var me: SkedwayDatabase

        /**
         * Double-checked locking. The outer check skips the lock once the instance exists. The
         * inner check stops two threads that both saw it missing from building two databases.
         */
        fun getInstance(context: Context): SkedwayDatabase {
            if (!::me.isInitialized) {
                synchronized(SkedwayDatabase::class.java) {
                    if (!::me.isInitialized) {
                        // allowMainThreadQueries lets the blocking DAO methods, such as
                        // getFloorsBy and getProductBy, run on the UI thread instead of throwing.
                        me = Room.databaseBuilder(
                                context,
                                SkedwayDatabase::class.java,
                                "skedway"
                        )
                                .fallbackToDestructiveMigration()
                                .allowMainThreadQueries()
                                .build()
                    }
                }
            }
            return me
        }
    }

}
