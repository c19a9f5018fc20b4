/*
 * Wraps the plan list that Gson maps from the JSON key PlanArray, which is null when absent.
 */
package alrelio.android.consumer.data.models

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class SubscriptionPlanResponse(
    @SerializedName("PlanArray") var planDetailArray: ArrayList<EnrollmentPlanDetail>? = null

)
