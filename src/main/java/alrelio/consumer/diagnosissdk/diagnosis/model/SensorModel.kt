/*
 * Pairs a sensor name with its readings, which Gson serializes as "name" and "values".
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class SensorModel(
        @SerializedName("name")
        var sensorName: String,
        @SerializedName("values")
        var informationModel: ArrayList<SensorInformationModel>
)
