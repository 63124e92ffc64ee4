/*
 * Reads and writes app settings in a Preferences DataStore kept in the settings file. Each read
 * wraps dataStore.data, which emits again whenever the store changes, with a catch handler before
 * mapping to a value. Each save suspends in dataStore.edit. Serializable values and raw bytes are
 * stored as Base64 strings, the former through serialize and deserialize. Callers reach the store
 * through the companion's instance.
 */
package com.torbeto.xdfly.utils

import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * 偏好设置存储（DataStore<Preferences>），所有调用者共用一个实例
 */
class DataUtils {
    /**
     * Each DataUtils builds its own DataStore on the same settings file, and DataStore allows one
     * active instance per file, so use instance instead of the constructor.
     */
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { Utils.getApp().preferencesDataStoreFile("settings") }
    )

    /**
     * A key never saved reads as the default: with no saved value, readDataBool(k) emits false.
     */
    fun readDataBool(key: Preferences.Key<Boolean>, default: Boolean = false): Flow<Boolean> =
        dataStore.data.catch { readDataBoolError(it) }.map { it[key] ?: default }

    fun readDataInt(key: Preferences.Key<Int>, default: Int = 0): Flow<Int> =
        ReadDataIntMap(dataStore.data.catch { readDataIntError(it) }, key, default)

    fun readDataLong(key: Preferences.Key<Long>, default: Long = 0L): Flow<Long> =
        ReadDataLongMap(dataStore.data.catch { readDataLongError(it) }, key, default)

    fun readDataFloat(key: Preferences.Key<Float>, default: Float = 0f): Flow<Float> =
        ReadDataFloatMap(dataStore.data.catch { readDataFloatError(it) }, key, default)

    fun readDataString(key: Preferences.Key<String>, default: String = ""): Flow<String> =
        dataStore.data.catch { emitEmptyOnIoError(it) }.map { it[key] ?: default }

    fun <T : Serializable> readSerializable(key: Preferences.Key<String>, default: T): Flow<T> =
        SerializableMap(dataStore.data.catch { emitEmptyOnSerializableIoError(it) }, key, default, this)

    fun readParcelable(key: Preferences.Key<String>, default: ByteArray): Flow<ByteArray> =
        ParcelableMap(dataStore.data.catch { emitEmptyOnIoError(it) }, key, default)

    suspend fun saveDataBool(key: Preferences.Key<Boolean>, value: Boolean) {
        // edit applies the change in one transaction and returns after it is written to disk.
        dataStore.edit { it.setBoolean(key, value) }
    }

    suspend fun saveDataInt(key: Preferences.Key<Int>, value: Int) {
        dataStore.edit { it.setInt(key, value) }
    }

    suspend fun saveDataLong(key: Preferences.Key<Long>, value: Long) {
        dataStore.edit { it.setLong(key, value) }
    }

    suspend fun saveDataFloat(key: Preferences.Key<Float>, value: Float) {
        dataStore.edit { it.setFloat(key, value) }
    }

    suspend fun saveDataString(key: Preferences.Key<String>, value: String) {
        dataStore.edit { it.setString(key, value) }
    }

    suspend fun saveSerializable(key: Preferences.Key<String>, value: Serializable) {
        dataStore.edit { it.setString(key, serialize(value)) }
    }

    suspend fun saveParcelable(key: Preferences.Key<String>, bytes: ByteArray) {
        // Bytes are kept as Base64 text, so the key is a String key.
        dataStore.edit { it.setString(key, Base64.encodeToString(bytes, Base64.DEFAULT)) }
    }

    /**
     * Java serialization, as Base64 text.
     */
    fun serialize(value: Serializable): String {
        val bytes = ByteArrayOutputStream()
        // use closes the stream before toByteArray, which flushes its buffered data; taking the
        // bytes first could give an incomplete stream.
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Reverse of serialize. Text that does not decode to an object gives null.
     */
    fun deserialize(text: String): Any? {
        return try {
            // Invalid Base64, a broken stream or a missing class all throw and are caught below.
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT))).use { it.readObject() }
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        }
    }

    companion object {
        /**
         * JvmField exposes instance as a static field to Java; getInstance returns that same
         * object.
         */
        @JvmField
        val instance = DataUtils()
        fun getInstance() = instance
    }
}
