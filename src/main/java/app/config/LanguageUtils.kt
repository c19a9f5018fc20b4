/*
 * Maps between display language names and ISO codes and builds a Context whose resources use a
 * chosen locale. The language list grows to English and Spanish when amber or yankee is on.
 */
package app.config

import android.content.Context
import app.config.FeatureFlags
import java.util.Locale

/**
 * Shared across calls. getSupportedLanguages replaces it and nothing resets it, so it stays
 * English only until that function runs with amber or yankee on.
 */
private var SUPPORTED_LANGUAGES: List<String> = listOf("English")

// =============================================================================
// CONFIGURATION FUNCTIONS
// =============================================================================

/**
 * Get supported languages based on feature flags
 */
fun getSupportedLanguages(): List<String> {
    if (FeatureFlags.amber || FeatureFlags.yankee) {
        SUPPORTED_LANGUAGES = listOf("English", "Español")
    }
    return SUPPORTED_LANGUAGES
}

// =============================================================================
// LANGUAGE CODE FUNCTIONS  
// =============================================================================

/**
 * Convert language text to ISO language code
 */
fun languageToCode(language: String): String {
    return when (language) {
        "English" -> "en"
        "Español" -> "es"
        "French" -> "fr"
        else -> "en"
    }
}

/**
 * Convert ISO language code to readable language text
 */
fun codeToLanguage(languageCode: String): String {
    // Covers more codes than languageToCode maps back: "de" gives "German", which languageToCode
    // turns into "en". Unknown codes give "English".
    return when (languageCode) {
        "en" -> "English"
        "es" -> "Español"
        "fr" -> "French"
        "pt" -> "Portugese"
        "da" -> "Danish"
        "de" -> "German"
        "nl" -> "Dutch"
        else -> "English"
    }
}

// =============================================================================
// CONTEXT/LOCALE FUNCTIONS
// =============================================================================

fun Context.createLocalizedContext(languageCode: String): Context {
    return applyLocale(languageCode)
}

fun hasMultipleLanguages(): Boolean {
    return (FeatureFlags.yankee || FeatureFlags.amber) && getSupportedLanguages().size > 1
}

/**
 * Also changes the process-wide default Locale before building the context, so later
 * Locale.getDefault() calls see the new language.
 */
private fun Context.applyLocale(languageCode: String): Context {
    val locale = Locale(languageCode)
    Locale.setDefault(locale)
    val configuration = resources.configuration
    configuration.setLocale(locale)
    return createConfigurationContext(configuration)
}
