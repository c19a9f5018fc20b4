/*
 * Builds the parameter objects for the diagnosis SDK and VelsaRenParameters from stored
 * preferences, the default product, AppConfigHelper and the app-name string, and reads stored
 * diagnosis results and history back into lists. buildQrFeatureParameter calls
 * buildFeatureParameter, which calls buildBaseFeatureParameter. buildSourceParameter repeats the
 * base steps for product, country, config events and consumer id. buildCrackParameters and
 * buildTddParameters fill VelsaRenParameters directly. mapConfigEvents and mapConfigEvent copy
 * app-side config events into the SDK event type one field at a time.
 */
package app.config

import android.content.Context
import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.alrelio.kaspersky.welratia.R
import app.config.FeatureFlags
import listutils.arrayToList
import listutils.sortResults
import app.prefs.AppPreferences
import org.json.JSONObject
import org.json.JSONTokener
import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.diagnosis.models.QrData
import alrelio.base.sdk.data.models.FlavourSpecificHandle
import alrelio.base.sdk.data.models.UniqueIdentifier
import alrelio.consumer.diagnosissdk.diagnosis.constants.IS_BACK_BUTTON_PRESSED
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.HistoryData
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDResultFlow
import com.google.gson.GsonBuilder
import com.google.gson.Gson

/**
 * Every field is copied through a safe call, so a null event gives an SDK event with all copied
 * fields null, except isShowNotAvailable, which defaults to true.
 */
fun mapConfigEvent(e: alrelio.android.consumer.diagnosis.models.events.DiagnosisConfigEvent?): alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfigEvent {
  val evt = alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfigEvent()
  evt.groupName = e?.groupName
  evt.displayName = e?.displayName
  evt.eventUnits = e?.eventUnits
  evt.eventNames = e?.eventNames
  evt.eventImages = e?.eventImages
  evt.modelType = e?.modelType
  evt.isShowNotAvailable = e?.isShowNotAvailable ?: true
  evt.irisCode = e?.irisCode
  evt.isHidden = e?.isHidden
  evt.isHiddenForTablet = e?.isHiddenForTablet
  return evt
}

/**
 * An entry is kept only when its stringified value mentions "event" in any case and its JSON form
 * is an object with an Int "Status". Each kept entry becomes a HistoryData named by its key. A
 * null map gives an empty list.
 */
fun parseHistory(history: HashMap<String, Any>?): ArrayList<HistoryData> {
  val list = ArrayList<HistoryData>()
  if (history != null) {
    for (entry in history.entries) {
      val data = HistoryData().apply { name = entry.key }
      // Serializes the value's toString() as a JSON string, so the "event" check runs over that
      // quoted text.
      val converted = Gson().toJson(entry.value?.toString())
      if (converted.contains("event", ignoreCase = true)) {
        // Here the value itself is serialized, not its string, so a map value becomes a JSON
        // object that can be parsed.
        val obj = Gson().toJson(entry.value)
        // A value that is not a JSON object is skipped.
        val json = JSONTokener(obj).nextValue() as? JSONObject
        if (json != null && json.has("Status")) {
          val status = json.get("Status")
          // A Status that parses as another type, such as 1.5 as a Double, drops the entry.
          if (status is Int?) {
            data.status = json.get("Status") as Int?
            list.add(data)
          }
        }
      }
    }
  }
  return list
}

/**
 * Reads the key list stored under "diagnosisResultKeys". For each key, a non-empty string under
 * key + "converted" is parsed with Gson; otherwise the object stored under the key itself is used.
 * A missing key list returns an empty list before sorting.
 */
fun loadDiagnosisResults(alrelioPref: AppPreferences): ArrayList<DiagnosisData> {
  val list = ArrayList<DiagnosisData>()
  val resultKeys = alrelioPref.getList("diagnosisResultKeys", String::class.java)
  val t = object : TypeToken<DiagnosisData>() {}.type
  if (resultKeys == null) return list
  val gson = GsonBuilder().create()
  for (resultKey in resultKeys) {
    val resultString = alrelioPref.getString(resultKey + "converted")
    if (resultString.isNotEmpty()) {
      val result = gson.fromJson<DiagnosisData>(resultString, t)
      list.add(result)
      // Skips the stored-object fallback once the converted form has been used.
      continue
    }
    val diagnosisData = alrelioPref.getObject(resultKey, DiagnosisData::class.java) as DiagnosisData
    list.add(diagnosisData)
  }
  // Sorts in place, so the order returned is whatever sortResults sets.
  sortResults(list)
  return list
}

/**
 * Unlike buildTddParameters, this does not push to diagnosis. The product id comes only from the
 * default product, with no IMEI fallback, and a null prefs leaves the consumer id and country code
 * null.
 */
fun buildCrackParameters(prefs: AppPreferences?, context: Context?): alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters {
  val velsaRenParameters = VelsaRenParameters()
  velsaRenParameters.consumerID = prefs?.consumerId?.toString()
  velsaRenParameters.shouldPushToDiagnosis = false
  velsaRenParameters.uniqueIdentifier = UniqueIdentifier(getAppName(context), "")
  velsaRenParameters.productUniqueId = AlrelioApp.getDefaultProduct()?.productUniqueID
  velsaRenParameters.countryCode = prefs?.getString("CountryCode")
  velsaRenParameters.appVersion = "5"
  return velsaRenParameters
}

fun mapConfigEvents(input: HashMap<String, alrelio.android.consumer.diagnosis.models.events.DiagnosisConfigEvent>?): HashMap<String, alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfigEvent?> {
  val list = HashMap<String, alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfigEvent?>()
  if (input != null) {
    for ((key, value) in input.entries) {
      list[key] = mapConfigEvent(value)
    }
  }
  return list
}

/**
 * Builds on the base parameters with source 1. When FeatureFlags.addCustomTestList is on and
 * eventType is 1 or 2, "PerformanceTest" is added to the type-selection list. A null eventType, or
 * 0, adds nothing.
 */
fun buildFeatureParameter(
  prefs: AppPreferences?,
  featureList: ArrayList<String>?,
  mandatory: Boolean,
  jumpDirectlyToResult: Boolean,
  context: Context?,
  eventType: Int?
): DiagnosisFeatureParameter {
  val diagnosisFeatureParameter = buildBaseFeatureParameter(prefs, jumpDirectlyToResult, 1, context)
  diagnosisFeatureParameter.featureList = toFeatureList(featureList)
  diagnosisFeatureParameter.isMandatory = mandatory
  if (FeatureFlags.addCustomTestList) {
    if ((eventType != null && eventType == 1) || (eventType != null && eventType == 2)) {
      diagnosisFeatureParameter.addCustomTestListDuringTypeSelection = arrayToList(arrayOf("PerformanceTest"))
    }
  }
  return diagnosisFeatureParameter
}

fun buildQrFeatureParameter(
  prefs: AppPreferences?,
  qrData: QrData?,
  mandatory: Boolean,
  context: Context?,
  featureList: ArrayList<String>?,
): DiagnosisFeatureParameter {
  // Always jumps straight to the result and passes eventType 0, so the custom test list is never
  // added. Only qrCodeID is set afterwards.
  val diagnosisFeatureParameter = buildFeatureParameter(prefs, featureList, mandatory, true, context, 0)
  diagnosisFeatureParameter.qrCodeID = qrData?.qrCodeID
  return diagnosisFeatureParameter
}

fun buildBaseFeatureParameter(
  prefs: AppPreferences?,
  jumpDirectlyToResult: Boolean,
  diagnosisSource: Int,
  context: Context?
): DiagnosisFeatureParameter {
  val diagnosisFeatureParameter = DiagnosisFeatureParameter()
  diagnosisFeatureParameter.shouldShowResult = jumpDirectlyToResult
  diagnosisFeatureParameter.diagnosisSource = diagnosisSource
  // The default product's id wins. The IMEI is used only when it is non-empty; otherwise
  // productUniqueId keeps its default.
  if (AlrelioApp.getDefaultProduct() != null) {
    diagnosisFeatureParameter.productUniqueId = AlrelioApp.getDefaultProduct().productUniqueID
  } else {
    // Fall back to the stored IMEI when there is no default product
    if (prefs != null && !prefs.getString("IMEI").isNullOrEmpty()) {
      diagnosisFeatureParameter.productUniqueId = prefs.getString("IMEI")
    }
  }
  diagnosisFeatureParameter.uniqueIdentifier = UniqueIdentifier(getAppName(context), "")
  diagnosisFeatureParameter.diagnosisConfig = mapConfigEvents(AppConfigHelper.getDiagnosisConfig())
  diagnosisFeatureParameter.countryCode = AppConfigHelper.resolveCountryCode(false)
  // Either branch overwrites the countryCode set just above. With a country id of 12, for example,
  // countryID becomes "12" and resolveCountryCode(false) is used; with 0 or less, countryID stays
  // unset and resolveCountryCode(true) is used.
  if (AppConfigHelper.getCountryId() > 0) {
    diagnosisFeatureParameter.countryID = AppConfigHelper.getCountryId().toString()
    diagnosisFeatureParameter.countryCode = AppConfigHelper.resolveCountryCode(false)
  } else {
    diagnosisFeatureParameter.countryCode = AppConfigHelper.resolveCountryCode(true)
  }
  diagnosisFeatureParameter.flavourSpecificHandle = buildFlavourHandle(context)
  diagnosisFeatureParameter.consumerId = prefs?.consumerId?.toString()
  // When prefs or its consumer id is null, ConsumerID is sent as an empty string, while consumerId
  // itself stays null.
  val custDetails = HashMap<String, String?>()
  custDetails["ConsumerID"] = prefs?.consumerId?.toString() ?: ""
  diagnosisFeatureParameter.dataToSendServer = custDetails
  diagnosisFeatureParameter.appVersion = "5"
  return diagnosisFeatureParameter
}

/**
 * Follows the same steps as buildBaseFeatureParameter, but with a caller-chosen source, and it
 * leaves shouldShowResult and appVersion unset.
 */
fun buildSourceParameter(
  diagnosisSource: Int,
  prefs: AppPreferences?,
  context: Context?
): DiagnosisFeatureParameter {
  val diagnosisFeatureParameter = DiagnosisFeatureParameter()
  diagnosisFeatureParameter.diagnosisSource = diagnosisSource
  if (AlrelioApp.getDefaultProduct() != null) {
    diagnosisFeatureParameter.productUniqueId = AlrelioApp.getDefaultProduct().productUniqueID
  } else {
    // Fall back to the stored IMEI when there is no default product
    if (prefs != null && !prefs.getString("IMEI").isNullOrEmpty()) {
      diagnosisFeatureParameter.productUniqueId = prefs.getString("IMEI")
    }
  }
  diagnosisFeatureParameter.uniqueIdentifier = UniqueIdentifier(getAppName(context), "")
  diagnosisFeatureParameter.diagnosisConfig = mapConfigEvents(AppConfigHelper.getDiagnosisConfig())
  diagnosisFeatureParameter.countryCode = AppConfigHelper.resolveCountryCode(false)
  if (AppConfigHelper.getCountryId() > 0) {
    diagnosisFeatureParameter.countryID = AppConfigHelper.getCountryId().toString()
    diagnosisFeatureParameter.countryCode = AppConfigHelper.resolveCountryCode(false)
  } else {
    diagnosisFeatureParameter.countryCode = AppConfigHelper.resolveCountryCode(true)
  }
  diagnosisFeatureParameter.flavourSpecificHandle = buildFlavourHandle(context)
  diagnosisFeatureParameter.consumerId = prefs?.consumerId?.toString()
  val custDetails = HashMap<String, String?>()
  custDetails["ConsumerID"] = prefs?.consumerId?.toString() ?: ""
  diagnosisFeatureParameter.dataToSendServer = custDetails
  return diagnosisFeatureParameter
}

/**
 * Compares the app-name string against five fixed names, so at most one flag is true. A null
 * context makes every comparison false.
 */
fun buildFlavourHandle(context: Context?): FlavourSpecificHandle {
  val handle = FlavourSpecificHandle()
  handle.isGlyde = context?.getString(R.string.rest_client_app_name)  == "Glyde" 
  handle.isLava = context?.getString(R.string.rest_client_app_name) == "Lava"
  handle.isMedion = context?.getString(R.string.rest_client_app_name )== "MedionCare"
  handle.isOnePlus = context?.getString(R.string.rest_client_app_name) =="OnePlus"
  handle.isTenor = context?.getString(R.string.rest_client_app_name) =="TenorCare"
  return handle
}

/**
 * Pushes to diagnosis with result flow NO_RESULT. The DocServiceParam carries the stored
 * AccessToken and the given product's id, and its other fields are fixed strings.
 */
fun buildTddParameters(
  prefs: AppPreferences?,
  context: Context?,
  consumerProduct: ConsumerProduct
): VelsaRenParameters {
  val velsaRenParameters = VelsaRenParameters()
  velsaRenParameters.consumerID = prefs?.consumerId?.toString()
  velsaRenParameters.shouldPushToDiagnosis = true
  velsaRenParameters.uniqueIdentifier = UniqueIdentifier(getAppName(context), "")
  velsaRenParameters.countryCode = prefs?.getString("CountryCode")
  velsaRenParameters.appVersion = "5"
  velsaRenParameters.tddResultFlow = TDDResultFlow.NO_RESULT
  val docServiceParam = DocServiceParam(
    "consumerAndroid", prefs?.getString("AccessToken"),
    "Diagnosis", "Samsung", "TDDImages", "CON",
    "ProductUniqueID", consumerProduct.productUniqueID
  )
  velsaRenParameters.docServiceParam = docServiceParam
  return velsaRenParameters
}

fun getAppName(context: Context?): String {
  // A null context gives an empty name, and that name goes into each UniqueIdentifier built in
  // this file.
  return context?.getString(R.string.rest_client_app_name)  ?: ""
}

fun toFeatureList(list: ArrayList<String>?) : List<String>?{
  // Returns the same list instance, and null stays null.
  return list
}


fun isBackButtonPressed(bundle: Bundle?): Boolean {
  // True only when the bundle exists and holds IS_BACK_BUTTON_PRESSED set to true.
  val myBoolean = (bundle != null) &&
    bundle.containsKey(IS_BACK_BUTTON_PRESSED) &&
    bundle.getBoolean(IS_BACK_BUTTON_PRESSED, false)
  return myBoolean
}
