/*
 * Signs JSON request bodies and checks responses for session-expiry codes. createHashToken adds
 * timestamp, deviceType and an optional sessionID to the body, then hands it to signInput.
 * signInput reparses the text with Gson and walks it with ingest, feeding each emitted string into
 * an HMAC-MD5 keyed by hashToken. ingest emits primitives and object keys in a fixed,
 * case-insensitive key order, so the signature does not depend on field order. buildHashable walks
 * the body the same way but returns the concatenated text. getPrimitiveNumberString rewrites
 * exponent numbers so the signed text does not depend on number notation.
 */
package alrelio.base.sdk.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import logging.Logger
import okio.ByteString.Companion.toByteString
import org.json.JSONException
import org.json.JSONObject
import alrelio.android.consumer.webservice.model.AlrelioResponse
import okhttp3.Request
import java.math.BigDecimal
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

const val AUTH_ERROR_CODE = "SFY.AU.4001"
const val AUTH_ERROR_CODE_SESSION = "SFY.AU.4000"
const val DOC_SERVICE_AUTH_SESSION_ERROR_CODE = "SFY.DS.4000"

// Body format : { {body}, 'timestamp' : <timestamp>, 'deviceType': 'Android', 'sessionID' : <sessionId>}
@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, JSONException::class)
fun createHashToken(hashToken: String, jsonBody: String?, timestamp: Long, sessionId: String?): String {
    // A null or empty body gives an object holding only the added fields. Any other body must be a
    // JSON object, or JSONObject throws JSONException.
    val json = if (jsonBody.isNullOrEmpty()) {
        JSONObject()
    } else {
        JSONObject(jsonBody)
    }
    json.put("timestamp", timestamp)
    json.put("deviceType", "Android")

    // A null or empty session adds neither the key nor a value, so neither is signed.
    if (!sessionId.isNullOrEmpty()) {
        json.put("sessionID", sessionId)
    }

    return signInput(hashToken, json.toString())
}


/**
 * Returns the primitive's JSON text, so strings keep their quotes. Only exponent numbers with an
 * upper-case E are rewritten: "1.5E+3" becomes "1500", and "1.50E-4" is stripped to 1.5E-4, whose
 * toString is "0.00015".
 */
fun getPrimitiveNumberString(input: JsonElement): String {
    var result = input.asJsonPrimitive.toString()

    // ensure that no notation is used
    if (input.asJsonPrimitive.isNumber && isDoubleWithPositiveExponent(result)) {
        result = BigDecimal(result).toPlainString().lowercase(Locale.ROOT)
    } else if (input.asJsonPrimitive.isNumber && isDoubleWithNegativeExponent(result)) {
        result = BigDecimal(result).stripTrailingZeros().toString().lowercase(Locale.ROOT)
    }

    return result
}

/*
 * Extracts all primitive elements from a JsonElement
 *  (which could be a nested object) and sends them to the consumer
 *
 * Moreover, this methods ensures that the iteration order through the JsonObjects
 *  is always the same (by sorting their keys)
 */
fun ingest(ingester: Ingester, input: JsonElement) {
    // A JsonNull matches none of the branches, so it emits nothing.
    when {
        input.isJsonPrimitive -> {
            val result = getPrimitiveNumberString(input.asJsonPrimitive)
            ingester.ingest(result)
        }

        input.isJsonArray -> {
            input.asJsonArray.forEach {
                ingest(ingester, it)
            }
        }

        input.isJsonObject -> {
            // The entries are copied so that sorting does not touch the JsonObject. Keys compare
            // lowercased: "b", "A", "c" sort to "A", "b", "c". Keys that differ only in case stay
            // in their original order because sortWith is stable.
            val entries = ArrayList(input.asJsonObject.entrySet())
            if (entries.size > 1) {
                // we have to sort the elements
                entries.sortWith { o1, o2 -> compareValues(o1.key.lowercase(), o2.key.lowercase()) }
            }

            print("ALL $entries")
            // Each key is emitted before its value, so {"b":2,"a":"x"} yields a, "x", b, 2.
            for ((key, value) in entries) {
                ingester.ingest(key)
                ingest(ingester, value)
            }
        }
    }
}

fun buildHashable(postBodyString: String): String {
    // Gives the same concatenation the MAC sees in signInput, for example a"x"b2 for
    // {"b":2,"a":"x"}.
    val input = Gson().fromJson(postBodyString, JsonElement::class.java)

    val elements = mutableListOf<String>()
    ingest(object : Ingester {
        override fun ingest(ingestee: String) {
            elements.add(ingestee)
        }
    }, input)

    return java.lang.String.join("", elements)
}

// A json body ideally matches this format: {body},  'deviceType': '', 'timestamp' : <timestamp>
@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
fun signInput(hashToken: String, postBodyString: String): String {

    val input = Gson().fromJson(postBodyString, JsonElement::class.java)

    val hmac = Mac.getInstance("HmacMD5")
    hmac.init(SecretKeySpec(hashToken.toByteArray(), "HmacMD5"))

    var biggerString = ""
    ingest(object : Ingester {
        override fun ingest(ingestee: String) {
            // Successive update calls are equivalent to one call on the concatenation, so the MAC
            // covers the UTF-8 bytes of the buildHashable text.
            hmac.update(ingestee.toByteArray())
            biggerString += ingestee.toByteArray().toString(Charsets.UTF_8)
        }
    }, input)

    println("Appended Signature: $biggerString")

    // The MAC's 16 bytes become 32 hex characters after the literal prefix.
    return "$2$" + hmac.doFinal().toByteString().hex().lowercase(Locale.getDefault())
}

// Convert the request object into Json object for further use.
fun addAuthBody(request: Request): JSONObject? {
    val postBodyString = bodyToString(request.body)
    Logger.info("Request body: $postBodyString")

    return try {
        // An empty body yields an empty object; text that is not a JSON object yields null after
        // the exception is logged.
        if(!TextUtils.isEmpty(postBodyString)) JSONObject(postBodyString.toString()) else JSONObject()
    } catch (e: JSONException) {
        Logger.debug("${e.message}")
        null
    }
}

/**
 * True only for a non-null response whose statusCode matches one of the two session codes,
 * ignoring case.
 */
fun isAuthSessionExpired(response: AlrelioResponse<*>?) =
    response != null && (AUTH_ERROR_CODE_SESSION.equals(
        response.statusCode,
        true
    ) || DOC_SERVICE_AUTH_SESSION_ERROR_CODE.equals(response.statusCode, true))

/**
 * containsMatchIn looks anywhere in the text, so "-2.5E+7" matches as well.
 */
fun isDoubleWithPositiveExponent(decimalString: String) =
    Regex("[0-9.]+E\\+?[0-9]+").containsMatchIn(decimalString)

fun isDoubleWithNegativeExponent(decimalString: String) =
    Regex("[0-9.]+E-[0-9]+").containsMatchIn(decimalString)
