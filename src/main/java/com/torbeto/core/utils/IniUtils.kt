package com.torbeto.core.utils

import com.blankj.utilcode.util.Utils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Dictionary
import java.util.LinkedHashMap
import java.util.Properties

/*
* 读取ini文件，按Section分割，把property保存到LinkedHashMap。
* */
class IniUtils(
    private val filename: String,
    assets: Boolean = false,
    path: String = ""
) {
    constructor(path: String, isFromAsset: Boolean) : this(filename = path, assets = isFromAsset)

    @Transient
    private var current: Properties? = null
    private var sections: MutableMap<String, Properties> = LinkedHashMap()
    /** The file save writes: the one read, or filesDir/filename for an APK asset. */
    private val file = if (assets) "${path.ifEmpty { "${Utils.getApp().filesDir}/" }}$filename" else filename

    /**
     * A missing or unreadable file is only logged, so the object starts with no sections and every
     * getter returns its default.
     */
    init {
        val base = "${Utils.getApp().filesDir}/"
        try {
            /*非assets时直接读取filename；否则从path（为空时为APK assets）下读取。*/
            BufferedReader(
                InputStreamReader(
                    when (assets) {
                        // When assets is false, filename is opened as given, and path and filesDir
                        // are ignored.
                        false -> FileInputStream(filename)
                        else -> when (path.isNotEmpty()) {
                            true -> FileInputStream("${path}${filename}")
                            else -> Utils.getApp().assets.open(filename)
                        }
                    }, StandardCharsets.UTF_8
                )
            ).use { txtReader ->
                var line: String? = ""
                while (txtReader.readLine().also { line = it } != null) {
                    line?.let { parseLine(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only two kinds of line matter: "[name]" headers and lines containing '='. All other lines
     * are dropped. A pair that comes before any header is also dropped, because current is still
     * null.
     */
    private fun parseLine(src: String) {
        //去掉line前后的空白字符。
        val line = src.trim { it <= ' ' }

        // The whole trimmed line must start with '[' and end with ']'. For example, "[a] x" is not
        // a header.
        if (line.matches("\\[.*]".toRegex())) {
            //提取名称secName
            val name = line.replaceFirst("\\[(.*)]".toRegex(), "$1")
            Properties().apply {
                sections[name] = this
                this@IniUtils.current = this
            }
        } else if (line.matches(".*=.*".toRegex())) {
            /*提取值，把=前后的name和value读出来*/
            val index: Int = line.indexOf('=');
            val keyStr: String = line.substring(0, index)
            val valueStr: String = line.substring(index + 1)
            val key: String = keyStr.trim { it <= ' ' }
            val value: String = valueStr.trim { it <= ' ' }
            //保存到当前section
            current?.setProperty(key, value)
        }
    }

    /**
     * Get the value as string
     *
     *
     * @param name The value name
     * @return The value, or null if not found
     */
    fun getString(section: String, name: String): String? {
        return sections[section]?.getProperty(name)
    }

    /**
     * Get the value as string
     *
     *
     * @param name The value name
     * @param defValue The default in case of the value was not found
     * @return The value, or the default if not found
     */
    fun getString(section: String, name: String, defValue: String = ""): String {
        // The default is returned both when the section is missing and when the key is missing. A
        // call with two arguments resolves to the nullable overload above.
        val result = when(sections[section]) {
            null -> defValue
            else -> sections[section]?.getProperty(name)
        }

        return result ?: defValue
    }
    /**
     * 判断是否含有某个section
     * @param section section名称
     * @return 是否有改section
     * */
    fun hasSection(section: String):Boolean {
        return  (sections[section] != null)
    }
    /**
     * 获取指定section的node数量
     * @param section section名称
     * @return section的node数量
     * */
    fun getCount(section: String): Int {
        // Properties is a Hashtable, so size is the number of keys in the section.
        val properties: Dictionary<Any, Any>? = sections[section]
        return if (null != properties) properties.size() else 0
    }
    /**
     * Get the value as integer
     *
     *
     * @param name The value name
     * @param defValue The default in case of the value was not found
     * @return The value, or the default if not found
     */
    fun getInteger(section: String, name: String, defValue: Int): Int {
        val v = getString(section, name)
        // The default only covers a missing key. A value that is not a number throws
        // NumberFormatException, and so does toFloat below.
        return v?.toInt() ?: defValue
    }

    /**
     * Get the value as boolean
     *
     *
     * @param name The value name
     * @param defValue The default in case of the value was not found
     * @return The value, or the default if not found
     */
    fun getBoolean(section: String, name: String, defValue: Boolean): Boolean {
        val v = getString(section, name)
        // parseBoolean gives true only for "true" in any letter case. Any other present value
        // gives false, not defValue.
        return if (v != null) java.lang.Boolean.parseBoolean(v) else defValue
    }

    /**
     * Get the value as float
     *
     *
     * @param name The value name
     * @param defValue The default in case of the value was not found
     * @return The value, or the default if not found
     */
    fun getFloat(section: String, name: String, defValue: Float): Float {
        val v = getString(section, name)
        return v?.toFloat() ?: defValue
    }

    /**
     * Put a new value
     *
     * @param name The value name
     * @param value The value
     *
     * @return TRUE if the value was inserted, otherwise FALSE
     */
    fun putValue(section: String, name: String, value: String): Boolean {
        // This always returns true. A missing section is created first.
        var inserted: Boolean = false
        var properties: Properties? = sections[section]
        if (null != properties) {
            properties.setProperty(name, value)
            inserted = true
        } else {
            properties = Properties()
            sections[section] = properties
            properties.setProperty(name, value)
            inserted = true
        }
        return inserted
    }
    fun getSection(section: String): Properties? {
        return sections[section];
    }
    /**
     * 删除指定section及其所有key
     * @param section section名称
     * */
    fun remove(section: String) {
        sections.remove(section);
    }
    fun remove(section: String, key: String) {
        sections.get(section)?.remove(key);
    }
    /**
     * 保存ini
     * */
    fun save() {
        try {
            // This writes to file and truncates it. With no sections, the result is an empty
            // file.
            val fileWriter = FileWriter(file)
            val writer = BufferedWriter(fileWriter)

            if (sections.isEmpty()) {
                writer.flush()
                writer.close()
                return
            }
            // Section order follows the LinkedHashMap. Key order inside a section follows the
            // Hashtable, not the file. An empty section is written as a bare header.
            for ((secName, _) in sections) {
                val properties: Properties? = sections[secName]
                writer.write("[$secName]")
                writer.newLine()
                if (null == properties) {
                    continue
                } else if (properties.isEmpty) {
                    continue
                } else {
                    for (key in properties.keys) {
                        val name: String = key as String
                        writer.write("$name=")
                        writer.write(properties.getProperty(name))
                        writer.newLine()
                    }
                }
            }
            writer.flush()
            writer.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
