package com.pelvonor.pagarbook.base.helper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Reads any JSON value as text: a string or number as itself, an object or array as its JSON. */
class JsonElementToStringDeserializer : JsonDeserializer<String> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): String =
        if (json.isJsonPrimitive) json.asString else json.toString()
}
