package json.internal

import descriptors.PolymorphicKind
import descriptors.PrimitiveKind
import descriptors.SerialDescriptor
import descriptors.SerialKind
import descriptors.StructureKind
import descriptors.getContextualDescriptor
import json.tree.Json
import modules.SerializersModule

/**
 * This function is needed to read the resolved descriptor that we are working with.
 * @return [SerialDescriptor] of current element or itself otherwise
 */
internal fun SerialDescriptor.unwrapDescriptor(module: SerializersModule): SerialDescriptor =
    when {
        // Resolves recursively until a non-contextual descriptor is found. It falls back to the
        // contextual descriptor itself when the module has none.
        kind == SerialKind.CONTEXTUAL -> module.getContextualDescriptor(this)?.unwrapDescriptor(module) ?: this
        // An inline class is replaced by its single underlying element, which is not unwrapped
        // further.
        isInline -> getElementDescriptor(0)
        else -> this
    }

/**
 * This function selects the [WriteMode] used for [desc].
 * It also handles the differences between list and map struct in JSON. It also handles the complex key values in structure of map.
 * It throws an exception from [JsonExceptions] if a map key is neither primitive nor enum and structured map keys are not allowed.
 * @param desc element descriptor
 * @return [WriteMode] of current element
 */
internal fun Json.selectMode(desc: SerialDescriptor) = when (desc.kind) {
    is PolymorphicKind -> WriteMode.POLY_OBJ
    StructureKind.LIST -> WriteMode.LIST
    StructureKind.MAP -> {
        // The key is unwrapped first, so a contextual or inline key is classified by the kind
        // underneath it.
        val keyDesc = desc.getElementDescriptor(0).unwrapDescriptor(serializersModule)
        when (keyDesc.kind) {
            is PrimitiveKind, SerialKind.ENUM -> WriteMode.MAP

            // If [allowStructuredMapKeys] is true then the map has a structured key and is represented as List<key,value>
            else -> {
                // Structured keys are written as one flat list of keys and values.
                if (!configuration.allowStructuredMapKeys)
                    throw JsonExceptions.invalidKeyKind(keyDesc)
                else WriteMode.LIST
            }
        }
    }
    else -> WriteMode.OBJ
}
