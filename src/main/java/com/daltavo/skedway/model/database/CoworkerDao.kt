/*
 * Room access to cached coworker search results stored as AttendeeSearch rows. Every method is
 * suspend, so Room runs it off the main thread for coroutine callers.
 */
package com.daltavo.skedway.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltavo.skedway.model.entity.nearby.AttendeeSearch

@Dao
interface CoworkerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCoworker(coworker: AttendeeSearch)

    @Query("SELECT * FROM $coworkersTableName LIMIT :limit")
    suspend fun getAllCoworkers(limit: Int): List<AttendeeSearch>

    /**
     * Removes the rows whose coworkerFreshDatabaseColumn equals id. If no row matches, nothing is
     * deleted.
     */
    @Query("DELETE from $coworkersTableName WHERE $coworkerFreshDatabaseColumn == :id")
    suspend fun deleteCoworker(id: Int)

}
