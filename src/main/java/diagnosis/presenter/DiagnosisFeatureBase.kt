package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

/**
 * Base for all feature presenters; the view may be null here, so subclasses that pass a non-null
 * view narrow that rule.
 */
abstract class DiagnosisFeatureBase(view: DiagnosisView?, feature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) {
    /**
     * Features count as supported unless a subclass overrides this.
     */
    open fun isSupported() = true
    /**
     * The default runTest is a no-op, so only features with a test of their own override it.
     */
    open fun runTest() {}

    /**
     * Runs the test; a feature runs the test it implements as runTest, unless it overrides this.
     */
    open fun start() {
        runTest()
    }
}
