package alrelio.consumer.diagnosissdk.diagnosis.model

import java.util.HashMap
import alrelio.base.sdk.data.AlrelioPref

/**
 * Returns null when the pref object is null, when the stored entry is missing or does not parse,
 * or when it has no map.
 */
fun AlrelioPref?.getDiagnosisConfig(): HashMap<String, DiagnosisConfigEvent>? =
        this?.getObject("DiagnosisConfig", DiagnosisConfig::class.java)?.diagnosisConfig
