/*
 * Declares the Room queries for product type rows and for their links to floors, sites and
 * buildings, and Room generates the implementation. Each insert replaces any existing row with the
 * same key, so writing the same data again updates it instead of failing. Each delete method
 * empties only its own table, so clearing all the data takes one call per table.
 */
package com.daltavo.skedway.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.TypeAndBuilding
import com.daltavo.skedway.model.entity.TypeAndFloor
import com.daltavo.skedway.model.entity.TypeAndSite

@Dao
interface ProductTypesDao {

    /**
     * REPLACE drops the old row with a clashing key and writes this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(skType: SkType)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(typeAndFloor: TypeAndFloor)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(typeAndSite: TypeAndSite)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(typeAndBuilding: TypeAndBuilding)

    @Query("SELECT * FROM $typeTableName")
    suspend fun fetchProducts(): List<SkType>

    /**
     * This method is not suspend, so the query blocks the calling thread.
     */
    @Query("SELECT * FROM $typeTableName WHERE $typeColumn == :id")
    fun getProductBy(id: Long): SkType

    /**
     * This deletes only rows whose key lies between -2147483648 and 2147483647. A NULL key or a
     * key outside that range never matches BETWEEN, so those rows stay.
     */
    @Query(
            "DELETE FROM $typeTableName " +
                    "WHERE $typeColumn " +
                    "BETWEEN ${Int.MIN_VALUE} and ${Int.MAX_VALUE}"
    )
    suspend fun deleteProducts()

    @Query(
            "DELETE FROM $typeFloorTableName " +
                    "WHERE $typeFloorTypeIdColumn " +
                    "BETWEEN ${Int.MIN_VALUE} and ${Int.MAX_VALUE}"
    )
    /**
     * This uses the same range rule, applied to the type id column of the floor link table.
     */
    suspend fun deleteProductsAndFloors()

    @Query(
            "DELETE FROM $typeSiteTableName " +
                    "WHERE $typeSiteTypeIdColumn " +
                    "BETWEEN ${Int.MIN_VALUE} and ${Int.MAX_VALUE}"
    )
    suspend fun deleteProductsAndSites()

    @Query(
            "DELETE FROM $typeBuildingTableName " +
                    "WHERE $typeBuildingTypeIdColumn " +
                    "BETWEEN ${Int.MIN_VALUE} and ${Int.MAX_VALUE}"
    )
    suspend fun deleteTypesAndBuildings()

}
