/*
 * Hands all work to JsonElementSerializer and shares its descriptor, so primitives travel in the
 * same format as any other element.
 */
package json.tree

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override val descriptor: SerialDescriptor
        get() = JsonElementSerializer.descriptor

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        JsonElementSerializer.serialize(encoder, value)
    }

    /**
     * The cast throws ClassCastException when the decoded element is not a primitive, for example
     * when the input is a JSON object.
     */
    override fun deserialize(decoder: Decoder): JsonPrimitive =
        JsonElementSerializer.deserialize(decoder) as JsonPrimitive
}
