/*
 * Room data access for the amenity table: a bulk upsert, a single delete and two observable lists
 * filtered by the requestable and bindable flags, which Room stores as 1 for true.
 */
package com.daltavo.skedway.model.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltavo.skedway.model.entity.Amenity

@Dao
interface AmenityDao {

    /**
     * REPLACE drops any row with the same primary key id before writing, so inserting the same
     * list again overwrites rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(amenities: List<Amenity>)

    @Delete
    fun delete(amenity: Amenity)

    @Query("select * from amenity where requestable= 1")
    fun getRequestable(): LiveData<List<Amenity>>

    @Query("select * from amenity where $bindableColumn= 1")
    fun getBindable() : LiveData<List<Amenity>>

}
