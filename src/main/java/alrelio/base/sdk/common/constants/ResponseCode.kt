/*
 * Declares result-code constants and two map extensions: getOnlyDiagnosisResultStatus pulls each
 * entry's Status, and isResultSkipped judges that extracted map.
 */
package alrelio.base.sdk.common.constants

import androidx.annotation.IntDef
import com.google.gson.Gson
import org.json.JSONObject
import org.json.JSONTokener

@IntDef(
    MIRRORTEST_PASSED,
    MIRRORTEST_FAILED,
    MIRRORTEST_SKIPPED
)
@Retention(AnnotationRetention.SOURCE)
annotation class ResponseCode

const val SUCCESS_CODE = 200
const val TEST_FAILED = 400
const val UNAUTHORIZED = 401
const val NETWORK_ERROR = 404
const val USER_EXIT_ACTION = 405

const val RESULT_STATUS = "Status"

/**
 * Keeps only entries whose toString text contains "event" in any case. For each one it
 * Gson-serializes the value and copies its Status when the value parses as a JSON object. A null
 * receiver gives an empty map.
 */
fun HashMap<String, Any?>?.getOnlyDiagnosisResultStatus(): HashMap<String, Any> {
    val mapToReturn = HashMap<String, Any>()
    this?.entries?.forEach {
        val classStr = Gson().toJson(it.value?.toString())
        if (classStr.contains("event", true)) {
            val fullData = Gson().toJson(it.value)
            val json = JSONTokener(fullData).nextValue() as? JSONObject
            if (json != null && json.has(RESULT_STATUS)) {
                mapToReturn[it.key] = json[RESULT_STATUS]
            }
        }
    }
    return mapToReturn
}

/**
 * If nothing is extracted, the result is false; statuses 1 and 0 together give true.
 */
fun HashMap<String, Any?>?.isResultSkipped(): Boolean {
    val resultStatusHashMap = this.getOnlyDiagnosisResultStatus()
    if (resultStatusHashMap.isEmpty()) {
        return false
    }
    resultStatusHashMap.entries.forEach {
        // Any diagnosis step whose status is not 1 marks the result as skipped
        if (it.value != 1) {
            return true
        }
    }

    return false
}
