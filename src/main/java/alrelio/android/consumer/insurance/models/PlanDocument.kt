/*
 * Parcelable Gson model for one plan document, holding its plan ID, type, display text, URL and
 * extension. Every property is mutable and nullable, with 0 or an empty string as its constructor
 * default.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlanDocument (

	@SerializedName("PlanID")
	var planID: Int? = 0,
	@SerializedName("PlanDocumentType")
	var planDocumentType: String? = "",
	@SerializedName("PlanDocumentDisplayText")
	var planDocumentDisplayText: String? = "",
	@SerializedName("DocumentURL")
	var documentURL: String? = "",
	@SerializedName("DocumentExtension")
	var documentExtension: String? = ""
) : Parcelable
