/*
 * Holds the country-specific list of address fields and the list of states behind an address form,
 * and turns them into form field descriptors, one-line previews and validation requests. On
 * construction it reads the cached states and the cached country config from preferences, so the
 * form can work before any network call. fetchCountries, fetchStates and validateAddress subscribe
 * through RequestSubscriber with this object as listener, and the onSuccess, onFailure and onError
 * callbacks route on the request-name constants. A countries result replaces addressFields, is
 * cached, and leads to a state-codes request; a failure loads the bundled raw-resource fields
 * instead. Results reach the caller through responseListener.onResult and view, so both must be
 * set before a request for its outcome to be seen.
 */
package address

import android.app.Dialog
import android.content.Context
import android.location.Address
import android.text.TextUtils
import alrelio.consumer.api.ApiResponseListener
import app.bottomsheet.DiagnosisBottomSheet
import com.google.gson.reflect.TypeToken
import com.alrelio.kaspersky.welratia.R
import mvp.BaseView
import app.config.AppConfigHelper
import app.config.AppHelper
import app.config.RequestSubscriber
import app.plan.ActivationListener
import logging.Logger
import preferences.ServifyPreferences
import prefs.AppPrefs
import app.api.RemoteDataSource
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.common.bottomSheet.models.BottomSheetInfo
import alrelio.android.consumer.data.models.AddressField
import alrelio.android.consumer.data.models.ConsumerAddress
import alrelio.android.consumer.data.models.CountryWrapper
import alrelio.android.consumer.insurance.models.PlanPurchaseConsumerAddressParams
import alrelio.android.consumer.insurance.models.State
import alrelio.android.consumer.ownership.models.DeviceDetailField
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest
import alrelio.android.consumer.service.models.track.RequestDetails
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.base.sdk.util.getJsonFromRawResource
import io.reactivex.rxjava3.disposables.Disposable

/**
 * With a null context, remoteDataSource and schedulerProvider stay null, and showAddressDialog and
 * the bundled-field fallback cannot work.
 */
class AddressFormPresenter(private val context: Context?, private val preferences: ServifyPreferences?) : ApiResponseListener {
    /**
     * After a network fetch, index 0 holds a placeholder state with id -1; the list is cached
     * under PREF_STATES and read back in init.
     */
    var states: ArrayList<State?>? = null
        private set
    private var remoteDataSource: RemoteDataSource? = null
    private var schedulerProvider: SchedulerProvider? = null
    /**
     * Null until loaded from the cached country wrapper, a countries response or the bundled raw
     * resource; the mandatory checks, preview and device-detail builders return false or empty
     * results while it is null.
     */
    var addressFields: ArrayList<AddressField?>? = null
        private set
    var responseListener: ActivationListener? = null
    var view: BaseView? = null
    /**
     * At most one dialog is tracked: showAddressDialog dismisses a showing one before replacing
     * it.
     */
    var addressDialog: Dialog? = null
        private set

    init {
        // Reuses states cached by an earlier fetch, so fetchStates can skip the network.
        states = preferences?.getList(PREF_STATES, State::class.java) as ArrayList<State?>?
        if (context != null) {
            // The application context must be an AlrelioApp or this cast throws.
            val appComponent = (context?.applicationContext as AlrelioApp).appComponent
            // Both are assigned together, so they are either both set or both left null.
            if (appComponent?.remoteDataSource !== null && appComponent?.schedulerProvider !== null) {
                remoteDataSource = appComponent?.remoteDataSource
                schedulerProvider = appComponent?.schedulerProvider
            }
        }
        // Runs after states are read, so cached address fields are available right after
        // construction.
        loadCountryConfig()
    }

    /**
     * Key names match case-insensitively, and a null mandatory flag counts as not mandatory.
     */
    fun hasPinOrZipMandatory(): Boolean {
        if (addressFields == null) {
            return false
        }
        return addressFields?.any { (it?.keyName.equals("PinCode", ignoreCase = true) || it?.keyName.equals("Zipcode", ignoreCase = true)) && it?.mandatory == true } == true
    }

    fun isStateMandatory(): Boolean {
        if (addressFields == null) {
            return false
        }
        return addressFields?.any { it?.keyName.equals("State", ignoreCase = true) && it?.mandatory == true } == true
    }

    /**
     * Keys match case-sensitively here, unlike in the mandatory checks; unknown keys and a null
     * value are ignored, so an existing value is never cleared. For example, the Int 560001 under
     * "PinCode" is stored as "560001" in pincode and passed to setZipcode.
     */
    fun setAddressValue(consumerAddress: ConsumerAddress, key: String?, value: Any?) {
        if (key.isNullOrEmpty() || value == null) {
            return
        }

        val strValue = value.toString()
        when (key) {
            "Address" -> {
                consumerAddress.address = strValue
            }
            "Landmark" -> {
                consumerAddress.landmark = strValue
            }
            "UserLandmark" -> {
                consumerAddress.userLandmark = strValue
            }
            "City" -> {
                consumerAddress.city = strValue
            }
            "State" -> {
                consumerAddress.state = strValue
                // The id comes from the loaded states by case-insensitive name; it is 0 when the
                // name is unknown or no states are loaded.
                consumerAddress.stateId = getStateId(strValue)
            }
            "PinCode", "Zipcode" -> {
                consumerAddress.pincode = strValue
                consumerAddress.setZipcode(strValue)
            }
        }
    }

    /**
     * Only when State is mandatory is stateId recomputed from the state name; an unknown name
     * gives 0 and the placeholder gives -1, and both fail. Otherwise it returns true without
     * touching stateId.
     */
    fun validateState(address: ConsumerAddress): Boolean {
        if (isStateMandatory()) {
            address.stateId = getStateId(address.state)
            return address.stateId > 0
        }
        return true
    }

    fun showAddressDialog(landmark: String?, address: String?) {
        if (addressDialog?.isShowing == true) addressDialog?.dismiss()
        val bottomSheetInfo = BottomSheetInfo()
        // The description stays empty whenever landmark is empty, even if address has text;
        // landmark "Park" with address "12 Main" gives the address label, ":  Park", a blank line,
        // then "12 Main".
        bottomSheetInfo.description = if (landmark.isNullOrEmpty()) "" else context?.getString(R.string.address) + ":  " + landmark + "\n\n" + address
        bottomSheetInfo.negativeLabel = context?.getString(R.string.okay)
        // Throws if the presenter was built with a null context.
        addressDialog = AppHelper.createBottomSheet(context!!, null, bottomSheetInfo, false, object : DiagnosisBottomSheet.ClickListener {
            override fun onClickLeft(newObject: Any) {
                addressDialog?.dismiss()
            }

            override fun onClickRight(newObject: Any) {
                //Not in use
            }
        })
        addressDialog?.show()
        // Made non-cancelable after showing, so the back key cannot close it and only the left
        // button dismisses it.
        addressDialog?.setCancelable(false)
    }

    /**
     * Asks for the configured country only, with its config; extras travel to the callbacks and on
     * to responseListener.
     */
    fun fetchCountries(extras: HashMap<String, Any>?) {
        val params = HashMap<String, Any>()
        params["specificCountryID"] = AppConfigHelper.getCountryId()
        params["countryConfig"] = true
        showProgress()
        if (schedulerProvider !== null) {
            RequestSubscriber.subscribeRequest(API_FETCH_COUNTRIES, remoteDataSource?.getCountries(params), schedulerProvider, this, extras)
        }
    }

    /**
     * Fields are sorted by ascending addressPreviewOrder and only displayed fields with an order
     * of 0 or more contribute; non-empty values are joined with ", ". For example, Address, City
     * and PinCode at orders 0, 1 and 2 holding "12 Main", "" and "560001" give "12 Main, 560001".
     */
    fun getAddressPreview(address: ConsumerAddress?): String {
        val sortedFields = addressFields?.sortedWith(AddressPreviewComparator)
        var landMarkFetched = false
        var formattedAddress = ""
        if (sortedFields != null) {
            for (field in sortedFields) {
                if (field?.addressPreviewOrder != null && field.addressPreviewOrder!! > -1 && field.display == true) {
                    val fieldValue: String?
                    // Landmark and user landmark fill a single slot; the user landmark wins when set
                    if (field.keyName == "UserLandmark" || field.keyName == "Landmark") {
                        if (!landMarkFetched) {
                            landMarkFetched = true
                            fieldValue = if (address?.userLandmark.isNullOrEmpty()) address?.landmark else address?.userLandmark
                        } else fieldValue = getAddressValue(address, field.keyName)
                    } else {
                        fieldValue = getAddressValue(address, field.keyName)
                    }
                    if (!fieldValue.isNullOrEmpty()) formattedAddress = if (formattedAddress.isEmpty()) "$fieldValue" else "$formattedAddress, $fieldValue"
                }
            }
        }

        // When the config yields nothing, a fixed order is used: address, landmark, city, state,
        // then postcode.
        if (formattedAddress.isEmpty()) {
            formattedAddress = buildString {
                if (address != null) {
                    appendIfNotEmpty(this, address.address)
                    appendIfNotEmpty(this, address.landmark)
                    appendIfNotEmpty(this, address.city)
                    appendIfNotEmpty(this, address.state)
                    appendIfNotEmpty(this, address.postcode)
                }
            }
        }

        return formattedAddress
    }

    /**
     * A separator is added only before a second or later value, so the result never starts with ",
     * ".
     */
    private fun appendIfNotEmpty(stringBuilder: StringBuilder, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(value)
        }
    }

    fun getRequestAddress(request: ConsumerServiceRequest?): String {
        // A null zipcode becomes 0 before the values are wrapped for the shared preview logic.
        val consumerAddress = ConsumerAddress(request?.address, request?.landmark, request?.pinCode, request?.city, request?.state, request?.userLandmark, request?.zipcode ?: 0)
        return getAddressPreview(consumerAddress)
    }

    fun getDetailsAddress(request: RequestDetails?): String {
        // Unlike getRequestAddress, three of the values are passed as empty strings, and the Long
        // zipcode is narrowed with toInt.
        val consumerAddress = ConsumerAddress(request?.address, request?.landmark, request?.pinCode, "", "", "", (request?.zipcode ?: 0L).toInt())
        return getAddressPreview(consumerAddress)
    }

    /**
     * With a non-empty cache, responseListener is told at once and no progress is shown; otherwise
     * the network result reaches the same listener call through handleStatesResponse.
     */
    fun fetchStates(extras: HashMap<String, Any>?) {
        if (states.isNullOrEmpty()) {
            showProgress()
            RequestSubscriber.subscribeRequest(API_GET_STATE_CODES, remoteDataSource?.stateCodes, schedulerProvider, this, extras)
        } else requestStateCodes(extras)
    }

    /**
     * Returns the stored spelling of a case-insensitive match, or null when there is none.
     */
    fun getStateName(name: String?): String? {
        return states?.find { it?.state.equals(name, true) }?.state
    }

    /**
     * Gives 0 for a null or unknown name and -1 for the placeholder, so callers treat only
     * positive ids as real states.
     */
    fun getStateId(name: String?): Int {
        return states?.find { name?.equals(it?.state, true) == true }?.stateID ?: 0
    }

    /**
     * States with null or empty names are skipped, so positions in this list can differ from
     * positions in states.
     */
    fun getStateNames(): ArrayList<String> {
        val stateName = ArrayList<String>()
        states?.forEach { state ->
            if (state?.state?.isNotEmpty() == true) stateName.add(state.state)
        }
        return stateName
    }

    /**
     * Matching is case-sensitive: "NUMBER" maps to "Number", but "number" falls through to "Text".
     */
    fun getFieldType(regexFunc: String?): String {
        if (regexFunc.isNullOrEmpty()) return "Text"
        return when (regexFunc) {
            "NUMERIC", "NUMBER" -> "Number"
            "AutoComplete" -> "AutoComplete"
            "ALPHANUMERIC" -> "AlphaNumeric"
            else -> "Text"
        }
    }

    private fun showStateError() {
        showToastMessage(context?.getString(R.string.something_went_wrong), true)
    }

    /**
     * Sends only the request name and extras; it does nothing when responseListener is unset.
     */
    private fun requestStateCodes(extras: HashMap<String, Any>?) {
        responseListener?.onResult(API_GET_STATE_CODES, extras)
    }

    /**
     * Locality is preferred, with subAdminArea as the fallback; a null address gives "".
     */
    fun getCityFromAddress(address: Address?): String? {
        if (address == null) return ""
        return if (!address.locality.isNullOrEmpty()) address.locality else address.subAdminArea
    }

    /**
     * Returns null unless the states are loaded and the admin area matches one by name.
     */
    fun getStateFromAddress(address: Address?): String? {
        return getStateName(if (address == null) "" else address.adminArea)
    }

    /**
     * A named TypeToken subclass keeps the generic element type so Gson can read the JSON into a
     * list of AddressField.
     */
    private class AddressFieldListToken : TypeToken<ArrayList<AddressField>>()
    /**
     * Used when the countries request fails or yields no fields; the state codes are still
     * requested, and addressFields becomes null without a context.
     */
    private fun loadDefaultAddressFields(extras: HashMap<String, Any>?) {
        RequestSubscriber.subscribeRequest(API_GET_STATE_CODES, remoteDataSource?.stateCodes, schedulerProvider, this, extras)
        addressFields = if (context != null) getJsonFromRawResource(context, R.raw.address_config, AddressFieldListToken().type) as ArrayList<AddressField?>? else null
    }

    /**
     * addressFields is replaced only by a non-empty cached list; a NullPointerException while
     * reading the cache is logged and leaves it unchanged.
     */
    private fun loadCountryConfig() {
        try {
            val countryWrapper = preferences?.getObject(COUNTRY_WRAPPER_PREFERENCE_KEY, CountryWrapper::class.java)
            if (countryWrapper != null) {
                if (countryWrapper.countries != null && countryWrapper.countries?.isNotEmpty() == true) {
                    val addressFields = countryWrapper.countries?.get(0)?.countryConfig?.addressFields
                    if (addressFields != null) {
                        if (addressFields.isNotEmpty()) {
                            this.addressFields = addressFields
                        }
                    }
                }
            }
        } catch (e: NullPointerException) {
            Logger.d("country data not available")
        }
    }

    /**
     * Acts only when the constructor's context implements BaseView; the view property is not used
     * here.
     */
    override fun onSessionExpired() {
        if (context is BaseView) {
            context.accessTokenExpired()
        }
    }

    override fun deleteSubscriberOnComplete(requestName: String?, apiSubscriber: Disposable?) {}
    /**
     * Progress is hidden before routing, for every request name.
     */
    override fun onSuccess(requestName: String?, response: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        hideProgress()
        when (requestName) {
            API_FETCH_COUNTRIES -> handleCountriesResponse(response, extras)
            API_GET_STATE_CODES -> {
                // The unchecked cast relies on the state-codes request returning a list of State.
                handleStatesResponse(response as AlrelioResponse<ArrayList<State?>?>?, extras)
            }
            API_VALIDATE_ADDRESS -> {
                // false means the address passed validation; on this path extras is the params map
                // built in validateAddress, so it also carries the ConsumerAddress.
                extras?.put(KEY_ADDRESS_VALIDATION_FAILED, false)
                responseListener?.onResult(API_VALIDATE_ADDRESS, extras)
            }
        }
    }

    override fun onFailure(requestName: String?, response: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        hideProgress()
        when (requestName) {
            API_FETCH_COUNTRIES -> loadDefaultAddressFields(extras)
            API_GET_STATE_CODES -> {
                // The caller's responseListener is not called here, so only the toast reports this
                // failure.
                showStateError()
            }
            API_VALIDATE_ADDRESS -> {
                extras?.put(KEY_ADDRESS_VALIDATION_FAILED, true)
                responseListener?.onResult(API_VALIDATE_ADDRESS, extras)
            }
        }
    }

    override fun onError(requestName: String?, throwable: Throwable?, extras: HashMap<String, Any>?) {
        hideProgress()
        when (requestName) {
            API_FETCH_COUNTRIES -> loadDefaultAddressFields(extras)
            API_GET_STATE_CODES -> showStateError()
            API_VALIDATE_ADDRESS -> {
                extras?.put(KEY_ADDRESS_VALIDATION_FAILED, true)
                responseListener?.onResult(API_VALIDATE_ADDRESS, extras)
            }
        }
    }

    private fun handleCountriesResponse(response: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        if (response != null && response.data != null && response.data is CountryWrapper) {
            val countryWrapper = response.data as CountryWrapper
            // An empty countries list gives no country, so the fallback below loads the bundled
            // fields; only the first country's config is used.
            val country = countryWrapper.countries?.firstOrNull()
            val countryConfig = country?.countryConfig
            addressFields = countryConfig?.addressFields
            // Cached so that loadCountryConfig in a later presenter can reuse these fields.
            preferences?.putObject(COUNTRY_WRAPPER_PREFERENCE_KEY, countryWrapper)
            // Any of these four values may be null when the response lacks them.
            AppPrefs.put(HAWK_HAWK_DATE_FORMAT, countryConfig?.dateFormat?.default)
            AppPrefs.put(HAWK_HAWK_CURRENCY_CODE, country?.CurrencyCode)
            AppPrefs.put(HAWK_HAWK_LOCALE, countryConfig?.Locale?.default)
            AppPrefs.put(HAWK_HAWK_COUNTRY_CODE, country?.CountryCode)
            // States are requested after the country settings are stored, whatever the field list
            // holds.
            RequestSubscriber.subscribeRequest(API_GET_STATE_CODES, remoteDataSource?.stateCodes, schedulerProvider, this, extras)
            if (addressFields.isNullOrEmpty()) loadDefaultAddressFields(extras)
        } else loadDefaultAddressFields(extras)
    }

    /**
     * A null data list is treated as a failure and shows the generic error.
     */
    private fun handleStatesResponse(response: AlrelioResponse<ArrayList<State?>?>?, extras: HashMap<String, Any>?) {
        val fetchedStates = response?.data
        if (fetchedStates !== null) {
            states = fetchedStates
            // The placeholder goes into the fetched list itself, and the list is cached with it.
            states?.add(0, State(context?.getString(R.string.select_location), -1))
            preferences?.putList(PREF_STATES, states)
            requestStateCodes(extras)
        } else showStateError()
    }

    /**
     * Does nothing when view is unset.
     */
    fun showToastMessage(message: String?, error: Boolean) {
        view?.showToastMessage(message, error)
    }

    private fun showProgress() {
        view?.showProgress()
    }

    private fun hideProgress() {
        view?.hideProgress()
    }

    /**
     * One entry per displayed field, in config order; fields with a blank key or a key equal to
     * "Landmark" in any case are skipped, but UserLandmark is kept.
     */
    fun getDeviceDetailFields(context: Context, consumerAddress: ConsumerAddress?, hasClaimUsed: Boolean): ArrayList<DeviceDetailField> {
        val deviceDetailFields: ArrayList<DeviceDetailField> = ArrayList<DeviceDetailField>()
        if (addressFields == null) return deviceDetailFields
        for (i in addressFields?.indices!!) {
            val addressField = addressFields?.get(i)
            if (addressField?.keyName.isNullOrEmpty() || addressField?.keyName.equals("Landmark", true)) continue
            if (addressField?.display != true) continue
            var deviceDetailField = DeviceDetailField()
            deviceDetailField.field = addressField?.keyName
            deviceDetailField.value = getAddressValue(consumerAddress, addressField?.keyName)
            // The if-expression is the right operand of +, so label "City" that is not mandatory
            // becomes "City" plus a space plus the optional string.
            deviceDetailField.displayText = addressField?.label + if (addressField?.mandatory == true) "" else " " + context.getString(R.string.optional)
            deviceDetailField.placeHolderText = ""
            deviceDetailField.type = getFieldType(addressField?.regexFunc)
            // Uses the value just read, so a filled mandatory State, PinCode or Zipcode becomes
            // read-only once hasClaimUsed is true.
            deviceDetailField.isEditable = isFieldEditable(deviceDetailField.value, addressField, hasClaimUsed)
            // A null mandatory flag counts as optional, as in the label above.
            deviceDetailField.isMandatory = addressField?.mandatory == true
            deviceDetailField.validationErrorMsg = context.getString(getInvalidMessageRes(addressField?.keyName))
            // A missing display order becomes 1.
            deviceDetailField.displayOrder = if (addressField?.displayOrder == null) 1 else addressField.displayOrder!!
            deviceDetailField.displayCharLength = isMultiLineField(addressField)
            // A fixed length wins; inputLength is used only when length is null and inputLength is
            // positive, otherwise maxInputLength keeps its default.
            if (addressField?.length != null) {
                deviceDetailField.validLength = addressField.length
            } else if (addressField?.inputLength != null && addressField.inputLength!! > 0) {
                deviceDetailField.maxInputLength = addressField.inputLength!!
            }
            deviceDetailFields.add(deviceDetailField)
        }
        return deviceDetailFields
    }

    private fun isMultiLineField(addressField: AddressField?): Boolean {
        return addressField?.keyName == "UserLandmark" ||
                addressField?.keyName == "Address"
    }

    /**
     * The ConsumerAddress is sent as extras so that onResult gets it back together with the
     * validation flag.
     */
    fun validateAddress(consumerAddress: ConsumerAddress, consumerDetailInfoFields: ArrayList<PlanPurchaseConsumerAddressParams>?) {
        showProgress()
        val addressParams = HashMap<String, Any>()
        addressParams["CountryID"] = AppConfigHelper.getCountryId()
        addressParams["CountryCode"] = AppConfigHelper.getCountryCode()

        val addressValues = HashMap<String, Any?>()
        // The map returned here is what the server receives as "Address".
        val address = AppHelper.putPaymentAddressHashMap(consumerDetailInfoFields, consumerAddress, addressValues)
        addressParams["Address"] = address

        val params = HashMap<String, Any?>()
        params["ConsumerAddress"] = consumerAddress
        if (schedulerProvider !== null) RequestSubscriber.subscribeRequest(API_VALIDATE_ADDRESS, remoteDataSource?.validateAddress(addressParams), schedulerProvider!!, this, params)
    }

    /**
     * PinCode and Zipcode both read postcode; an unknown or blank key gives "", which adds nothing
     * to a preview.
     */
    private fun getAddressValue(address: ConsumerAddress?, keyName: String?): String? {
        if (keyName.isNullOrEmpty()) return ""
        return when (keyName) {
            "Landmark" -> address?.landmark
            "UserLandmark" -> address?.userLandmark
            "City" -> address?.city
            "State" -> address?.state
            "PinCode", "Zipcode" -> address?.postcode
            "Address" -> address?.address
            else -> ""
        }
    }

    /**
     * Blank or unknown keys fall back to the generic error message.
     */
    private fun getInvalidMessageRes(keyName: String?): Int {
        if (keyName.isNullOrEmpty()) return R.string.something_went_wrong
        return when (keyName) {
            "Landmark" -> R.string.landmark_notValid
            "UserLandmark" -> R.string.user_landmark_notValid
            "City" -> R.string.city_notValid
            "State" -> R.string.state_notValid
            "PinCode", "Zipcode" -> R.string.pincode_notValid
            "Address" -> R.string.address_notValid
            else -> R.string.something_went_wrong
        }
    }

    /**
     * An empty value is always editable; otherwise only a State, PinCode or Zipcode field that is
     * mandatory is locked, and then only when hasClaimUsed is true.
     */
    private fun isFieldEditable(value: String?, addressField: AddressField?, hasClaimUsed: Boolean): Boolean {
        if (value.isNullOrEmpty()) return true
        return !((addressField?.keyName == "State" ||
                addressField?.keyName == "PinCode" ||
                addressField?.keyName == "Zipcode") &&
                addressField?.mandatory == true && hasClaimUsed)
    }

    /**
     * The request names route the callbacks, and the other keys name preference and AppPrefs
     * entries.
     */
    companion object {
        private const val API_GET_STATE_CODES = "getStateCodes"
        private const val API_VALIDATE_ADDRESS = "validate_address"
        private const val API_FETCH_COUNTRIES = "fetchCountries"
        private const val PREF_STATES = "states"
        private const val COUNTRY_WRAPPER_PREFERENCE_KEY = "countryWrapper"
        private const val KEY_ADDRESS_VALIDATION_FAILED = "address_validation_failed"
        private const val HAWK_HAWK_DATE_FORMAT = "hawk_date_format"
        private const val HAWK_HAWK_CURRENCY_CODE = "hawk_currency_code"
        private const val HAWK_HAWK_LOCALE = "hawk_locale"
        private const val HAWK_HAWK_COUNTRY_CODE = "hawk_country_code"
    }

    // Orders fields by their address preview position
    private object AddressPreviewComparator : Comparator<AddressField?> {
        override fun compare(field1: AddressField?, field2: AddressField?): Int {
            // getAddressPreview passes every configured field to this comparator, including ones
            // its loop later skips for a null or negative order; a null order sorts as -1.
            val o1 = field1?.addressPreviewOrder ?: -1
            val o2 = field2?.addressPreviewOrder ?: -1
            // Sorts in ascending order; equal orders return 0, and because sortedWith is stable,
            // tied fields keep their config order.
            return if (o1 > o2) 1 else if (o1 < o2) -1 else 0
        }
    }
}
