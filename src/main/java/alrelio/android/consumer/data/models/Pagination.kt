package alrelio.android.consumer.data.models

import zc.c_2

/**
 * Every field defaults to 0 when omitted, but a key present with an explicit null can still set it
 * to null.
 */
data class Pagination (
    @c_2("totalCount") var totalCount: Int? = 0,
    @c_2("pageNo") var pageNo: Int? = 0,
    @c_2("itemsPerPage") var itemsPerPage: Int? = 0,
    @c_2("totalPageCount") var totalPageCount : Int? = 0
)
