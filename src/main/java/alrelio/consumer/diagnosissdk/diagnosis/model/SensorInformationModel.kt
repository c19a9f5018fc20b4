/*
 * Holds one sensor reading as x, with optional y and z.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

data class SensorInformationModel(
        var x: Float,
        var y: Float ?= null,
        var z: Float ?= null
)
