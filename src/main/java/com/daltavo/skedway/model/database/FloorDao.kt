/*
 * Room queries over floors and the building–floor link table: an insert, lookups by product type
 * and building, a single observable floor, a full clear and a count read. The join queries return
 * columns from several tables, and Room maps them back onto the fields Floor declares.
 */
package com.daltavo.skedway.model.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltavo.skedway.model.entity.Floor

@Dao
interface FloorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(floor: Floor)

    /**
     * Joins link rows to their building and floor, then keeps floors whose type id equals typeId
     * and that are linked to buildingId. SELECT * brings columns from all three tables, and only
     * those that Floor declares are filled.
     */
    @Query(
            "SELECT * FROM $buildingFloorTableName " +
                    "INNER JOIN $buildingTableName ON $buildingFloorTableName.$buildingFloorBuildingIdColumn == $buildingTableName.$buildingColumn " +
                    "INNER JOIN $floorTableName ON $buildingFloorTableName.$buildingFloorFloorIdColumn == $floorTableName.$floorColumn " +
                    "WHERE $floorTypeIdColumn == :typeId " +
                    "AND $buildingFloorTableName.$buildingFloorBuildingIdColumn == :buildingId"
    )
    fun getFloorsBy(typeId: Long, buildingId: Long): List<Floor>

    /**
     * Like getFloorsBy, but without the building join or the type filter: it returns every floor
     * linked to buildingId.
     */
    @Query(
            "SELECT * FROM $buildingFloorTableName " +
                    "INNER JOIN $floorTableName ON $buildingFloorTableName.$buildingFloorFloorIdColumn == $floorTableName.$floorColumn " +
                    "WHERE $buildingFloorTableName.$buildingFloorBuildingIdColumn == :buildingId"
    )
    fun getAllFloorsBy(buildingId: Long): List<Floor>

    /**
     * Emits null while no floor has this id, then re-emits each time the floor table changes.
     */
    @Query("SELECT * FROM $floorTableName WHERE $floorColumn == :id")
    fun getBy(id: Int): LiveData<Floor>

    /**
     * Matches every floor whose id lies in the 32-bit Int range, so with Int ids this empties the
     * table. Both bounds are written into the SQL as literal numbers.
     */
    @Query(
            "DELETE FROM $floorTableName " +
                    "WHERE $floorColumn " +
                    "BETWEEN ${Int.MIN_VALUE} and ${Int.MAX_VALUE}"
    )
    suspend fun deleteFloors()

    /**
     * Reads floorCountColumn from the floor rows. The LiveData holds the first row's value and
     * updates on table changes.
     */
    @Query("SELECT $floorCountColumn FROM $floorTableName")
    fun getCount(): LiveData<Int>

}
