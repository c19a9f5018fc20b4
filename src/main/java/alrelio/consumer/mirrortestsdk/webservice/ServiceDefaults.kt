/*
 * Each function returns one of two RestClientConstants addresses, picked only by isProd: the
 * production constant when it is true, the UAT one otherwise.
 */
package alrelio.consumer.mirrortestsdk.webservice

import alrelio.base.sdk.common.constants.RestClientConstants

/*
 * The SDKs' default service addresses for an environment. AlrelioBuilder.setBaseUrls uses them only
 * for an address the host app passes empty; the app passes the ones its settings hold.
 */

fun getBaseUrl(isProd: Boolean): String =
    if (isProd) RestClientConstants.PROD_AUTH else RestClientConstants.UAT_AUTH

fun getCrackdBaseUrl(isProd: Boolean): String =
    if (isProd) RestClientConstants.CRACKD_PROD_V9 else RestClientConstants.UAT_CRACK_SCREEN_V9

/**
 * The config address comes from its own function, so a caller has to pass the same flag here and
 * to getCrackdBaseUrl to keep both addresses in one environment.
 */
fun getCrackDConfigBaseUrl(isProd: Boolean): String =
    if (isProd) RestClientConstants.CRACKD_CONFIG_PROD else RestClientConstants.UAT_CRACK_CONFIG

fun getDocServiceBaseUrl(isProd: Boolean): String =
    if (isProd) RestClientConstants.PROD_DOC_SERVICE else RestClientConstants.UAT_DOC_SERVICE
