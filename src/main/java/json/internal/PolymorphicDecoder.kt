/*
 * Decodes a polymorphic value from a parsed JsonObject through a tree decoder given the
 * discriminator key.
 */
package json.internal

import json.tree.Json
import json.tree.JsonObject
import serialization.DeserializationStrategy

internal fun <T> Json.decodePolymorphic(
    discriminator: String,
    element: JsonObject,
    deserializer: DeserializationStrategy<T>,
): T {
    return JsonTreeDecoder(this, element, discriminator, deserializer.descriptor).decodeSerializableValue(deserializer)
}
