package com.ixlavio.kinesisdriver.communications.gsonTypes

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads an int leniently: a number or a numeric string ("12", "12.0"); null, "" or any other text
 * such as "-" reads as 0. A decimal is cut to its whole part.
 */
class IntTypeAdapter : TypeAdapter<Int>() {
    override fun read(reader: JsonReader): Int {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0
        }
        // nextString also reads a number as its text
        val text = reader.nextString().trim()
        // For example, "12.7" gives 12 and "-3.9" gives -3, while "3000000000" gives Int.MAX_VALUE
        // because Double.toInt clamps. A boolean makes nextString throw.
        return text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() ?: 0
    }

    override fun write(writer: JsonWriter, value: Int?) {
        // A null is written as JSON null, which read() turns back into 0.
        if (value == null) writer.nullValue() else writer.value(value)
    }
}
