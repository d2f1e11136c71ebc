/*
 * Declares the Room reads, writes and clears for site rows and their links to buildings. Reads
 * come in two forms: LiveData queries, which Room runs again and re-emits when the site table
 * changes, and one-shot calls. Inserts replace any row with the same key.
 */
package com.daltavo.skedway.model.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltavo.skedway.model.entity.Site
import com.daltavo.skedway.model.entity.SiteAndBuilding

@Dao
interface SiteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(site: Site)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(siteAndBuilding: SiteAndBuilding)

    @Query(
            "SELECT * FROM $siteTableName " +
                    "INNER JOIN $typeTableName ON $siteTypeIdColumn == $typeColumn " +
                    "WHERE $siteTypeIdColumn == :typeId"
    )
    /**
     * The inner join keeps only sites whose type id has a matching row in the type table. This
     * method is not suspend, so it blocks the caller.
     */
    fun getSitesBy(typeId: Long): List<Site>

    @Query("SELECT * FROM $siteTableName WHERE $siteColumn == :id")
    fun getById(id: Int): LiveData<Site>

    /**
     * This returns null when no site has this id.
     */
    @Query("SELECT * FROM $siteTableName WHERE $siteColumn == :id")
    suspend fun getSiteById(id: Int): Site?

    @Query("SELECT address FROM $siteTableName WHERE $siteColumn == :id")
    fun getSiteAddressBy(id: Int): LiveData<String>

    @Query("SELECT * FROM $siteTableName")
    fun getAllSites(): LiveData<List<Site>>

    /**
     * This clears only sites whose id lies between -2147483648 and 2147483647, so rows with a NULL
     * id are not matched.
     */
    @Query(
            "DELETE FROM $siteTableName " +
                    "WHERE $siteColumn " +
                    "BETWEEN ${Int.MIN_VALUE} and ${Int.MAX_VALUE}"
    )
    suspend fun deleteSites()

    @Query(
            "DELETE FROM $siteBuildingTableName " +
                    "WHERE $siteBuildingSiteIdColumn " +
                    "BETWEEN ${Int.MIN_VALUE} and ${Int.MAX_VALUE}"
    )
    suspend fun deleteSitesAndBuildings()

}
