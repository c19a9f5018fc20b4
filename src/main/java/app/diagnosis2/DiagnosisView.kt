/*
 * View contract for the performance diagnosis screen; on failure PerformancePresenter passes a
 * null result or a config built from empty Hints.
 */
package app.diagnosis2

import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceResult

interface DiagnosisView : BaseView {

    fun showPerformanceResult(performanceResult: PerformanceResult?)

    fun showPerformanceConfig(performanceConfig: PerformanceConfig?)

}
