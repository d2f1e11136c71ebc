/*
 * Reads and writes cached cost centers. getPage returns at most limit rows in an order SQLite
 * chooses, and insert replaces on a key clash.
 */
package com.daltavo.skedway.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltavo.skedway.model.entity.CostCenter

@Dao
interface CostCenterDao {

    @Query("SELECT * FROM $costCenterTableName LIMIT :limit")
    fun getPage(limit: Int): List<CostCenter>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(costCenter: CostCenter)

}
