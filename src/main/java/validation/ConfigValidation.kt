/*
 * Guards the saving of a new diagnosis config: onValid runs synchronously only when the check
 * passes.
 */
package validation

import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfigEvent

/**
 * Runs onValid when the diagnosis config has at least one test entry (named by a non-blank
 * key); an absent or empty config leaves the saved one as it is.
 */
fun isValidConfig(config: HashMap<String, DiagnosisConfigEvent?>?, onValid: () -> Unit) {
    // A map whose only key is " " fails, although it is not empty.
    if (!config.isNullOrEmpty() && config.keys.any { it.isNotBlank() }) {
        onValid()
    }
}
