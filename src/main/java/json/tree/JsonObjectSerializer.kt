/*
 * Encodes a JsonObject as a map from string keys to JSON elements, using one MapSerializer for the
 * descriptor, encoding and decoding.
 */
package json.tree

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object JsonObjectSerializer : KSerializer<JsonObject> {
    private val mapSerializer = MapSerializer(String.serializer(), JsonElementSerializer)

    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun serialize(encoder: Encoder, value: JsonObject) {
        mapSerializer.serialize(encoder, value)
    }

    /**
     * Decoding builds a plain map of elements and wraps it in a new JsonObject; encoding passes
     * the object directly, since it is already a Map.
     */
    override fun deserialize(decoder: Decoder): JsonObject = JsonObject(mapSerializer.deserialize(decoder))
}
