/*
 * Two small list helpers for diagnosis results.
 */
package listutils

import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData

/** The array's items as a new, changeable list. */
fun <T> arrayToList(array: Array<T>): ArrayList<T> = arrayListOf(*array)

/** Orders diagnosis results newest first by their creation date; results without one go last. */
fun sortResults(list: MutableList<DiagnosisData>) {
    // Reversing nullsFirst puts nulls last: dates null, older, newer end up as newer, older, null.
    list.sortWith(compareByDescending(nullsFirst()) { it.createdDate })
}
