package app.config

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import app.onboarding.TaggedValue
import com.alrelio.kaspersky.welratia.R
import logging.Logger
import java.math.BigInteger
import java.util.ArrayList
import java.util.Locale
import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest
import alrelio.android.consumer.service.models.serviceRequests.Issue

/**
 * ListUtils - Top-level utility functions for list operations
 */

/**
 * Wrap single item with the given type
 */
fun <T> createTaggedValue(type: Int, item: T): TaggedValue {
    return TaggedValue(type, item)
}

/**
 * Convert generic list to items (convertToItems)
 */
fun <T> List<T>?.convertToItems(): List<TaggedValue> {
    return if (this == null || isEmpty()) {
        ArrayList()
    } else {
        // The result list has one wrapped entry per element, in list order.
        this.map { AppHelper.wrapWithClassId(it) }
    }
}

/**
 * Wrap every item of the list with the given type; empty for a null list
 */
fun toTaggedItems(type: Int, list: List<*>?): List<TaggedValue> {
    if (list != null) {
        return list.map { item -> TaggedValue(type, item) }
    }
    return emptyList()
}

/**
 * The list's items in a new list, for an adapter typed with the item class; empty for a null list
 */
fun <T> toItems(list: List<T>?): ArrayList<T> {
    return if (list == null) ArrayList() else ArrayList(list)
}

/**
 * Wrap every item with the given type (a view type or layout id) for the tagged-list adapters
 */
fun toActionItems(type: Int, list: List<*>?): List<TaggedValue> {
    return toTaggedItems(type, list)
}

/**
 * Get action label (getCategoryTitle)
 * WHY locale parameter: Supports multi-language apps without regenerating strings.xml
 */
fun Int.getActionLabel(locale: Locale, context: Context): String? {
    // A fresh Configuration holds only the locale, so the string lookup ignores the context's
    // other overrides.
    val configuration = Configuration()
    configuration.setLocale(locale)
    // Codes with no label, such as 0 or 15, give an empty string rather than null.
    return when (this) {
        3 -> context.createConfigurationContext(configuration)?.getString(R.string.install_demo_action_util)
        2 -> context.createConfigurationContext(configuration)?.getString(R.string.book_repair_action_util)
        9 -> context.createConfigurationContext(configuration)?.getString(R.string.service_center_util)
        1 -> context.createConfigurationContext(configuration)?.getString(R.string.diagnose_action_util)
        8 -> context.createConfigurationContext(configuration)?.getString(R.string.faq_action_util)
        5 -> context.createConfigurationContext(configuration)?.getString(R.string.estimate_action_util)
        4 -> context.createConfigurationContext(configuration)?.getString(R.string.maintenance_action_util)
        7 -> context.createConfigurationContext(configuration)?.getString(R.string.track_action_util)
        6 -> context.createConfigurationContext(configuration)?.getString(R.string.get_in_touch_action_util)
        14 -> context.createConfigurationContext(configuration)?.getString(R.string.raise_claim)
        11 -> context.createConfigurationContext(configuration)?.getString(R.string.community_connect)
        12 -> context.createConfigurationContext(configuration)?.getString(R.string.medion_youTube_kanal)
        13 -> context.createConfigurationContext(configuration)?.getString(R.string.medion_shop)
        10 -> context.createConfigurationContext(configuration)?.getString(R.string.guide)
        35 -> context.createConfigurationContext(configuration)?.getString(R.string.crack_detection)
        else -> ""
    }
}

/**
 * Group issues by category (getListItems)
 */
fun ArrayList<Issue>.groupIssuesByCategory(): ArrayList<TaggedValue> {
    val tempIssueList = ArrayList<TaggedValue>()
    // groupBy keeps the order in which keys first appear, so every header (type 1) comes before
    // its issues (type 2).
    val diagnosisList = groupBy { it.category }
    for ((key, value) in diagnosisList) {
        tempIssueList.add(TaggedValue(1, key))
        value.forEach { item ->
            item.setSelected(false)
            item.setIssueText(item.issue)
            tempIssueList.add(TaggedValue(2, item))
        }
    }
    return tempIssueList
}

/**
 * Check if list is empty/null
 */
fun List<*>?.isEmptyOrNull(): Boolean {
    return this == null || this.isEmpty()
}

/**
 * Check if amount is above limit (isAmountAboveLimit)
 */
fun String?.isAmountAboveLimit(): Boolean {
    // Null or empty text counts as not above the limit.
    if (TextUtils.isEmpty(this)) {
        return false
    }
    try {
        val amount = this?.toDouble() ?: 0.0
        // The comparison is strict, so an amount equal to the limit is not above it.
        return amount > AppConfigHelper.getMinimumInvoiceValue()
    } catch (e: NumberFormatException) {
        e.localizedMessage?.let { Logger.d(it) }
    }
    // Reached only when the text cannot be parsed, so non-numeric input counts as not above the
    // limit.
    return false
}

/**
 * Check if the selected product has a purchase date
 */
fun hasPurchaseDate(): Boolean {
    return AlrelioApp.getSelectedProduct()?.dateOfPurchase?.isNotEmpty() == true
}

/**
 * Segment of the string taken at its "." delimiter, or empty for null
 */
fun String?.lastSegment(): String {
    // Null input gives "", never null.
    return this?.let { it.substringAfterLast(".") } ?: ""
}

/**
 * Numeric id derived from the class's simple name
 */
fun getClassId(c: Class<*>): Int {
    val simpleName = c.simpleName
    val bytes = simpleName.toByteArray(Charsets.UTF_8)
    // BigInteger reads the name bytes as a signed big-endian number and intValue keeps only the
    // low 32 bits. The sum can overflow and wrap, so different classes may share an id.
    return BigInteger(bytes).toInt() + c.simpleName.hashCode() * 31
}

/**
 * Check if the service request has service type 49 or 44
 */
fun ConsumerServiceRequest?.isWarrantyRequest(): Boolean {
    return this != null && (this.serviceTypeID == 49 || 
            this.serviceTypeID == 44)
}

/**
 * Nullable item to ArrayList - single-element list, or empty for null
 */
fun <T> T?.toArrayList(): ArrayList<T> {
    val list = ArrayList<T>()
    if (this != null) {
        list.add(this)
    }
    return list
}

/**
 * The view type of items wrapped for the class c (toActionItems(classHash(X::class.java), list)):
 * the class's numeric id, see getClassId
 */
fun classHash(c: Class<*>): Int = getClassId(c)
