/*
 * Groups three nullable integer ids, make, model and variant, each defaulting to zero.
 */
package alrelio.consumer.mirrortestsdk.data.models

data class Ids(val make: Int? = 0,
               val model: Int? = 0,
               val variant: Int? = 0)
