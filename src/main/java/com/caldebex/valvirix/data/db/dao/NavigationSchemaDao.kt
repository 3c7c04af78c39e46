/*
 * Declares how the navigation_schema table is written, read and cleared; NavigationSchemaDao_Impl
 * carries out these calls.
 */
package com.caldebex.valvirix.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.caldebex.valvirix.data.db.tables.NavigationSchemaDbModel

@Dao
interface NavigationSchemaDao {

    @Insert
    fun insert(navigation: NavigationSchemaDbModel)

    /**
     * Highest id wins, so this returns the row inserted last.
     */
    @Query("SELECT * FROM navigation_schema ORDER BY id DESC LIMIT 1")
    fun getNavigationSchema(): NavigationSchemaDbModel?

    @Query("DELETE FROM navigation_schema")
    fun flush()
}
