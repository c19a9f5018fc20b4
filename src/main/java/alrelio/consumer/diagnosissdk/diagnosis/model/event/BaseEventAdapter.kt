/*
 * Lets Gson read and write BaseEvent values by their concrete subtype. serialize delegates to the
 * context for the runtime class, then tags the resulting object with that class's canonical name
 * under CLASS_NAME_KEY. deserialize reads that tag, loads the class without initialising it,
 * checks that it is a BaseEvent subtype, and delegates back to the context for that class.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class BaseEventAdapter : JsonDeserializer<BaseEvent>, JsonSerializer<BaseEvent> {

    override fun deserialize(jsonElement: JsonElement?, type: Type?, context: JsonDeserializationContext?): BaseEvent? {
        return jsonElement?.asJsonObject?.let {
            val clazz: Class<*>

            // A missing tag makes this call fail before any class is loaded.
            val typePath = it.get(CLASS_NAME_KEY).asString
            try {
                clazz = Class.forName(typePath, false, BaseEvent::class.java.classLoader)
            } catch (cnfe: ClassNotFoundException) {
                throw JsonParseException(cnfe)
            }
            // Rejects classes outside the BaseEvent hierarchy, and BaseEvent itself, which is
            // abstract and cannot be built directly.
            if (!BaseEvent::class.java.isAssignableFrom(clazz) || clazz == BaseEvent::class.java) {
                throw JsonParseException("Unexpected event type: $typePath")
            }
            return context?.deserialize(jsonElement, clazz)
        }
    }

    override fun serialize(jsonElement: BaseEvent?, type: Type?, context: JsonSerializationContext?): JsonElement? {

        val retValue = context?.serialize(jsonElement, jsonElement?.javaClass)

        // Store the concrete class name so deserialize can restore the subtype
        retValue?.asJsonObject?.addProperty(CLASS_NAME_KEY, jsonElement?.javaClass?.canonicalName)

        return retValue
    }

    companion object {

        private const val CLASS_NAME_KEY = "ClassNameKey"
    }
}
