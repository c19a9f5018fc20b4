package json.internal

import kotlinx.serialization.json.Json
import json.tree.JsonObject
import kotlinx.serialization.DeserializationStrategy

/**
 * Decodes an already parsed object. The discriminator key name is passed on to the tree decoder.
 */
internal fun <T> Json.decodePolymorphic(
    discriminator: String,
    element: JsonObject,
    deserializer: DeserializationStrategy<T>,
): T {
    return JsonTreeDecoder(this, element, discriminator, deserializer.descriptor).decodeSerializableValue(deserializer)
}
