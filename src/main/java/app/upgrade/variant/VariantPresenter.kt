/*
 * Loads a product model's variant data and turns it into color and memory choices for a
 * VariantView. fetchModelDetails shows progress and sends a request tagged "getModelDetails"
 * through RequestSubscriber. The result comes back to onSuccess, onFailure or onError, and each of
 * these hides the progress. onModelDetailsLoaded builds the color options, the storage-and-RAM
 * options and a map from joined option key to VariantDetails. It then picks the default selection
 * before handing everything to the view.
 */
package app.upgrade.variant

import android.content.Context
import mvp.BaseView
import com.alrelio.kaspersky.welratia.R
import app.config.RequestSubscriber
import app.api.RemoteDataSource
import app.di.module.ConsumerSchedulerProvider
import alrelio.android.consumer.insurance.models.SoldPlan
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantDetails
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantOptionHolder
import alrelio.android.consumer.webservice.model.AlrelioResponse
import mvp.BasePresenter as ServicePresenter
import variantdata.VariantSummary as ModelDetails
import variantselection.VariantView

class VariantPresenter(
    alrelioRepository: RemoteDataSource,
    schedulerProvider: ConsumerSchedulerProvider,
    baseView: BaseView,
    context: Context
) : ServicePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * The constructor casts baseView, so the view passed in must also implement VariantView or
     * construction throws ClassCastException.
     */
    private val view = baseView as VariantView

    fun requestModelDetails(consumerProductId: Int, id: Long, isScreenDamaged: Boolean, planId: Int, soldPlan: SoldPlan?) {
        fetchModelDetails(consumerProductId, id, isScreenDamaged, planId, soldPlan)
    }

    /**
     * Only the getModelDetails tag is dispatched; a result with any other tag just hides progress.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view.hideProgress()
        when (callTag) {
            "getModelDetails" -> onModelDetailsLoaded(response as AlrelioResponse<ModelDetails>?)
        }
    }

    override fun onError(s: String?, e: Throwable?, map: HashMap<String, Any>?) {
        super.onError(s, e, map)
        showErrorMessage(true, null)
    }

    /**
     * Any exception thrown while showing the toast is caught and dropped, so failure handling
     * itself never throws.
     */
    override fun onFailure(callTag: String, response: AlrelioResponse<*>, map: HashMap<String, Any>?) {
        view.hideProgress()
        try {
            showGenericError()
        } catch (ex: Exception) {

        }
    }

    private fun onModelDetailsLoaded(response: AlrelioResponse<ModelDetails>?) {
        // A null response or null data returns without touching the view; onSuccess has already
        // hidden the progress.
        val modelDetail = response?.data ?: return
        val colorOptions = modelDetail.variants
        // show hex codes only when every color option has one
        val useHexCode = colorOptions?.let { it.all { !it.id.isNullOrEmpty() } } ?: false
        val colorList = colorOptions?.let { it.map { VariantOptionHolder(if (useHexCode) it.id else it.name, 0) } }
        val variantDetails: HashMap<String, VariantDetails> = HashMap()
        modelDetail.variantDetails?.filterNotNull()?.forEach {
            // Each VariantDetails is keyed by its option values joined with "+", e.g. ["#000000",
            // "64GB", "4GB"] becomes "#000000+64GB+4GB". A null values list yields a null key, and
            // that entry is skipped. When two entries share a key, the later one overwrites the
            // earlier.
            val name = it.variants.joinVariantKey()
            if (!name.isNullOrEmpty()) {
                variantDetails[name] = it
            }
        }
        // Each non-empty storage value is combined with each non-empty RAM value, e.g. storage
        // [64GB, 128GB] and RAM [4GB] give 64GB+4GB and 128GB+4GB. With no RAM list, storage
        // values stand alone. With no storage list, the raw RAM list is used. With neither, the
        // result is empty, and a RAM list whose values are all empty also yields no options.
        val compositMemoryOptions = modelDetail.storage?.let {
            it.filter { !it.isNullOrEmpty() }.map { storage ->
                val ramCombinations = modelDetail.ram?.let {
                    it.filter { !it.isNullOrEmpty() }.map {
                        "$storage+$it"
                    }
                } ?: listOf(storage)
                ramCombinations
            }.flatten().map { VariantOptionHolder(it, 0) }
        } ?: modelDetail.ram?.map { VariantOptionHolder(it, 0) } ?: listOf()

        // memory options that have a matching variant, per color
        val availableMemoryForColor = mutableMapOf<VariantOptionHolder, List<VariantOptionHolder>>()
        colorList?.forEach {
            val selectedColor = it
            // A memory option is kept for a color only when the two string forms joined with "+"
            // form a key present in variantDetails.
            availableMemoryForColor.put(selectedColor, compositMemoryOptions.filter { variantDetails.containsKey(listOf(selectedColor.toString(), it.toString()).joinVariantKey()) })
        }
        // Colors left with no memory option are dropped, so the view receives only colors that can
        // be selected.
        val filteredOptions = availableMemoryForColor.filter { !it.value.isEmpty() }.toMap()
        // the selected variant's option values are its color, then its memory (storage and RAM)
        val defaultColor = colorList?.firstOrNull {
            it.toString() == modelDetail.selectedVariant?.variants?.firstOrNull()
        }
        // When there is no selected variant, the key is null and no memory option matches.
        var defaultMemory = compositMemoryOptions.firstOrNull {
            it.toString() == modelDetail.selectedVariant?.variants?.drop(1).joinVariantKey()
        }
        val pair = defaultColor?.let { filteredOptions[defaultColor] }
        // If the default memory is not offered for the default color, the first memory listed for
        // that color replaces it. pair is never empty, because filteredOptions keeps only
        // non-empty lists.
        if (pair != null && !pair.contains(defaultMemory)) {
            defaultMemory = pair[0]
        }
        view.setSelectedVariants(defaultColor, defaultMemory)
        view.showVariants(filteredOptions, variantDetails, modelDetail)
    }

    fun fetchModelDetails(consumerProductId: Int, id: Long, isScreenDamaged: Boolean, planId: Int, soldPlan: SoldPlan?) {
        view.showProgress()
        val map = hashMapOf<String, Any>()
        map["ConsumerProductID"] = consumerProductId
        map["id"] = id
        map["IsScreenDamaged"] = isScreenDamaged
        map["PlanID"] = planId
        // SoldPlan is added to the request map only when it is non-null.
        soldPlan?.let { map["SoldPlan"] = soldPlan }

        // The tag string must match the case in onSuccess for the result to reach
        // onModelDetailsLoaded.
        val disposable = RequestSubscriber.subscribeWithListener("getModelDetails",
                alrelioRepository.getModelDetails(map), schedulerProvider, this, disposables)
        disposables.add(disposable)
    }

    private fun showErrorMessage(b: Boolean, message: String?) {
        view.hideProgress()
        if (b) {
            // A null or empty message falls back to the something_went_wrong string; onError
            // passes null, so it always shows the generic text.
            view.showToastMessage(if (message.isNullOrEmpty()) context.getString(R.string.something_went_wrong) else message!!, true)
        }
    }

    private fun showGenericError() {
        view.showToastMessage(context.getString(R.string.something_went_wrong), true)
    }

}

/**
 * A null list gives a null key, and any null element is written as the text "null" in the joined
 * string.
 */
private fun List<String?>?.joinVariantKey(): String? {
    return this?.joinToString("+")
}
