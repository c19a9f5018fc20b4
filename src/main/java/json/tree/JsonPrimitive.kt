package json.tree

import kotlinx.serialization.Serializable

/**
 * Class representing JSON primitives; [toString] returns the raw [content].
 */
@Serializable(with = JsonPrimitiveSerializer::class)
public sealed class JsonPrimitive : JsonElement() {
    public abstract val content: String

    /**
     * Returns content as is; no quotes or escaping are added here.
     */
    override fun toString(): String = content

    public companion object
}
