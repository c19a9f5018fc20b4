/*
 * Pairs an attribute type with its value; both may be null.
 */
package alrelio.android.consumer.data.models

data class Attributes(var attributeType: String?, var attributeValue: String?)
