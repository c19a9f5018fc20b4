/*
 * Gson target for a response that lists supported devices along with a group plan ID, pagination
 * data and a device total; unlike its neighbours it is not Parcelable.
 */
package alrelio.android.consumer.data.models

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves supportedDevices and pagination null, groupSoldPlanID empty and
 * totalDevices 0, while an explicit JSON null overrides any of these defaults.
 */
data class EnrolledConsumerProductResponse (@SerializedName("supportedDevices")
                                            var supportedDevices: ArrayList<ConsumerProduct>? = null,
                                            @SerializedName("GroupSoldPlanID")
                                            var groupSoldPlanID: String? ="",
                                            @SerializedName("pagination")
                                            var pagination: Pagination?=null,
                                            @SerializedName("totalDevices")
                                            var totalDevices: Int? = 0 )
