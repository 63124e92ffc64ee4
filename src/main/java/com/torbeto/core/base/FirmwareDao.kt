/*
 * Room queries over the Firmwares table, each returning rows newest first by descending ID, plus a
 * read of the DbVersion table in the same database.
 */
package com.torbeto.core.base

import androidx.room.Dao
import androidx.room.Query

@Dao
interface FirmwareDao {
    @Query("SELECT ID, Model, Hardware, Firmware, Bootloader FROM Firmwares ORDER BY ID DESC")
    fun findAllFirmware(): List<Firmware>

    /**
     * Matches exact strings, so an empty list means no row fits.
     */
    @Query("SELECT * FROM Firmwares WHERE Hardware= :hardware and Model= :model ORDER BY ID DESC")
    fun findFirmware(model: String, hardware: String): List<Firmware>

    @Query("SELECT * FROM Firmwares WHERE Hardware= :hardware and Model= :model and Firmware= :firmware ORDER BY ID DESC")
    fun findFirmware(model: String, hardware: String, firmware: String): List<Firmware>

    @Query("SELECT * FROM DbVersion")
    fun getDbVersion(): List<DbVersion>
}
