/*
 * Formats money amounts for a country id and an optional currency code. formatCurrency settles the
 * country id, resolves the currency code with currencyCode, and picks a Locale with findLocale.
 * findLocale first looks for a JVM locale that matches the currency, the app_language string and a
 * stored country code, and otherwise falls back to the fixed table in localeForCountry. A
 * DecimalFormat for that locale, with its currency set, renders the amount. If that isn't
 * possible, formatWithSymbol builds the text from a per-country template, symbol and digit
 * pattern.
 */
@file:JvmName("CurrencyFormatKt")

package app.config

import android.content.Context
import alrelio.base.sdk.common.constants.COUNTRY_ID_BELGIUM
import alrelio.base.sdk.common.constants.COUNTRY_ID_CANADA
import alrelio.base.sdk.common.constants.COUNTRY_ID_GERMANY
import alrelio.base.sdk.common.constants.COUNTRY_ID_INDIA
import alrelio.base.sdk.common.constants.COUNTRY_ID_TURKEY
import alrelio.base.sdk.common.constants.COUNTRY_ID_UAE
import alrelio.base.sdk.common.constants.COUNTRY_ID_USA
import com.alrelio.kaspersky.welratia.R
import devicefeatures.Flavour
import prefs.AppPrefs
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Reads the symbol through the locale's DecimalFormat after setting its currency, so it is the
 * symbol as that locale renders it. defaultSymbol is used only when Currency.getInstance yields
 * null.
 */
fun currencySymbol(countryId: Int, newCurrencyLocale: Locale): String {
    val currency = Currency.getInstance(newCurrencyLocale)
    if (currency != null) {
        val format = NumberFormat.getCurrencyInstance(newCurrencyLocale)
        return if (format is DecimalFormat) {
            format.currency = currency
            format.decimalFormatSymbols.currencySymbol
        } else {
            currency.symbol
        }
    }

    return defaultSymbol(countryId)
}

/**
 * Passing currencyCode("") makes the lookup use the stored or country-data currency rather than an
 * argument.
 */
fun Context?.currencySymbol(countryId: Int): String {
    val locale =
        findLocale(
            this,
            currencyCode(""),
            countryId
        )
    return currencySymbol(countryId, locale)
}

/**
 * Fallback when findLocale finds no match. UAE takes the device default locale. Unknown ids get
 * Germany under the MEDION flavour and en-IN otherwise.
 */
fun localeForCountry(countryId: Int): Locale {
    return when (countryId) {
        COUNTRY_ID_UAE -> Locale.getDefault()
        COUNTRY_ID_INDIA -> Locale("en", "in")
        COUNTRY_ID_BELGIUM, COUNTRY_ID_GERMANY -> Locale.GERMANY
        COUNTRY_ID_CANADA -> Locale.CANADA
        COUNTRY_ID_TURKEY -> Locale("tr", "TR")
        COUNTRY_ID_USA -> Locale.US
        else -> {
            when {
                Flavour.MEDION -> Locale.GERMANY

                else -> {
                    Locale("en", "in")
                }
            }
        }
    }
}


fun findLocale(context: Context?, currencyCode: String?, countryId: Int): Locale {
    // An empty code is swapped for the stored one. A null code stays null, and since a null String
    // never equals a non-null code, the search then fails and localeForCountry decides.
    val requestedCurrency = if (currencyCode != null && currencyCode.isEmpty()) currencyCode("") else currencyCode
    val storedCountry = AppPrefs.get("hawk_country_code") as String?
    val countryCode = if (storedCountry != null && storedCountry.isEmpty()) {
        val countryData = AppConfigHelper.getCurrentCountryData()
        if (countryData != null && countryData.countryID == countryId) countryData.countryCode else ""
    } else {
        storedCountry
    }
    // A null context leaves appLanguage null, so no locale matches.
    val appLanguage = context?.getString(R.string.app_language)

    val match = NumberFormat.getAvailableLocales().any { loc ->
        requestedCurrency.equals(
            NumberFormat.getCurrencyInstance(loc).currency?.currencyCode.orEmpty(),
            ignoreCase = true
        ) &&
                loc.language.equals(appLanguage, ignoreCase = true) &&
                loc.country == countryCode
    }
    return if (match) {
        // first cannot throw here, because any has just proven that the same predicate holds for
        // some locale.
        NumberFormat.getAvailableLocales().first { loc ->
            requestedCurrency.equals(
                NumberFormat.getCurrencyInstance(loc).currency?.currencyCode.orEmpty(),
                ignoreCase = true
            ) &&
                    loc.language.equals(appLanguage, ignoreCase = true) &&
                    loc.country == countryCode
        }
    } else {
        localeForCountry(countryId)
    }
}

/**
 * The argument is kept only when it is exactly three characters; "usd" stays "usd", while "US"
 * falls to the stored code, then country data, then "".
 */
fun currencyCode(currencyCode: String?) = when {
    !currencyCode.isNullOrEmpty() && currencyCode.length == 3 -> currencyCode
    else -> (AppPrefs.get("hawk_currency_code") as String?)
        ?: AppConfigHelper.getCurrentCountryData()?.currencyCode.orEmpty()
}

/**
 * Formats the given amount according to the country and/or currency information
 *
 * @param context Required for getting the application language
 * @param countryId The country for which the amount needs to be formatted, format would be irrespective of that assigned for the user
 * @param currencyCode The currencyCode for which the amount needs to be formatted, format may have no relation with the current user locale
 * @param amount Actual amount, would be assumed to be a Float/Double if a String is passed in
 *
 * @return The formatted amount with currency code or symbol
 */
fun formatCurrency(
    context: Context?,
    countryId: Int = 0,
    currencyCode: String? = null,
    amount: Any?
) =
    with(countryId.takeIf { it != 0 } ?: AppConfigHelper.getCountryId()) {
        val resolvedCurrencyCode = currencyCode(currencyCode)
        // Receives the caller's code, not resolvedCurrencyCode, so a null argument always takes
        // the localeForCountry fallback.
        val locale = findLocale(context, currencyCode, this)
        when {
            resolvedCurrencyCode.isNotEmpty() -> {
                val currency = Currency.getInstance(resolvedCurrencyCode)
                if (currency != null) {
                    val format = NumberFormat.getCurrencyInstance(locale)
                    when (format) {
                        is DecimalFormat -> {
                            format.currency = currency
                            try {
                                format.format(if (amount is String) amount.toDouble() else amount)
                            } catch (e: IllegalArgumentException) {
                                formatWithSymbol(this, locale, amount)
                            }
                        }
                        else -> formatWithSymbol(this, locale, amount)
                    }
                } else {
                    formatWithSymbol(this, locale, amount)
                }
            }
            else -> amount.toString()
        }
    }

/**
 * The pattern uses the default locale's separators and only its last grouping interval, so India's
 * pattern groups by three: 1234567.891 becomes "1,234,567.89", prefixed by the symbol and a space.
 */
fun formatWithSymbol(countryId: Int, locale: Locale, amount: Any?) = formatTemplate(countryId).format(
        currencySymbol(countryId, locale),
        DecimalFormat(numberPattern(countryId))
            .format(if (amount is String) amount.toDouble() else amount)
    )

/**
 * Only Canada joins symbol and number without a space.
 */
fun formatTemplate(countryId: Int) = if (countryId == COUNTRY_ID_CANADA) {
    // Canada
    "%s%s"
} else {
    "%s %s"
}

fun numberPattern(countryId: Int) = when(countryId) {
    COUNTRY_ID_UAE -> "#########.##"
    COUNTRY_ID_INDIA -> "##,##,##,###.##"
    COUNTRY_ID_TURKEY -> ""
    COUNTRY_ID_USA -> "##,##,##,###.##"
    // No fraction digits, so amounts round half-even to whole units, e.g. 12.6 gives "13".
    COUNTRY_ID_CANADA -> "#########,###"
    COUNTRY_ID_GERMANY -> ""
    else -> {
        when {
            Flavour.MEDION -> ""

            else -> {
                "##,##,##,###.##"
            }
        }
    }
}

/**
 * Used only when currencySymbol gets no Currency. Unknown ids get the euro sign under MEDION and
 * the rupee sign otherwise.
 */
fun defaultSymbol(countryId: Int) = when(countryId) {
    COUNTRY_ID_UAE -> "&#x62f;&#x2e;&#x625"
    COUNTRY_ID_INDIA -> "\u20b9" // Rupee symbol
    COUNTRY_ID_TURKEY -> "\u20a4" // Lira symbol
    COUNTRY_ID_CANADA, COUNTRY_ID_USA -> "$" // Dollar symbol
    COUNTRY_ID_BELGIUM, COUNTRY_ID_GERMANY -> "\u20ac" // Euro symbol
    else -> {
        when {
            Flavour.MEDION -> "\u20ac"

            else -> {
                "\u20b9"
            }
        }
    }
}
