/*
 * Comparator function for diagnosis features, delegating entirely to sortDiagnosisFeatures.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature

internal object DiagnosisFeatureComparator :
    (DiagnosisFeature, DiagnosisFeature) -> Int by ::sortDiagnosisFeatures
