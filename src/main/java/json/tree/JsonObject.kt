/*
 * Represents a JSON object by delegating every Map operation to the wrapped content, while
 * equality, hashing and text output are defined on that content.
 */
package json.tree

import json.internal.appendQuoted
import kotlinx.serialization.Serializable

/**
 * Class representing JSON object, essentially backed by Map<String, [JsonElement]>
 */
@Serializable(with = JsonObjectSerializer::class)
public class JsonObject(private val content: Map<String, JsonElement>) : JsonElement(), Map<String, JsonElement> by content {

    /**
     * Compares content with the other value directly, so a JsonObject equals any Map with the same
     * entries, including another JsonObject.
     */
    override fun equals(other: Any?): Boolean = content == other

    override fun hashCode(): Int = content.hashCode()

    /**
     * Keys pass through appendQuoted and values use their own toString. For example, keys a and b
     * holding primitives 1 and 2 give {"a":1,"b":2}.
     */
    override fun toString() = content.entries
        .joinToString(separator = ",", prefix = "{", postfix = "}", transform = { (key, value) ->
            buildString {
                appendQuoted(this, key)
                append(':')
                append(value)
            }
        })

    public companion object
}
