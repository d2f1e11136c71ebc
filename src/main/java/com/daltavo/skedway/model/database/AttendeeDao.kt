/*
 * Reads and writes cached attendees. getPage returns at most limit rows with no ORDER BY, so
 * SQLite decides which rows come back, and insert replaces on a key clash.
 */
package com.daltavo.skedway.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltavo.skedway.model.entity.Attendee

@Dao
interface AttendeeDao {

    @Query("SELECT * FROM $attendeeTableName LIMIT :limit")
    fun getPage(limit: Int): List<Attendee>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(attendee: Attendee)

}
