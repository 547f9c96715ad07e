package com.ixlavio.kinesisdriver.communications.gsonTypes

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a string leniently: null reads as "", and a number or boolean as its text.
 */
class StringTypeAdapter : TypeAdapter<String>() {
    override fun read(reader: JsonReader): String {
        // Anything other than null or boolean goes to nextString, which throws on an object or
        // array.
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                ""
            }
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            else -> reader.nextString()
        }
    }

    override fun write(writer: JsonWriter, value: String?) {
        // A null is written as JSON null, which read() turns back into "".
        writer.value(value)
    }
}
