/*
 * Parcelable Gson model saying whether a claim was rejected and its service request ID; fields
 * default to false and 0.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckClaimReject (

	@SerializedName("ClaimRejected")
	val claimRejected: Boolean? = false,
	@SerializedName("ConsumerServiceRequestID")
	val consumerServiceRequestId: Int? = 0
) : Parcelable
