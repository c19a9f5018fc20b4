/*
 * Names the two flows an add-device diagnosis can follow.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

 enum class AddDeviceDiagnosisFlow {
  DIAGNOSTICS,
  PLAN_ACTIVATION,
}
