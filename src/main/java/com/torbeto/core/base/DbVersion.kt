package com.torbeto.core.base

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This Room table stores version names.
 */
@Entity(tableName = "DbVersion")
data class DbVersion(
    @ColumnInfo(name = "Name")
    val version: String,
) {
    /**
     * An id of 0 lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    var id: Int = 0
}
