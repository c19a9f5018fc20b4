/*
 * Predicate that keeps only diagnosis features whose id is 1 or 21.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature

internal object FeatureIdFilter : (DiagnosisFeature) -> Boolean by { it.id == 1 || it.id == 21}
