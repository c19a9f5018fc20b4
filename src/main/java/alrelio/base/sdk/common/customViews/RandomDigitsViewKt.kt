@file:JvmName("RandomDigitsViewKt")

package alrelio.base.sdk.common.customViews

/**
 * Builds numberOfDigits independent random decimal digits; zero or a negative count gives an empty
 * string.
 */
fun getRandomDigitsString(numberOfDigits: Int): String {
    var resultString = ""
    for (i in 1..numberOfDigits) {
        val randomNumber = (0..9).random()
        resultString += randomNumber
    }
    return resultString
}
