/*
 * Room access for buildings and their links to floors: it stores and replaces rows, lists a site's
 * buildings with or without a floor-type filter, watches one building by id and clears both
 * tables. The list queries return plain lists rather than LiveData, so Room requires callers to
 * run them off the main thread.
 */
package com.daltavo.skedway.model.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltavo.skedway.model.entity.Building
import com.daltavo.skedway.model.entity.BuildingAndFloor

@Dao
interface BuildingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(building: Building)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(buildingAndFloor: BuildingAndFloor)

    /**
     * INNER JOINs keep only buildings linked to a floor of typeId; DISTINCT returns a building
     * once even when several such floors match.
     */
    @Query(
            "SELECT DISTINCT $buildingTableName.* FROM $buildingTableName " +
                    "INNER JOIN $buildingFloorTableName ON $buildingColumn == $buildingFloorBuildingIdColumn " +
                    "INNER JOIN $floorTableName ON $buildingFloorFloorIdColumn == $floorColumn " +
                    "WHERE $floorTypeIdColumn == :typeId " +
                    "AND $buildingSiteIdColumn == :siteId"
    )
    fun getBuildingsBy(typeId: Long, siteId: Long): List<Building>

    /**
     * LEFT JOINs keep buildings that have no floors, so every building of the site comes back;
     * DISTINCT removes the duplicates the joins create.
     */
    @Query(
            "SELECT DISTINCT $buildingTableName.* FROM $buildingTableName " +
                    "LEFT JOIN $buildingFloorTableName ON $buildingColumn == $buildingFloorBuildingIdColumn " +
                    "LEFT JOIN $floorTableName ON $buildingFloorFloorIdColumn == $floorColumn " +
                    "WHERE $buildingSiteIdColumn == :siteId"
    )
    fun getAllBuildingsBy(siteId: Long): List<Building>

    @Query("SELECT * FROM $buildingTableName WHERE $buildingColumn == :id")
    fun getBy(id: Int): LiveData<Building>

    //TODO: Checar se os números ${Int.MIN_VALUE, Int.MAX_VALUE} podem ser substituídos
    @Query(
            "DELETE FROM $buildingTableName " +
                    "WHERE $buildingColumn " +
                    "BETWEEN ${Int.MIN_VALUE} and ${Int.MAX_VALUE}"
    )
    /**
     * The range covers every Int value, so every row whose id fits in an Int is deleted.
     */
    suspend fun deleteBuildings()

    @Query(
            "DELETE FROM $buildingFloorTableName " +
                    "WHERE $buildingFloorIdColumn " +
                    "BETWEEN ${Int.MIN_VALUE} and ${Int.MAX_VALUE}"
    )
    suspend fun deleteBuildingsAndFloors()

}
