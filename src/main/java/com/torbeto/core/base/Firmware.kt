/*
 * Room entity for the Firmwares table, with one row per model, hardware and firmware string and an
 * optional bootloader stored as a BLOB. equals and hashCode compare the bootloader by content and
 * include the generated id, so two rows with identical columns but different IDs are unequal.
 */
package com.torbeto.core.base

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Firmwares")
data class Firmware(

    @ColumnInfo(name = "Model") val model: String,

    @ColumnInfo(name = "Hardware") val hardware: String,

    @ColumnInfo(name = "Firmware") var firmware: String,

    @ColumnInfo(name = "Bootloader", typeAffinity = ColumnInfo.BLOB)
    val bootloader: ByteArray?,

    ) {
    /**
     * It stays 0 until insert, so Room generates the key. Because it is declared in the body, it
     * takes no part in copy or the componentN functions.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    var id: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Firmware

        if (model != other.model) return false
        if (hardware != other.hardware) return false
        if (firmware != other.firmware) return false
        if (bootloader != null) {
            if (other.bootloader == null) return false
            // ByteArray equality is by identity, so the bytes are compared with contentEquals,
            // matching contentHashCode below.
            if (!bootloader.contentEquals(other.bootloader)) return false
        } else if (other.bootloader != null) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + hardware.hashCode()
        result = 31 * result + firmware.hashCode()
        result = 31 * result + (bootloader?.contentHashCode() ?: 0)
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "$model $hardware $firmware"
    }
}
