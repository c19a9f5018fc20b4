@file:JvmName("DiagnosisUtilsKt")

package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.diagnosis.tests.DiagnosisTestType
import app.diagnosis.tests.TestTypes
import com.alrelio.kaspersky.welratia.R
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import diagnosis.ui2.CodeInputFeatureViewHolder
import diagnosis.ui2.DiagnosisFeatureViewHolder
import diagnosis.ui2.InteractiveFeatureViewHolder
import logging.Logger
import viewholder.DiagnosisGroupViewHolder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import alrelio.base.sdk.base.OnCompletionCallback
import alrelio.base.sdk.common.adapters.ItemEncapsulator
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.getConsolidateResultOfTwoStatus
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio
import alrelio.consumer.diagnosissdk.diagnosis.constants.CAMERA
import alrelio.consumer.diagnosissdk.diagnosis.constants.CONNECTIVITY
import alrelio.consumer.diagnosissdk.diagnosis.constants.BUTTONS
import alrelio.consumer.diagnosissdk.diagnosis.constants.DIAGNOSIS_GROUP_BUTTON
import alrelio.consumer.diagnosissdk.diagnosis.constants.DIAGNOSIS_GROUP_CAMERA
import alrelio.consumer.diagnosissdk.diagnosis.constants.DIAGNOSIS_GROUP_CONNECTIVITY
import alrelio.consumer.diagnosissdk.diagnosis.constants.DIAGNOSIS_GROUP_HARDWARE
import alrelio.consumer.diagnosissdk.diagnosis.constants.DIAGNOSIS_GROUP_PORTS
import alrelio.consumer.diagnosissdk.diagnosis.constants.DIAGNOSIS_GROUP_SCREEN
import alrelio.consumer.diagnosissdk.diagnosis.constants.DIAGNOSIS_GROUP_SENSORS
import alrelio.consumer.diagnosissdk.diagnosis.constants.DIAGNOSIS_GROUP_SOUND
import alrelio.consumer.diagnosissdk.diagnosis.constants.FEATURE_MICROPHONE
import alrelio.consumer.diagnosissdk.diagnosis.constants.FEATURE_SPEAKER
import alrelio.consumer.diagnosissdk.diagnosis.constants.FEATURE_SPEAKER_AND_MICROPHONE
import alrelio.consumer.diagnosissdk.diagnosis.constants.FULL_DIAGNOSIS_LIST
import alrelio.consumer.diagnosissdk.diagnosis.constants.HARDWARE
import alrelio.consumer.diagnosissdk.diagnosis.constants.IS_BACK_BUTTON_PRESSED
import alrelio.consumer.diagnosissdk.diagnosis.constants.PORTS
import alrelio.consumer.diagnosissdk.diagnosis.constants.SCREEN
import alrelio.consumer.diagnosissdk.diagnosis.constants.SENSORS
import alrelio.consumer.diagnosissdk.diagnosis.constants.SOUND
import alrelio.consumer.diagnosissdk.diagnosis.constants.UNFOLD_DIAGNOSIS_LIST
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfigEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisGroup
import alrelio.consumer.diagnosissdk.diagnosis.model.HistoryData
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BaseEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.NetworkEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.getDiagnosisConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.info.EventInfo
import alrelio.consumer.diagnosissdk.DIAGNOSIS_RESULTS_KEYS
import alrelio.consumer.diagnosissdk.MONITORING_RESULTS_KEYS
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio as MirrorTestAlrelio

/*
 * What the diagnosis SDK knows about its tests: the test list a run is made of (DiagnosisTestType
 * and the diagnosis config from the server), how a test's result reads, and how the results of a
 * run are sent, stored and shown again from history.
 *
 * Statuses: 1 passed, 2 failed, 3 could not be tested, -1 not available on the device, 0 not
 * done (skipped).
 */

private const val SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

// ---- test lists -------------------------------------------------------------------------------

/** Every test a full diagnosis runs, in the order it runs them (a copy the caller may change). */
fun getFullDiagnosisList(): ArrayList<String> = ArrayList(FULL_DIAGNOSIS_LIST)

/** Drops the tests the diagnosis config hides on tablets. */
fun removeTestsForTablets(alrelioPref: AlrelioPref?, featureNames: ArrayList<String>): ArrayList<String> {
    val config = alrelioPref.getDiagnosisConfig()
    return ArrayList(featureNames.filterNot { config?.get(it)?.isHiddenForTablet == true })
}

/** The tests of the named groups (BUTTONS, SCREEN, CAMERA ...), each test once. */
fun getFeaturesFromGroup(groupNames: List<String>?): ArrayList<String> {
    val features = LinkedHashSet<String>()
    groupNames?.forEach { group ->
        when (group) {
            DIAGNOSIS_GROUP_BUTTON -> features.addAll(BUTTONS)
            DIAGNOSIS_GROUP_SCREEN -> features.addAll(SCREEN)
            DIAGNOSIS_GROUP_CAMERA -> features.addAll(CAMERA)
            DIAGNOSIS_GROUP_SOUND -> features.addAll(SOUND)
            DIAGNOSIS_GROUP_PORTS -> features.addAll(PORTS)
            DIAGNOSIS_GROUP_CONNECTIVITY -> features.addAll(CONNECTIVITY)
            DIAGNOSIS_GROUP_HARDWARE -> features.addAll(HARDWARE)
            DIAGNOSIS_GROUP_SENSORS -> features.addAll(SENSORS)
        }
    }
    return ArrayList(features)
}

/**
 * The tests of a run, made from their names: a name that is no known test is left out, and a run
 * in the background (no screen to answer on) keeps only the automatic tests. Each test carries
 * its entry of the diagnosis config; the list is sorted when the parameter asks for it.
 */
fun buildDiagnosisFeatureList(
    featureNames: List<String>?,
    isBackground: Boolean,
    parameter: DiagnosisFeatureParameter?,
    diagnosisConfig: HashMap<String, DiagnosisConfigEvent?>?
): ArrayList<DiagnosisFeature> {
    val features = ArrayList<DiagnosisFeature>()
    featureNames?.forEach { name ->
        val type = DiagnosisTestType.values().firstOrNull { it.label == name }
        if (type == null) {
            Logger.debug("Diagnosis: no test named $name")
            return@forEach
        }
        if (isBackground && type.testType != TestTypes.automatic) {
            return@forEach
        }
        features.add(createDiagnosisFeature(type, getConfigEvent(diagnosisConfig, name)))
    }
    return if (parameter?.isSortingRequired == true) sortDiagnosisList(features) else features
}

/** The config of a test; the two SIM tests share the entry of the network test when they have none. */
private fun getConfigEvent(config: HashMap<String, DiagnosisConfigEvent?>?, name: String?): DiagnosisConfigEvent? {
    if (config == null || name == null) return null
    return config[name] ?: if (name.startsWith("NetworkInfo")) config["NetworkInfo"] else null
}

/** A test of the run, with its texts, event, config and the kind of row that shows it. */
fun createDiagnosisFeature(type: DiagnosisTestType, configEvent: DiagnosisConfigEvent?): DiagnosisFeature {
    val feature = DiagnosisFeature(type.id)
    feature.featurName = type.label
    feature.analyticsFullName = type.key
    feature.eventName = type.eventType
    feature.event = newEvent(type.event)
    feature.iconId = type.iconRes
    feature.instructionId = type.descriptionRes
    feature.buttonId = type.actionRes
    feature.itemViewType = type.testType
    feature.isSkip = type.testType != TestTypes.automatic
    feature.diagnosisConfigEvent = configEvent ?: DiagnosisConfigEvent(displayName = null)
    feature.displayName = configEvent?.displayName?.takeIf { it.isNotEmpty() }
        ?: getString(type.titleRes) ?: type.label
    feature.layoutResId = getLayoutForFeature(type)
    feature.status = 0
    feature.diagnosisStateType = 0
    return feature
}

/** A test made of a reading of the sensor test (accelerometer, gyroscope ...), shown as automatic. */
fun createDiagnosisFeature(id: Int, name: String, event: BaseEvent?, configEvent: DiagnosisConfigEvent?): DiagnosisFeature {
    val feature = DiagnosisFeature(id)
    feature.featurName = name
    feature.analyticsFullName = name
    feature.eventName = "SensorEvent"
    feature.event = event
    feature.isSkip = false
    feature.diagnosisConfigEvent = configEvent ?: DiagnosisConfigEvent(displayName = null)
    feature.displayName = configEvent?.displayName?.takeIf { it.isNotEmpty() } ?: name
    feature.layoutResId = DiagnosisFeatureViewHolder.layoutId
    feature.status = 0
    return feature
}

/** A fresh event of the type's kind, so that no two tests share one. */
private fun newEvent(template: BaseEvent): BaseEvent =
    try {
        template.javaClass.getDeclaredConstructor().newInstance()
    } catch (e: ReflectiveOperationException) {
        Logger.error("Diagnosis: no new ${template.javaClass.simpleName}", e)
        template
    }

private fun getString(resId: Int): String? =
    try {
        if (resId == 0) null else Alrelio.instance?.builder?.application?.getString(resId)
    } catch (e: android.content.res.Resources.NotFoundException) {
        null
    }

/**
 * The speaker tests ask for the code they read out, the mirror test shows its own card, the
 * automatic tests show their readings, and the other tests show their instruction and buttons.
 */
private fun getLayoutForFeature(type: DiagnosisTestType): Int = when (type.id) {
    17, 19 -> CodeInputFeatureViewHolder.LAYOUT_ID
    1 -> DiagnosisGroupViewHolder.LAYOUT_ID
    10, 14, 30, 35 -> DiagnosisFeatureViewHolder.layoutId
    else -> if (type.testType == TestTypes.automatic) DiagnosisFeatureViewHolder.layoutId else InteractiveFeatureViewHolder.LAYOUT_ID
}

/** Each test as a row of the diagnosis screen's list. */
fun getDiagnosisItemEncapsulator(features: List<DiagnosisFeature>?): ArrayList<ItemEncapsulator> =
    ArrayList(features?.map { ItemEncapsulator(it.layoutResId, it) } ?: emptyList())

private fun DiagnosisFeature.isHidden() = diagnosisConfigEvent?.isHidden == true

fun countHiddenDiagnosisFeatures(features: List<DiagnosisFeature>?): Int = features?.count { it.isHidden() } ?: 0

fun getNonHiddenDiagnosisFeatureList(features: List<DiagnosisFeature>?): ArrayList<DiagnosisFeature> =
    ArrayList(features?.filterNot { it.isHidden() } ?: emptyList())

fun getHiddenDiagnosisFeatureList(features: List<DiagnosisFeature>?): ArrayList<DiagnosisFeature> =
    ArrayList(features?.filter { it.isHidden() } ?: emptyList())

fun isAnyDiagnosisFeatureSelected(features: List<DiagnosisFeature>?): Boolean = features?.any { it.isChecked == true } ?: false

/** Orders two tests as a full diagnosis runs them; a test outside that list comes last. */
fun sortDiagnosisFeatures(first: DiagnosisFeature, second: DiagnosisFeature): Int =
    runOrder(first).compareTo(runOrder(second))

private fun runOrder(feature: DiagnosisFeature): Int {
    val index = FULL_DIAGNOSIS_LIST.indexOf(feature.featurName)
    return if (index < 0) Int.MAX_VALUE else index
}

fun sortDiagnosisList(features: List<DiagnosisFeature>?): ArrayList<DiagnosisFeature> =
    ArrayList(features?.sortedWith { first, second -> DiagnosisFeatureComparator(first, second) } ?: emptyList())

fun getDiagnosisFeatureFromID(id: Int, features: List<DiagnosisFeature>?): DiagnosisFeature? = features?.firstOrNull { it.id == id }

fun getDiagnosisFeatureListFromFeatures(features: List<DiagnosisFeature>?): ArrayList<String> =
    ArrayList(features?.mapNotNull { it.featurName } ?: emptyList())

/** The tests that run again once a foldable is opened. */
fun filterUnfoldedStateFeatureList(features: List<DiagnosisFeature>?): ArrayList<DiagnosisFeature> =
    ArrayList(features?.filter { UNFOLD_DIAGNOSIS_LIST.contains(it.featurName) } ?: emptyList())

/** The speaker and microphone tests, which run as one test when both are in the run. */
fun getAudioTests(features: List<DiagnosisFeature>?): ArrayList<DiagnosisFeature> =
    ArrayList(features?.filter { it.featurName == FEATURE_SPEAKER || it.featurName == FEATURE_MICROPHONE } ?: emptyList())

/**
 * With both the speaker and the microphone test in the run, the two are replaced, where the first
 * of them stood, by the test that plays a sound and records it; otherwise the list is unchanged.
 */
fun recreateDListAfterRemovingAudioTestsIfBothPresent(
    context: Context?,
    parameter: DiagnosisFeatureParameter?,
    features: ArrayList<DiagnosisFeature>?
): ArrayList<DiagnosisFeature>? {
    if (features == null) return null
    val audioTests = getAudioTests(features)
    if (audioTests.size < 2 || features.any { it.featurName == FEATURE_SPEAKER_AND_MICROPHONE }) return features
    val position = features.indexOfFirst { audioTests.contains(it) }
    val list = ArrayList(features)
    list.removeAll(audioTests.toSet())
    val combined = createDiagnosisFeature(DiagnosisTestType.SpeakerAndMicrophone,
        getConfigEvent(parameter?.diagnosisConfig, FEATURE_SPEAKER_AND_MICROPHONE))
    list.add(position.coerceIn(0, list.size), combined)
    return list
}

// ---- statuses ---------------------------------------------------------------------------------

fun getDiagnosisStatusString(status: Int?): Int = when (status) {
    1 -> R.string.serv_status_passed
    2 -> R.string.serv_failed
    3 -> R.string.serv_status_could_not_test
    -1 -> R.string.serv_status_not_available
    else -> R.string.serv_status_skipped
}

fun getDiagnosisStatusColor(status: Int?): Int = when (status) {
    1 -> R.color.alrelioGreen
    2 -> R.color.red
    else -> R.color.dark_gray
}

fun getDrawableFromStatus(status: Int?): Int = when (status) {
    1 -> R.drawable.success_icon
    2 -> R.drawable.failure_icon
    else -> R.drawable.ic_error
}

/** 2 (faulty) when a test of the run failed, else 1 (healthy). */
fun getResultStatus(features: List<DiagnosisFeature>?): Int = if (features?.any { it.status == 2 } == true) 2 else 1

/** The texts telling which SIM tray to check: 1 or 2 for that slot, 3 for both, 4 for the only one. */
fun getSIMtrayDescription(simStatus: Int): Int = when (simStatus) {
    1 -> R.string.serv_sim_tray_description_sim1
    2 -> R.string.serv_sim_tray_description_sim2
    4 -> R.string.serv_sim_tray_description_single
    else -> R.string.serv_sim_tray_description_both
}

/** The image the config names under key for this test (e.g. "dnd"), or null. */
fun getImageUrlFromConfigEvent(key: String, feature: DiagnosisFeature?, alrelioPref: AlrelioPref?): String? =
    feature?.diagnosisConfigEvent?.eventImages?.get(key)
        ?: getConfigEvent(alrelioPref.getDiagnosisConfig(), feature?.featurName)?.eventImages?.get(key)

// ---- results of a run -------------------------------------------------------------------------

/** The event a test reports: its own, or a StatusEvent with its status when it has none. */
private fun resultEvent(feature: DiagnosisFeature): BaseEvent {
    val event = feature.event ?: StatusEvent(feature.status)
    if (event is StatusEvent && event.status == null) event.status = feature.status
    return event
}

/**
 * The results of a run as the server takes them: per event kind ("StatusEvent", "BatteryEvent"
 * ...) the event of each test under the test's name, and "status", the result of the run (1 or 2).
 * The entries are added to map (or a new map), which is returned.
 */
fun diagnosisResultsBuilder(features: List<DiagnosisFeature>?, map: HashMap<String, Any?>?): HashMap<String, Any?> {
    val results = map ?: HashMap()
    features?.forEach { feature ->
        val name = feature.featurName ?: return@forEach
        val eventName = feature.eventName?.takeIf { it.isNotEmpty() } ?: "StatusEvent"
        @Suppress("UNCHECKED_CAST")
        val events = results[eventName] as? HashMap<String, Any?> ?: HashMap<String, Any?>().also { results[eventName] = it }
        events[name] = resultEvent(feature)
    }
    if (!results.containsKey("status")) results["status"] = getResultStatus(features)
    return results
}

/**
 * The two rounds of a foldable: a test run folded (first round) and open (second round) keeps
 * both statuses on its event, and its status is the two taken together.
 */
fun consolidateDiagnosisResultForFoldables(
    firstRound: List<DiagnosisFeature>?,
    secondRound: List<DiagnosisFeature>?
): ArrayList<DiagnosisFeature>? {
    if (firstRound == null) return secondRound?.let { ArrayList(it) }
    val results = ArrayList<DiagnosisFeature>()
    firstRound.forEach { folded ->
        val open = secondRound?.firstOrNull { it.id == folded.id }
        if (open == null) {
            results.add(folded)
        } else {
            val event = open.event as? StatusEvent ?: StatusEvent()
            event.coverScreenStatus = folded.status
            event.foldingScreenStatus = open.status
            open.status = getConsolidateResultOfTwoStatus(folded.status, open.status)
            event.status = open.status
            open.event = event
            results.add(open)
        }
    }
    secondRound?.filter { open -> results.none { it.id == open.id } }?.let { results.addAll(it) }
    return results
}

/** The network test's result of both SIMs: the SIM 1 test's event with what the SIM 2 test read. */
fun setupNetworkEventForFinalResult(sim1Feature: DiagnosisFeature?, sim2Feature: DiagnosisFeature?): NetworkEvent? {
    val sim1 = sim1Feature?.event as? NetworkEvent
    val sim2 = sim2Feature?.event as? NetworkEvent
    val event = sim1 ?: sim2 ?: return null
    if (sim1 != null && sim2 != null && sim1 !== sim2) {
        event._22Sim = sim2._22Sim
        event._2signalStrength = sim2._2signalStrength
        event._2stateOfService = sim2._2stateOfService
        event._2networkType = sim2._2networkType
        event._2phoneNumber = sim2._2phoneNumber
        event._2operatorName = sim2._2operatorName
        event._2simCountryCode = sim2._2simCountryCode
        event._2simSerialNumber = sim2._2simSerialNumber
        event._2iMEI = sim2._2iMEI
        event._2phoneType = sim2._2phoneType
    }
    if (sim1Feature != null) event._SimStatus1 = sim1Feature.status
    if (sim2Feature != null) event._SimStatus2 = sim2Feature.status
    return event
}

/** The reference of a test's result kept by the server (the mirror test's), or null. */
fun getReferenceIdFromFeatures(featureId: Int, features: List<DiagnosisFeature>?): String? =
    features?.firstOrNull { it.id == featureId }?.testReferenceId

fun setBundleBackPressedParameter(bundle: Bundle?, isBackPressed: Boolean): Bundle =
    (bundle ?: Bundle()).apply { putBoolean(IS_BACK_BUTTON_PRESSED, isBackPressed) }

/** Keeps the results of a run that could not be sent, for the sync worker to send later. */
fun saveDiagnosisResultsLocally(params: HashMap<String, Any?>?, dateTime: String?, alrelioPref: AlrelioPref?) {
    saveLocally(DIAGNOSIS_RESULTS_KEYS, "DiagnosisResult", params, dateTime, alrelioPref)
}

/** Keeps the readings of a monitoring run that could not be sent, for the sync worker. */
fun saveMonitoringDataLocally(params: HashMap<String, Any?>?, dateTime: String?, alrelioPref: AlrelioPref?) {
    saveLocally(MONITORING_RESULTS_KEYS, "MonitoringResult", params, dateTime, alrelioPref)
}

/**
 * The request goes under a key of its own, listed under keysName; beside it, under key +
 * "converted", the same results as DiagnosisData, as the history screens read them.
 */
private fun saveLocally(keysName: String, prefix: String, params: HashMap<String, Any?>?, dateTime: String?, alrelioPref: AlrelioPref?) {
    if (params == null || alrelioPref == null) return
    val key = prefix + "_" + (dateTime ?: System.currentTimeMillis().toString())
    val gson = Gson()
    val json = gson.toJson(params)
    alrelioPref.putString(key, json)
    val converted = gson.fromJson(json, DiagnosisData::class.java)
    if (converted.createdDate == null) converted.createdDate = dateTime
    alrelioPref.putString(key + "converted", gson.toJson(converted))
    val keys = alrelioPref.getListObject(keysName, String::class.java) ?: ArrayList()
    if (!keys.contains(key)) keys.add(key)
    alrelioPref.putListObject(keysName, keys)
}

// ---- results shown --------------------------------------------------------------------------------

/**
 * A test's readings as name and value, in the order and with the names and units the config
 * gives for its event (all its readings but the status when the config names none).
 */
fun getEventDataList(feature: DiagnosisFeature?, diagnosisConfig: HashMap<String, DiagnosisConfigEvent?>?): ArrayList<EventInfo> {
    val event = feature?.event ?: return ArrayList()
    val config = feature.diagnosisConfigEvent?.takeIf { !it.eventNames.isNullOrEmpty() }
        ?: getConfigEvent(diagnosisConfig, feature.featurName)
    return eventInfo(Gson().toJsonTree(event), config)
}

private fun eventInfo(json: JsonElement?, config: DiagnosisConfigEvent?): ArrayList<EventInfo> {
    val list = ArrayList<EventInfo>()
    if (json == null || !json.isJsonObject) return list
    val obj: JsonObject = json.asJsonObject
    val names = config?.eventNames
    val keys = if (!names.isNullOrEmpty()) names.keys.toList()
    else obj.keySet().filter { it != "Status" && it != "Message" }
    keys.forEach { key ->
        val value = obj.get(key)
        if (value == null || value.isJsonNull || !value.isJsonPrimitive) return@forEach
        val unit = config?.eventUnits?.get(key)
        val text = value.asString + if (unit.isNullOrEmpty()) "" else " $unit"
        list.add(EventInfo(names?.get(key) ?: key, text))
    }
    return list
}

/** The group a test is shown under: the config's group, or that of the lists of test names. */
private fun groupName(featureName: String?, config: DiagnosisConfigEvent?): String {
    config?.groupName?.takeIf { it.isNotEmpty() }?.let { return it }
    return when {
        BUTTONS.contains(featureName) -> DIAGNOSIS_GROUP_BUTTON
        SCREEN.contains(featureName) -> DIAGNOSIS_GROUP_SCREEN
        CAMERA.contains(featureName) -> DIAGNOSIS_GROUP_CAMERA
        SOUND.contains(featureName) || featureName == FEATURE_SPEAKER_AND_MICROPHONE -> DIAGNOSIS_GROUP_SOUND
        PORTS.contains(featureName) -> DIAGNOSIS_GROUP_PORTS
        CONNECTIVITY.contains(featureName) -> DIAGNOSIS_GROUP_CONNECTIVITY
        SENSORS.contains(featureName) -> DIAGNOSIS_GROUP_SENSORS
        else -> DIAGNOSIS_GROUP_HARDWARE
    }
}

private fun toGroups(entries: List<Pair<String, HistoryData>>): ArrayList<DiagnosisGroup> {
    val groups = LinkedHashMap<String, ArrayList<HistoryData?>>()
    entries.forEach { (group, data) -> groups.getOrPut(group) { ArrayList() }.add(data) }
    val result = ArrayList<DiagnosisGroup>()
    groups.entries.forEachIndexed { index, (name, data) -> result.add(DiagnosisGroup(index, name, data)) }
    return result
}

/** The results of a run just finished, by group, with each test's readings. */
fun buildDiagnosisGroupFromHistory(features: List<DiagnosisFeature>?, alrelioPref: AlrelioPref?): ArrayList<DiagnosisGroup> {
    val config = alrelioPref.getDiagnosisConfig()
    val entries = features?.filterNot { it.isHidden() }?.map { feature ->
        val configEvent = feature.diagnosisConfigEvent ?: getConfigEvent(config, feature.featurName)
        groupName(feature.featurName, configEvent) to
                HistoryData(feature.displayName, feature.status, getEventDataList(feature, config))
    } ?: emptyList()
    return toGroups(entries)
}

private fun failedIrisCodes(results: List<Pair<Int?, DiagnosisConfigEvent?>>): ArrayList<String> =
    ArrayList(results.filter { it.first == 2 }.mapNotNull { it.second?.irisCode?.takeIf { code -> code.isNotEmpty() } }.distinct())

/** The repair codes (IRIS) of the tests of the run that failed. */
fun getIRISCodeListFromFeatures(features: List<DiagnosisFeature>?, alrelioPref: AlrelioPref?): ArrayList<String> {
    val config = alrelioPref.getDiagnosisConfig()
    return failedIrisCodes(features?.map { it.status to (it.diagnosisConfigEvent?.takeIf { c -> c.irisCode != null } ?: getConfigEvent(config, it.featurName)) }
        ?: emptyList())
}

/** The repair codes as the repair request takes them: comma separated. */
fun getIRISCodePatternForRepair(irisCodes: List<String>?): String = irisCodes?.joinToString(",") ?: ""

/** Each test of a run from history, with its status and event: (test name, status, event json). */
private fun historyResults(model: DiagnosisData?): List<Triple<String, Int?, JsonElement?>> {
    if (model == null) return emptyList()
    val gson = Gson()
    val maps = listOf(model.valueEvent, model.statusEvent, model.batteryEvent, model.storageEvent, model.networkEvent,
        model.wifiEvent, model.cpuEvent, model.senorDataEvent, model.gpsEvent, model.phoneEvent, model.chargingEvent)
    val results = ArrayList<Triple<String, Int?, JsonElement?>>()
    maps.forEach { map ->
        map?.forEach { (name, event) ->
            val json = event?.let { gson.toJsonTree(it) }
            val status = json?.takeIf { it.isJsonObject }?.asJsonObject?.get("Status")?.takeIf { !it.isJsonNull }?.asInt
            results.add(Triple(name, status, json))
        }
    }
    return results
}

/** A run from history, by group, with each test's status and readings. */
fun getGroupList(model: DiagnosisData?, configEvents: HashMap<String, DiagnosisConfigEvent>?): ArrayList<DiagnosisGroup> =
    toGroups(historyResults(model).map { (name, status, json) ->
        val config = configEvents?.get(name)
        groupName(name, config) to HistoryData(config?.displayName?.takeIf { it.isNotEmpty() } ?: name, status, eventInfo(json, config))
    })

/** The repair codes (IRIS) of the tests of a run from history that failed. */
fun getIRISCodeList(model: DiagnosisData?, configEvents: HashMap<String, DiagnosisConfigEvent>?): ArrayList<String> =
    failedIrisCodes(historyResults(model).map { (name, status, _) -> status to configEvents?.get(name) })

fun getCreatedDateFromDiagnosisData(model: DiagnosisData?): Date? {
    val created = model?.createdDate ?: return null
    return try {
        SimpleDateFormat(SERVER_DATE_PATTERN, Locale.ENGLISH).parse(created)
    } catch (e: ParseException) {
        null
    }
}

fun isDiagnosisDoneWithinSpecifiedhrs(timeInMillis: Long, hours: Int): Boolean =
    System.currentTimeMillis() - timeInMillis <= TimeUnit.HOURS.toMillis(hours.toLong())

// ---- mirror test ------------------------------------------------------------------------------

/**
 * Runs the mirror test SDK's screen test for this device. The mirror test SDK is set up first,
 * with the diagnosis SDK's client and addresses, when the app has not set it up itself. On its
 * own (standalone) the mirror test sends its result to the server itself; within a diagnosis run
 * the result comes back to the run through callback.
 */
fun startMirrorTest(
    application: Application,
    activity: Activity,
    parameter: DiagnosisFeatureParameter?,
    callback: OnCompletionCallback,
    isStandalone: Boolean,
    requestCode: Int?
) {
    if (MirrorTestAlrelio.instance == null) {
        val diagnosisBuilder = Alrelio.instance?.builder
            ?: throw IllegalStateException("The diagnosis SDK is not set up")
        val builder = MirrorTestAlrelio.init(application, diagnosisBuilder.clientSecretKey, diagnosisBuilder.isForProduction)
            .setAuthHashToken(diagnosisBuilder.hashToken)
        if (diagnosisBuilder.baseUrl.isNotEmpty()) {
            builder.setBaseUrls(diagnosisBuilder.baseUrl, diagnosisBuilder.crackDClassifyBaseUrl,
                diagnosisBuilder.crackDConfigBaseUrl, diagnosisBuilder.docServiceBaseUrl)
        }
        builder.build()
    }
    val velsaRenParameters = VelsaRenParameters().apply {
        shouldPushToDiagnosis = isStandalone
        uniqueIdentifier = parameter?.uniqueIdentifier
        flavourSpecificHandle = parameter?.flavourSpecificHandle
        consumerID = parameter?.consumerId
        productUniqueId = parameter?.productUniqueId
        serialNumber = parameter?.serialNumber
        countryCode = parameter?.countryCode
        diagnosisSDKVersion = Alrelio.currentSDKVersion
        appVersion = parameter?.appVersion
        coloredImages = parameter?.coloredImages
    }
    MirrorTestAlrelio.instance?.startAlrelioTestAssistant(activity, velsaRenParameters, callback, requestCode)
}
