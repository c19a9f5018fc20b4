/*
 * Holds paging counts from a Gson response; each field defaults to 0 but stays nullable and
 * mutable.
 */
package alrelio.android.consumer.data.models

import com.google.gson.annotations.SerializedName

data class Pagination (
    @SerializedName("totalCount") var totalCount: Int? = 0,
    @SerializedName("pageNo") var pageNo: Int? = 0,
    @SerializedName("itemsPerPage") var itemsPerPage: Int? = 0,
    @SerializedName("totalPageCount") var totalPageCount : Int? = 0
)
