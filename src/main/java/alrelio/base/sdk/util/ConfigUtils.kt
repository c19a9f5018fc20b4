/*
 * Resolves the current country's settings from preferences. It uses the stored "currentCountry"
 * object first, then the list entry whose ID matches the stored "currentCountryData" int, and
 * otherwise a fixed fallback. The pin code regex and region code helpers are built on top of this
 * lookup.
 */
package alrelio.base.sdk.util

import android.text.TextUtils
import alrelio.base.sdk.common.constants.CURRENT_COUNTRY_CODE
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.CountryData

fun getCurrentCountryData(alrelioPref: AlrelioPref): CountryData{
    val countryData = alrelioPref.getObject<CountryData>("currentCountry", CountryData::class.java, null)
    if (countryData != null) return countryData

    val countryList: List<CountryData> = getCountryDataList()

    if (countryList.isNotEmpty()){
        countryList.forEach { country ->
            if (country != null && country.countryID == alrelioPref.getInt("currentCountryData")) {
                return country
            }
        }
    }
    return EMPTY_COUNTRY
}

/**
 * Returns the pin code Pattern.
 * @return the pincode Patten as regex
 */
fun getCurrentCountryPincodePattern(alrelioPref: AlrelioPref): String {
    // Lengths [5, 6] build "(?:\d{5}|\d{6})$". The pattern is anchored only at the end, a null
    // length throws, and an empty list gives "(?:)$".
    val pincodeLengths: List<Int?> = getCurrentCountryData(alrelioPref).getAllowedPinCodeLengths()
    val stringBuilder = java.lang.StringBuilder("(?:")
    val size = pincodeLengths.size
    for (i in pincodeLengths.indices) {
        val length: Int = pincodeLengths[i]!!
        stringBuilder.append("\\d{")
            .append(length)
            .append("}")
        if (i != size - 1) stringBuilder.append("|")
    }
    stringBuilder.append(")$")
    return stringBuilder.toString()
}

/**
 * Returns current country region code eg IN for India
 * @return region code
 */
fun getCurrentCountryRegionCode(alrelioPref: AlrelioPref) = getCurrentCountryRegion(alrelioPref).let {
    // An empty or null stored code falls back to "IN".
    if (TextUtils.isEmpty(it)) {// by default
        "IN"
    } else it
}

private fun getCurrentCountryRegion(alrelioPref: AlrelioPref): String {
    return alrelioPref.getString(CURRENT_COUNTRY_CODE)
}

fun getCountryDataList(): List<CountryData> = listOf()

/**
 * The same fallback instance is returned by every lookup that finds no country.
 */
private val EMPTY_COUNTRY = CountryData(105, "INDIA", null, "+91", "IN", "6", "10")
