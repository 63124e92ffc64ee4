/*
 * Reads and writes comma-separated data files for Monitor records. Reading checks the first bytes
 * to pick a charset, parses with commas, and parses the whole file again with tabs when the first
 * row comes back as a single column. Writing turns each Monitor into its objects array, replaces
 * any existing file, and writes the shared columnHeaders row before the data rows.
 */
package com.torbeto.xdfly.utils

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.bean.Monitor
import com.univocity.parsers.csv.CsvParser
import com.univocity.parsers.csv.CsvParserSettings
import com.univocity.parsers.csv.CsvWriter
import com.univocity.parsers.csv.CsvWriterSettings
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.util.LinkedList

/**
 *
 * 描述：CSV数据工具类
 *
 */
object CsvUtils {
    /**
     * Header row used by saveFile; it is mutable and exposed as a JVM field, so changing it alters
     * the header of every later save.
     */
    @JvmField
    var columnHeaders: Array<String> = arrayOf(
        "Rpm",
        "Throttle",
        "Voltage",
        "Current",
        "ESC Temp.",
        "Motor Temp.",
        "Status",
    )

    /**
     * 读取全部的数据.
     *
     * @param filePath the file path
     */
    @Throws(IOException::class)
    fun readCSV(filePath: String): List<Array<String>> {
        val file = File(filePath)
        // 编码格式检测：读取前两个字节
        val stream = FileInputStream(file)
        // Packs the first two bytes into one int, e.g. EF BB gives 0xEFBB; a file shorter than two
        // bytes yields a negative value, matches no branch and stays UTF-8.
        val bom = (stream.read() shl 8) + stream.read()
        // 默认UTF-8
        var encoding = "UTF-8"
        if (bom == 0xEFBB) {
            // UTF-8 BOM 的第三个字节应为 0xBF，否则按ascii处理
            if (stream.read() != 0xBF) {
                encoding = "US-ASCII"
            }
        } else if (bom == 0xFEFF) {
            // 字节序标记 FEFF - 大端模式utf-16BE
            encoding = "UTF-16BE"
        } else if (bom == 0xFFFE) {
            // 字节序标记 FFFE
            encoding = "Unicode"
        }
        // The probe stream is closed, and parsing reopens the file from byte zero.
        stream.close()
        // 构造
        var input = InputStreamReader(FileInputStream(file), encoding)
        // 逗号分割
        val setting = CsvParserSettings()
        setting.format.setDelimiter(',')
        // 换行
        setting.format.setLineSeparator("\n")
        val parser = CsvParser(setting)
        var allValues = parser.parseAll(input)
        // Tab制表符分割
        if (allValues.firstOrNull()?.size == 1) {
            val setting2 = CsvParserSettings()
            setting2.format.setDelimiter('\t')
            setting2.format.setLineSeparator("\n")
            val parser2 = CsvParser(setting2)
            input = InputStreamReader(FileInputStream(file), encoding)
            allValues = parser2.parseAll(input)
        }
        input.close()
        return allValues
    }

    /**
     * 将数据写入CSV文件，已存在的文件会被覆盖.
     *
     * @param filePath  the file path
     * @param dataSheet the data sheet
     * @return false when the file could not be written
     */
    fun saveFile(filePath: String, dataSheet: List<Monitor>): Boolean {
        val datas: MutableList<Array<Any>> = LinkedList()
        for (i in dataSheet.indices) {
            datas.add(dataSheet[i].objects)
        }

        val file = File(filePath)
        FileUtils.createOrExistsDir(file.parentFile)
        // Any exception from delete, create or write is logged and returned as false; true is
        // reached only after writeRowsAndClose returns.
        return try {
            if (file.exists()) {
                FileUtils.delete(file)
            }
            FileUtils.createOrExistsFile(file)
            val writer = FileWriter(file)
            // 初始化CSVWriter
            val settings = CsvWriterSettings()
            settings.format.setDelimiter(',')
            val csvWriter: CsvWriter = CsvWriter(writer, settings)
            // 写标题头
            csvWriter.writeHeaders(*columnHeaders)

            // 写数据
            csvWriter.writeRowsAndClose(datas)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(e)
            false
        }
    }
}
