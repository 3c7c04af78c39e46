/*
 * Declares the theme_schema table's insert, newest-row read and full delete, carried out by
 * ThemeSchemaDao_Impl.
 */
package com.caldebex.valvirix.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.caldebex.valvirix.data.db.tables.ThemesSchemaDbModel

@Dao
interface ThemeSchemaDao {

    @Insert
    fun insert(theme: ThemesSchemaDbModel)

    /**
     * Newest row by id, or null when the table is empty.
     */
    @Query("SELECT * FROM theme_schema ORDER BY id DESC LIMIT 1")
    fun getThemeSchema(): ThemesSchemaDbModel?

    @Query("DELETE FROM theme_schema")
    fun flush()
}
