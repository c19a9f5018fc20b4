/*
 * Declares a single conversion from a nullable string list to a nullable string.
 */
package app.di2

interface StringListConverter {

    fun joinStrings(sourceStrings: ArrayList<String?>?): String?

}
