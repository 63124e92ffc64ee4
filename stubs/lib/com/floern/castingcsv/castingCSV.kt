// Stand-in for castingcsv's castingCSV (com.floern.castingcsv), which no registry here serves:
// writes objects as CSV rows and reads rows back as objects, matching CSV columns to the
// class's properties by name. The CSV text itself is handled by the served univocity-parsers.
package com.floern.castingcsv

import com.univocity.parsers.csv.CsvParser
import com.univocity.parsers.csv.CsvParserSettings
import com.univocity.parsers.csv.CsvWriter
import com.univocity.parsers.csv.CsvWriterSettings
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

@Suppress("ClassName")
class castingCSV {

    /**
     * Writes the header row, then one row per item with the values of the properties that
     * [header] names, in that order, and closes [output]. Every name must be a property of [type].
     */
    fun <T : Any> toCSV(data: Sequence<T>, output: OutputStream, type: KClass<T>, header: List<String>) {
        val properties = header.map { name -> propertyOf(type, name) }
        val writer = CsvWriter(OutputStreamWriter(output, Charsets.UTF_8), CsvWriterSettings())
        try {
            writer.writeHeaders(header)
            for (item in data) {
                writer.writeRow(properties.map { it.get(item)?.toString() ?: "" })
            }
        } finally {
            writer.close()
        }
    }

    /**
     * Reads [input], whose first row names its columns, and hands [block] the rows as objects of
     * [type]: each column that [header] names (every column when it is null) goes to the
     * constructor parameter or property of that name; properties no column names keep their
     * defaults. The sequence can be read once, inside [block]; [input] is closed afterwards.
     */
    fun <T : Any, R> fromCsvAsSequence(
        input: InputStream,
        type: KClass<T>,
        header: List<String>? = null,
        block: (Sequence<T>) -> R
    ): R {
        val settings = CsvParserSettings()
        settings.isHeaderExtractionEnabled = false
        val parser = CsvParser(settings)
        parser.beginParsing(InputStreamReader(input, Charsets.UTF_8))
        try {
            val fileHeader = parser.parseNext()?.map { it ?: "" } ?: return block(emptySequence())
            val names = header ?: fileHeader
            val columns = names.map { name ->
                fileHeader.indexOf(name).also {
                    require(it >= 0) { "the CSV has no column named \"$name\"" }
                }
            }
            val constructor = requireNotNull(type.primaryConstructor) { "$type has no primary constructor" }
            val parameters = names.map { name -> constructor.parameters.firstOrNull { it.name == name } }
            val setters = names.mapIndexed { i, name ->
                if (parameters[i] != null) null
                else propertyOf(type, name) as? KMutableProperty1<T, Any?>
                    ?: throw IllegalArgumentException("$type has no settable property \"$name\"")
            }
            val rows = generateSequence { parser.parseNext() }.map { row ->
                val arguments = HashMap<KParameter, Any?>()
                for (i in names.indices) {
                    parameters[i]?.let { arguments[it] = convert(cell(row, columns[i]), it.type) }
                }
                val item = constructor.callBy(arguments)
                for (i in names.indices) {
                    setters[i]?.let { it.set(item, convert(cell(row, columns[i]), it.returnType)) }
                }
                item
            }
            return block(rows)
        } finally {
            parser.stopParsing()
        }
    }

    private fun <T : Any> propertyOf(type: KClass<T>, name: String): KProperty1<T, *> =
        type.memberProperties.firstOrNull { it.name == name }
            ?: throw IllegalArgumentException("$type has no property \"$name\"")

    private fun cell(row: Array<String?>, column: Int): String =
        if (column < row.size) row[column] ?: "" else ""

    private fun convert(value: String, type: KType): Any? {
        if (value.isEmpty() && type.isMarkedNullable) return null
        return when (type.classifier) {
            String::class -> value
            Int::class -> value.trim().toInt()
            Long::class -> value.trim().toLong()
            Short::class -> value.trim().toShort()
            Byte::class -> value.trim().toByte()
            Float::class -> value.trim().toFloat()
            Double::class -> value.trim().toDouble()
            Boolean::class -> value.trim().toBooleanStrict()
            Char::class -> value.single()
            else -> throw IllegalArgumentException("cannot read a CSV value as $type")
        }
    }
}
