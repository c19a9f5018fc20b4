/*
 * Stateless helpers that query and update plan data for the purchase and activation screens. Most
 * take nullable lists of plan groups, plan details or enrollments and return a filtered list, the
 * first match or a flag, treating null input as empty, absent or false. Many group-level checks
 * flatten groups into their plans through getAllPlanDetails. The diagnostic checks for groups
 * first pick one plan with getDetailWithDiagnostics and judge only that plan. Several methods
 * change the objects they are given in place, and a few touch shared state: the default consumer
 * product, its saved purchase date, the stored plan groups, and navigation that starts a screen
 * and finishes the calling activity.
 */
package app.config

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import prefs.AppPrefs
import app.config.FeatureFlags
import logging.Logger
import preferences.ServifyPreferences
import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.common.webView.WebViewActivity
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.EnrollmentPlanDetail
import alrelio.android.consumer.data.models.PaymentPurchaseResponse
import alrelio.android.consumer.data.models.RequiredPaymentParams
import alrelio.android.consumer.insurance.models.ActivationCode
import alrelio.android.consumer.insurance.models.ActivationInfo
import alrelio.android.consumer.insurance.models.PlanDetail
import alrelio.android.consumer.insurance.models.PlanDocument
import alrelio.android.consumer.insurance.models.PlanGroup
import alrelio.android.consumer.insurance.models.PlanPriceModel
import alrelio.android.consumer.insurance.models.PlanTypeWrapper
import alrelio.android.consumer.insurance.models.SoldPlan
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity
import alrelio.android.consumer.payment.util.getExtra
import alrelio.base.sdk.util.Optional
import com.alrelio.kaspersky.welratia.R

object PlanUtils {
    /**
     * Keeps only enrollments whose status is exactly 10. The result is always a new list; a null
     * or empty input gives an empty one, and null entries never match.
     */
    @JvmStatic
    fun getEnrollmentsWithStatusTen(list: ArrayList<EnrollmentPlanDetail?>?): ArrayList<EnrollmentPlanDetail?> {
        val result = ArrayList<EnrollmentPlanDetail?>()
        if (!list.isNullOrEmpty()) {
            result.addAll(list.filter { it?.status == 10 })
        }
        return result
    }

    /**
     * True only when the purchase diagnostics list has exactly one entry and it equals TDDTest
     * ignoring case. TDDTest together with any other test gives false.
     */
    @JvmStatic
    fun isOnlyTddTestRequired(detail: PlanDetail?): Boolean {
        val list = detail?.planConfig?.requiredDiagnosticTestsForPurchase
        return list != null && list.size == 1 && list[0].equals("TDDTest", true)
    }

    /**
     * Collects closed enrollments: status -4, 3 or 4, or status 1 with a group sold plan status of
     * -3. Status 1 with a group status of null, 1 or -5 goes to getEnrollmentsWithActiveStatus
     * instead, so status 1 with any other group status lands in neither list. Null entries never
     * match because each comparison goes through a safe call.
     */
    @JvmStatic
    fun getEnrollmentsWithClosedStatus(list: ArrayList<EnrollmentPlanDetail?>?): ArrayList<EnrollmentPlanDetail?> {
        val result = ArrayList<EnrollmentPlanDetail?>()
        if (!list.isNullOrEmpty()) {
            result.addAll(list.filter {
                (it?.status == 1 && it.groupSoldPlanStatus != null && it.groupSoldPlanStatus == -3)
                        || it?.status == -4
                        || it?.status == 3
                        || it?.status == 4
            })
        }
        return result
    }

    /**
     * Looks only at groups with groupStatus -2 and returns the first that holds at least one
     * complimentary plan. A group whose plan list is null is skipped.
     */
    @JvmStatic
    fun getComplimentaryPendingGroup(list: List<PlanGroup>?): PlanGroup? {
        return list?.filter { it.groupStatus == -2 }
            ?.firstOrNull { group ->
                group.planObject?.any { detail: PlanDetail? -> detail?.planConfig?.isComplimentary ?: false } ?: false
            }
    }

    /**
     * Returns false whenever exactly one test is required, even if that test is MirrorTest;
     * isOnlyMirrorTestRequired covers that case. Example: MirrorTest alone gives false, TDDTest
     * plus MirrorTest gives true, and no list gives false.
     */
    @JvmStatic
    fun isMirrorTestAmongRequired(detail: PlanDetail?): Boolean {
        val required = detail?.planConfig?.requiredDiagnosticTestsForPurchase
        if (required != null && required.size == 1) return false
        return detail?.planConfig?.requiredDiagnosticTestsForPurchase?.contains("MirrorTest") ?: false
    }

    /**
     * Returns the first plan that is complimentary and also allows plan creation. A null
     * isAllowPlanCreation counts as not allowed.
     */
    @JvmStatic
    fun findComplimentaryCreatablePlan(list: List<PlanDetail>?): PlanDetail? {
        return list?.firstOrNull {
            (it.planConfig?.isComplimentary ?: false) && it.isAllowPlanCreation == true
        }
    }

    /**
     * A null detail or status maps to -100 through getStatusOrDefault. That value is not among -2,
     * 0 and 2, so the result is false.
     */
    @JvmStatic
    fun isPlanStatusEligible(detail: PlanDetail?): Boolean {
        val status = getStatusOrDefault(detail)
        return status == -2 || status == 0 || status == 2
    }

    /**
     * Returns the first complimentary plan of a single group, or null when the group or its plan
     * list is null.
     */
    @JvmStatic
    fun getComplimentaryPlan(planGroup: PlanGroup?): PlanDetail? {
        return planGroup?.planObject?.firstOrNull { detail: PlanDetail? ->
            detail?.planConfig?.isComplimentary ?: false
        }
    }

    /**
     * Applies the same test as findComplimentaryCreatablePlan, but over the plans of all groups in
     * list order.
     */
    @JvmStatic
    fun getComplimentaryCreatablePlanOfGroups(list: List<PlanGroup>?): PlanDetail? {
        return getAllPlanDetails(list).firstOrNull {
            it.isAllowPlanCreation == true && (it.planConfig?.isComplimentary ?: false)
        }
    }

    @JvmStatic
    fun getCustomizablePlan(planGroup: PlanGroup?): PlanDetail? {
        return planGroup?.planObject?.firstOrNull { it.planConfig?.isPlanCustomizable ?: false }
    }

    /**
     * Returns the first group of the customizable set built by getGroupsByCustomizable, or null
     * when no group has a customizable plan.
     */
    @JvmStatic
    fun getFirstCustomizableGroup(list: List<PlanGroup>?): PlanGroup? {
        val groups = getGroupsByCustomizable(list, true)
        return if (groups.isNotEmpty()) groups.firstOrNull() else null
    }

    /**
     * A plan counts as available unless its repairs are used up and its type is not Protect.
     * Missing counts read as 0, so a plan with neither count set is treated as used up. Example: 2
     * allowed, 2 used, type Secure, status 3 gives false; the same plan with type Protect gives
     * true.
     */
    @JvmStatic
    fun isPlanAvailable(detail: PlanDetail?): Boolean {
        if (detail == null) return false
        val repairsAllowed = detail.noOfRepairsAllowed ?: 0
        // Once all repairs are used, only these statuses keep a non-Protect plan available
        if (repairsAllowed <= (detail.noOfRepairsUsed ?: 0) && detail.planType != "Protect") {
            val status = detail.status
            return status == 1 || status == -2 || status == 0 || status == 2
        }
        return true
    }

    /**
     * True when the group has a plan at status -2 that also allows purchase. hasPurchasableDetail
     * applies the same check.
     */
    @JvmStatic
    fun hasPurchasablePendingPlan(group: PlanGroup?): Boolean {
        return group?.planObject?.any {
            it.status == -2 && (it.planConfig?.isPurchasedAllowed ?: false)
        } ?: false
    }

    /**
     * Gathers the purchasable plans from every wrapper through the wrapper's own
     * getAllPlanDetails. A null wrapper, or one that returns null, adds nothing.
     */
    @JvmStatic
    fun getPurchasablePlanDetails(list: List<PlanTypeWrapper?>?): List<PlanDetail> {
        val result = ArrayList<PlanDetail>()
        list?.forEach { wrapper ->
            result.addAll(wrapper?.getAllPlanDetails()?.filter { it.planConfig?.isPurchasedAllowed ?: false } ?: emptyList())
        }
        return result
    }

    /**
     * Follows the same pattern as getEnrollmentsWithStatusTen, with status -5.
     */
    @JvmStatic
    fun getEnrollmentsWithStatusMinusFive(list: ArrayList<EnrollmentPlanDetail?>?): ArrayList<EnrollmentPlanDetail?> {
        val result = ArrayList<EnrollmentPlanDetail?>()
        if (!list.isNullOrEmpty()) {
            result.addAll(list.filter { it?.status == -5 })
        }
        return result
    }

    /**
     * Follows the same pattern as getEnrollmentsWithStatusTen, with status -3.
     */
    @JvmStatic
    fun getEnrollmentsWithStatusMinusThree(list: ArrayList<EnrollmentPlanDetail?>?): ArrayList<EnrollmentPlanDetail?> {
        val result = ArrayList<EnrollmentPlanDetail?>()
        if (!list.isNullOrEmpty()) {
            result.addAll(list.filter { it?.status == -3 })
        }
        return result
    }

    /**
     * Searches the purchase config's required fields for DeviceInvoice, ignoring case.
     * isDeviceInvoiceRequiredForActivation reads the activation field list instead.
     */
    @JvmStatic
    fun isDeviceInvoiceRequiredForPurchase(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.planPurchaseConfig?.requiredFieldsForPurchase?.any {
            it?.fieldName.equals("DeviceInvoice", true)
        } ?: false
    }

    /**
     * Takes the first plan of each group and skips groups whose plan list is null or empty. The
     * result can therefore be shorter than the input.
     */
    @JvmStatic
    fun getFirstPlanOfEachGroup(list: List<PlanGroup>?): List<PlanDetail> {
        return list?.filter { !it.planObject.isNullOrEmpty() }
            ?.map { it.planObject.first() }
            ?: emptyList()
    }

    /**
     * Checks the activation field list for DeviceInvoice, ignoring case.
     */
    @JvmStatic
    fun isDeviceInvoiceRequiredForActivation(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.requiredFieldsForActivation?.any {
            it?.fieldName.equals("DeviceInvoice", true)
        } ?: false
    }

    /**
     * Returns the ids of groups whose type equals planType exactly, case included. Ids come in
     * list order and repeats are kept.
     */
    @JvmStatic
    fun getGroupIdsOfType(planType: String, list: List<PlanGroup>?): List<Int> {
        return list?.filter { it.groupPlanType == planType }?.map { it.group } ?: emptyList()
    }

    /**
     * True when any activation field is named IBAN, ignoring case. A null field entry does not
     * match.
     */
    @JvmStatic
    fun isIbanRequired(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.requiredFieldsForActivation?.any {
            it?.fieldName.equals("IBAN", true)
        } ?: false
    }

    /**
     * Checks the purchase field list, not the activation list, for ConsumerAddress, ignoring case.
     */
    @JvmStatic
    fun isConsumerAddressRequired(detail: PlanDetail?): Boolean {
        val requiredFields = detail?.planConfig?.planPurchaseConfig?.requiredFieldsForPurchase
        return requiredFields?.any { it?.fieldName.equals("ConsumerAddress", true) } ?: false
    }

    /**
     * An absent or empty allow-list accepts every value, null included. Otherwise the value must
     * be non-null and present in the array. Example: null with 7 gives true, [1, 2] with 7 gives
     * false, and [1, 2] with null gives false.
     */
    @JvmStatic
    fun isValueAllowed(ints: IntArray?, integer: Int?): Boolean {
        if (ints == null || ints.isEmpty()) return true
        return integer != null && ints.any { it == integer }
    }

    /**
     * Reads the purchase result map and opens the next screen. Nothing happens when PlanArray is
     * missing or empty. The activated screen receives the whole plan list. The success screen
     * receives only the first plan, plus the group, product, purchase date and country from the
     * map, with country 0 when absent. Both branches finish the calling activity.
     */
    @JvmStatic
    fun openPurchaseResultPage(map: HashMap<String, Any?>?, baseActivity: BaseActivity) {
        val params = map.getExtra<Any>("PlanArray") as ArrayList<PlanDetail>?
        val s = map.getExtra<Any>("SoldPlan") as SoldPlan?
        if (!params.isNullOrEmpty()) {
            // If SoldPlan object is null then navigate to purchase successful page
            if (s != null) {
                // The new-task and clear-top flags are added so that screens above an existing
                // activated screen are removed.
                val intent = Intent(baseActivity, PlanActivatedActivity::class.java)
                intent.putParcelableArrayListExtra("PlanDetails", params)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                baseActivity.startActivity(intent)
                // The transition override applies to the start that was just made, so it must come
                // right after startActivity.
                baseActivity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
                baseActivity.finish()
            } else {
                val group = map.getExtra<Any>("planGroup") as PlanGroup?
                val selectedPlan = params[0]
                val selectedProduct = map.getExtra<Any>("ConsumerProduct") as ConsumerProduct?
                val dop = map.getExtra<Any>("DateOfPurchase") as String?
                val countryId = map.getExtra<Any>("CountryID") as Int?
                baseActivity.startActivity(PurchaseSuccessfulActivity.newPlanIntent(baseActivity, group,
                    selectedPlan, selectedProduct, dop, countryId ?: 0))
                baseActivity.finish()
            }
        }
    }

    /**
     * Returns the first non-empty invoice instructions among the plans, or an empty string when
     * there are none. getActivationCodeInstructions returns null in the same case.
     */
    @JvmStatic
    fun getInvoiceInstructions(list: List<PlanDetail>?): String {
        return list?.firstOrNull {
            !it.planConfig?.invoiceInstructions.isNullOrEmpty()
        }?.planConfig?.invoiceInstructions ?: ""
    }

    /**
     * Builds the account creation web address from the device banner name and the product name
     * with spaces removed. It opens that address in the web view screen and then finishes the
     * activity. The name falls back to the nested product's name when the top-level one is null or
     * empty. With no name at all it returns before any navigation or event. With notifyFinish it
     * also posts a finishActivity event.
     */
    @JvmStatic
    fun openAccountCreationPage(product: ConsumerProduct?, activity: AppCompatActivity?, notifyFinish: Boolean) {
        val deviceInfo = DeviceInfo.getInstance(activity)
        val bannerName = deviceInfo?.getBannerName()
        val productName = product?.productName
        val name = if (productName.isNullOrEmpty() && product?.product != null) product.product.productName
        else productName
        if (name.isNullOrEmpty()) return
        val urlStr = "https://m.bank.example/savings/?Source=Brand&Banner=App-" + bannerName + "&pubild=" +
                name.replace(" ", "")
        activity?.startActivity(WebViewActivity.createIntent(activity, urlStr, "", "Create Bank Account", true, true, true, false, false))
        activity?.finish()
        if (notifyFinish) {
            EventBus.post("finishActivity", true)
        }
    }

    /**
     * The compact flag takes priority over the new-layout flag, and with enabled false the result
     * is always 8. Example: new layout on, compact off and enabled gives 12; both flags on and
     * enabled gives 23.
     */
    @JvmStatic
    fun getLayoutValue(enabled: Boolean): Int {
        val layoutFlagValue = if (FeatureFlags.isNewLayout && enabled) 12 else 8
        return if (FeatureFlags.isCompactLayout && enabled) 23 else layoutFlagValue
    }

    /**
     * Changes only the first group whose id equals integer; a null id matches no group. Every plan
     * of that group receives the same diags list object, so a later change to that list shows in
     * all of those plans.
     */
    @JvmStatic
    fun setDiagnosticsOnGroups(planGroups: ArrayList<PlanGroup>?, diags: ArrayList<String>?, integer: Int?) {
        planGroups?.firstOrNull { it.group == integer }?.planObject?.forEach { detail ->
            detail.planConfig?.requiredDiagnosticTestsForPurchase = diags
        }
    }

    /**
     * Overwrites FEStatus on every non-null enrollment, and writes null when s is null.
     */
    @JvmStatic
    fun updateFEStatus(enrollmentPlanDetails: ArrayList<EnrollmentPlanDetail?>?, s: String?) {
        enrollmentPlanDetails?.forEach {
            it?.FEStatus = s
        }
    }

    /**
     * Matches the document type ignoring case. A null entry or a null type never matches, because
     * documentType is never null.
     */
    @JvmStatic
    fun getPlanDocument(list: ArrayList<PlanDocument?>?, documentType: String): PlanDocument? {
        return list?.firstOrNull { it?.planDocumentType.equals(documentType, true) }
    }

    /**
     * Blanks the activation code on each plan in place; getActivationCodes reads these codes.
     */
    @JvmStatic
    fun clearActivationCodes(planDetails: List<PlanDetail>?) {
        planDetails?.forEach {
            it.planActivationCode = ""
        }
    }

    /**
     * Returns the first group whose plan list contains the detail, using the list's contains
     * check. No match gives null.
     */
    @JvmStatic
    fun getGroupOfPlan(detail: PlanDetail?, list: List<PlanGroup>?): PlanGroup? {
        return list?.firstOrNull { it.planObject?.contains(detail) ?: false }
    }

    /**
     * Updates prices in place and returns the same list object. Each plan takes the first price
     * model with the same planID. A plan without one is reset to price 0.0, ids 0, an empty
     * currency code and a one-element price array holding null.
     */
    @JvmStatic
    fun updatePlanPrices(planGroups: ArrayList<PlanGroup>?, planPriceModels: ArrayList<PlanPriceModel>?): List<PlanGroup>? {
        planGroups?.forEach {
            it.planObject.forEach { planDetail ->
                val model = planPriceModels?.firstOrNull { model -> model.planID == planDetail.planID }
                updatePlanWithPrice(planDetail, model)
            }
        }
        return planGroups
    }

    /**
     * Drops groups whose type is Custom, ignoring case. Null entries are kept, because a null type
     * compares as unequal.
     */
    @JvmStatic
    fun getNonCustomGroups(list: ArrayList<PlanGroup?>?): List<PlanGroup?>? {
        return list?.filter { !it?.groupPlanType.equals("Custom", true) }
    }

    /**
     * Does nothing for a null detail. Otherwise it sets all five price fields, taking each from
     * the model or, if the model lacks it, from its default.
     */
    @JvmStatic
    fun updatePlanWithPrice(planDetail: PlanDetail?, planPriceModel: PlanPriceModel?) {
        planDetail?.run {
            planPrice = planPriceModel?.planPrice ?: 0.0
            planPriceID = planPriceModel?.planPriceID ?: 0
            currencyCode = planPriceModel?.CurrencyCode ?: ""
            currencyID = planPriceModel?.currencyID ?: 0
            planPriceArray = listOf(planPriceModel)
        }
    }

    /**
     * Returns every plan id in group order, with 0 for a missing id. getAllPlanIds gives the same
     * result for an ArrayList.
     */
    @JvmStatic
    fun getPlanIds(list: List<PlanGroup>?): List<Int> {
        return getAllPlanDetails(list).map { it.planID ?: 0 }
    }

    /**
     * Each non-null detail takes the SoldPlanID of the first response with the same planID. With
     * no match it is set to 0, so any earlier id is overwritten.
     */
    @JvmStatic
    fun updateSoldPlanIds(details: ArrayList<PlanDetail?>?, sold: List<PaymentPurchaseResponse?>?) {
        details?.forEach { detail ->
            if (detail == null) return@forEach
            val response = sold?.firstOrNull { it?.planID == detail.planID }
            detail.soldPlanID = response?.SoldPlanID ?: 0
        }
    }

    /**
     * Replaces the saved default product and device ids only when the current default is the
     * product being replaced, compared by consumerProductID. If any of the three products is null,
     * nothing changes.
     */
    @JvmStatic
    fun updateCurrentProduct(product: ConsumerProduct?, pref: ServifyPreferences?, previousProduct: ConsumerProduct?) {
        val cp = AlrelioApp.getDefaultProduct()
        if (cp != null && product != null && previousProduct != null
            && cp.consumerProductID == previousProduct.consumerProductID) {
            saveCurrentProduct(product)
            AppHelper.saveDeviceIds(product, pref)
        }
    }

    @JvmStatic
    fun getAllPlanIds(list: ArrayList<PlanGroup>?): List<Int> {
        return list?.map { it.planObject }?.flatten()?.map { it.planID ?: 0 } ?: emptyList()
    }

    /**
     * True when any plan in any group allows plan creation. A null flag counts as false.
     */
    @JvmStatic
    fun hasCreatablePlan(list: List<PlanGroup>?): Boolean {
        return list?.any { group ->
            group.planObject?.any { it.isAllowPlanCreation == true } ?: false
        } ?: false
    }

    /**
     * Throws NoSuchElementException when no plan matches, whereas the other finders here return
     * null.
     */
    @JvmStatic
    fun findPlanDetail(list: List<PlanGroup>?, predicate: (PlanDetail) -> Boolean): PlanDetail {
        return getAllPlanDetails(list).first(predicate)
    }

    /**
     * Sets the app's default product and copies its purchase date into preferences, storing an
     * empty string for a null product. updateDateOfPurchase and updateProductPurchaseCost call
     * this after editing the default product.
     */
    @JvmStatic
    fun saveCurrentProduct(consumerProduct: ConsumerProduct?) {
        AlrelioApp.setDefaultProduct(consumerProduct)
        AppPrefs.put("DateOfPurchase", if (consumerProduct == null) "" else consumerProduct.dateOfPurchase)
    }

    /**
     * True when any plan lists DateOfPurchase among its super group eligibility check fields.
     */
    @JvmStatic
    fun hasDateOfPurchaseCheckForGroups(list: List<PlanGroup>?): Boolean {
        return list?.any { group ->
            group.planObject?.any { detail: PlanDetail? ->
                detail?.planConfig?.superGroupEligibilityCheckFields?.contains("DateOfPurchase") ?: false
            } ?: false
        } ?: false
    }

    /**
     * Ignores a null or empty date. Otherwise it writes the date onto the current default product,
     * if there is one, and saves that product again.
     */
    @JvmStatic
    fun updateDateOfPurchase(s: String?) {
        if (s.isNullOrEmpty()) return
        val consumerProduct = AlrelioApp.getDefaultProduct()
        if (consumerProduct != null) {
            consumerProduct.dateOfPurchase = s
            saveCurrentProduct(consumerProduct)
        }
    }

    @JvmStatic
    fun isIbanRequiredForGroups(list: List<PlanGroup>?): Boolean {
        return list?.any { group ->
            group.planObject?.any { isIbanRequired(it) } ?: false
        } ?: false
    }

    @JvmStatic
    fun updateProductPurchaseCost(productPurchaseCost: String?) {
        if (productPurchaseCost.isNullOrEmpty()) return
        val cp = AlrelioApp.getDefaultProduct()
        if (cp != null) {
            try {
                cp.productPurchaseCost = Optional.orElse(productPurchaseCost, "0").get().toDouble()
                saveCurrentProduct(cp)
            } catch (e: NumberFormatException) {
                e.message?.let { Logger.e(e, it) }
            }
        }
    }

    /**
     * Unlike isDeviceInvoiceRequiredForActivation, this name match is case-sensitive, so a field
     * named deviceinvoice does not count.
     */
    @JvmStatic
    fun isDeviceInvoiceRequiredForGroups(list: List<PlanGroup>?): Boolean {
        val planDetails = getAllPlanDetails(list)
        return planDetails.any { detail ->
            detail.planConfig?.requiredFieldsForActivation?.any {
                it?.fieldName?.contentEquals("DeviceInvoice") ?: false
            } ?: false
        }
    }

    /**
     * Maps the plan type to a tab title resource, ignoring case. A null or unknown type gives -1.
     */
    @JvmStatic
    fun getPlanTypeTitle(s: String?): Int {
        return when (s?.lowercase()) {
            "Secure".lowercase() -> R.string.extended_warranty_tab
            "Protect".lowercase() -> R.string.protect_tab
            "Buyback".lowercase() -> R.string.buyback_tab
            "Custom".lowercase() -> R.string.custom_tab
            else -> -1
        }
    }

    /**
     * True when any plan lists ProductPurchaseCost among its super group eligibility check fields.
     */
    @JvmStatic
    fun hasPurchaseCostCheckForGroups(list: List<PlanGroup>?): Boolean {
        return list?.any { group ->
            group.planObject?.any {
                it.planConfig?.superGroupEligibilityCheckFields?.contains("ProductPurchaseCost") ?: false
            } ?: false
        } ?: false
    }

    /**
     * Returns the first plan, in group order, whose purchase diagnostics list is not empty. The
     * diagnostic checks for groups judge only this plan.
     */
    @JvmStatic
    fun getDetailWithDiagnostics(list: List<PlanGroup>?): PlanDetail? {
        return getAllPlanDetails(list)
            .firstOrNull { it.planConfig?.requiredDiagnosticTestsForPurchase?.size ?: 0 > 0 }
    }

    /**
     * Only the first group with a non-empty plan list decides the result, through its first plan;
     * later groups are never read. Example: if group one is empty and group two's first plan
     * requires validation, the result is true whatever group three says.
     */
    @JvmStatic
    fun isVoucherValidationRequiredForGroups(list: List<PlanGroup>?): Boolean {
        if (list.isNullOrEmpty()) return false
        for (group in list) {
            val planObject = group.planObject ?: continue
            if (planObject.isEmpty()) continue
            val detail: PlanDetail? = planObject.first()
            return detail?.planConfig?.requiresVoucherValidation ?: false
        }
        return false
    }

    /**
     * Flattens every group's plan list in order. A null input list gives an empty list.
     */
    @JvmStatic
    fun getAllPlanDetails(list: List<PlanGroup>?): List<PlanDetail> {
        return list?.map { it.planObject }?.flatten() ?: emptyList()
    }

    /**
     * Unlike isMirrorTestAmongRequiredForGroups, this checks every plan and is true even when
     * MirrorTest is the only required test.
     */
    @JvmStatic
    fun isMirrorTestRequired(list: List<PlanGroup>?): Boolean {
        return list?.any { group ->
            group.planObject?.any {
                it.planConfig?.requiredDiagnosticTestsForPurchase?.contains("MirrorTest") ?: false
            } ?: false
        } ?: false
    }

    /**
     * Applies the same flattening as getAllPlanDetails, but to an array of groups.
     */
    @JvmStatic
    fun getAllPlanDetailsOfArray(groups: Array<PlanGroup>?): List<PlanDetail> {
        return groups?.map { it.planObject }?.flatten() ?: emptyList()
    }

    /**
     * True when any plan has a PlanPurchaseDate eligibility check, as tested by
     * hasPlanPurchaseDateCheck.
     */
    @JvmStatic
    fun hasPlanPurchaseDateCheckForGroups(list: List<PlanGroup>?): Boolean {
        return list?.any { group ->
            group.planObject?.any { hasPlanPurchaseDateCheck(it) } ?: false
        } ?: false
    }

    /**
     * Returns every plan with a DateOfPurchase eligibility check, in group order.
     */
    @JvmStatic
    fun getPlansWithDateOfPurchaseCheck(list: List<PlanGroup>?): List<PlanDetail> {
        return getAllPlanDetails(list).filter {
            it.planConfig?.superGroupEligibilityCheckFields?.contains("DateOfPurchase") ?: false
        }
    }

    /**
     * Checks every plan for TDDTest, whether or not other tests are also required.
     */
    @JvmStatic
    fun isTddTestRequired(list: List<PlanGroup>?): Boolean {
        return list?.any { group ->
            group.planObject?.any {
                it.planConfig?.requiredDiagnosticTestsForPurchase?.contains("TDDTest") ?: false
            } ?: false
        } ?: false
    }

    /**
     * Returns the name of the first state whose code matches, or an empty string when the params,
     * the list or a match is missing.
     */
    @JvmStatic
    fun getStateName(params: RequiredPaymentParams?, stateCode: Int): String {
        return params?.states
            ?.firstOrNull { it.stateCode == stateCode }
            ?.state ?: ""
    }

    /**
     * True when any plan skips the eligibility check.
     */
    @JvmStatic
    fun isEligibilityCheckSkippedForGroups(list: List<PlanGroup>?): Boolean {
        return list?.any { group ->
            group.planObject?.any { detail: PlanDetail? ->
                detail?.planConfig?.skipEligibilityCheck ?: false
            } ?: false
        } ?: false
    }

    /**
     * Follows the same pattern as getEnrollmentsWithStatusTen, with status -6.
     */
    @JvmStatic
    fun getEnrollmentsWithStatusMinusSix(list: ArrayList<EnrollmentPlanDetail?>?): ArrayList<EnrollmentPlanDetail?> {
        val result = ArrayList<EnrollmentPlanDetail?>()
        if (!list.isNullOrEmpty()) {
            result.addAll(list.filter { it?.status == -6 })
        }
        return result
    }

    /**
     * True when any plan hides the device purchase date.
     */
    @JvmStatic
    fun isDevicePurchaseDateHidden(list: List<PlanGroup>?): Boolean {
        return list?.any { group ->
            group.planObject?.any { it.isHideDevicePurchaseDate } ?: false
        } ?: false
    }

    /**
     * Follows the same pattern as getEnrollmentsWithStatusTen, with status 5.
     */
    @JvmStatic
    fun getEnrollmentsWithStatusFive(list: ArrayList<EnrollmentPlanDetail?>?): ArrayList<EnrollmentPlanDetail?> {
        val result = ArrayList<EnrollmentPlanDetail?>()
        if (!list.isNullOrEmpty()) {
            result.addAll(list.filter { it?.status == 5 })
        }
        return result
    }

    /**
     * Returns null when cp is null; otherwise it builds a new map for the purchase request.
     * DateOfPurchase holds today's date, while the device's own purchase date goes under
     * DeviceDateOfPurchase. Status is fixed at 1, a missing planID becomes 0, and AppConfigHelper
     * adds the contact fields.
     */
    @JvmStatic
    fun getPlanPurchaseData(cp: ConsumerProduct?, planDetail: PlanDetail, dateOfPurchase: String,
                            alrelioPref: ServifyPreferences, context: Context): HashMap<String, Any>? {
        return cp?.let {
            val params = HashMap<String, Any>()
            params["PlanID"] = planDetail.planID ?: 0
            params["ConsumerProductID"] = it.consumerProductID
            params["ConsumerID"] = alrelioPref.consumerId
            params["FirstName"] = alrelioPref.getString("ConsumerName")
            params["EmailID"] = alrelioPref.getString("ConsumerEmail")
            AppConfigHelper.putContactInfo(params, alrelioPref)
            params["DateOfPurchase"] = DateFormats.getCurrentDate(context)
            params["DeviceDateOfPurchase"] = dateOfPurchase
            params["Status"] = 1
            params["Source"] = context.getString(R.string.rest_client_app_name)
            params
        }
    }

    /**
     * Drops repeated group ids and keeps the first of each. It then groups by plan type in order
     * of first appearance and builds one wrapper per type, using the first group's thumbnail.
     * Example: groups 1 Secure, 2 Protect, 1 Secure and 3 Secure give a Secure wrapper with groups
     * 1 and 3 and a Protect wrapper with group 2.
     */
    @JvmStatic
    fun getPlanTypeWrappers(planGroups: List<PlanGroup>?): List<PlanTypeWrapper> {
        return planGroups?.asSequence()
            ?.distinctBy { it.group }
            ?.groupBy {
                it.groupPlanType
            }
            ?.map { (key, value) ->
                PlanTypeWrapper(key, value[0].planGroupThumbNailImage, value)
            }
            ?.toList()
            ?: emptyList()
    }

    /**
     * Splits groups into two disjoint sets. Passing true returns groups with at least one
     * customizable plan; passing false returns the rest, so a group with an empty plan list falls
     * in the false set.
     */
    @JvmStatic
    fun getGroupsByCustomizable(list: List<PlanGroup>?, customizable: Boolean): List<PlanGroup> {
        return when (customizable) {
            true -> list?.filter { group ->
                group.planObject.any { it.planConfig?.isPlanCustomizable ?: false }
            } ?: emptyList()
            false -> list?.filter { group ->
                group.planObject.none { it.planConfig?.isPlanCustomizable ?: false }
            } ?: emptyList()
        }
    }

    @JvmStatic
    fun hasCustomizablePlan(list: List<PlanGroup>?): Boolean {
        return list?.any { group ->
            group.planObject?.any { it.planConfig?.isPlanCustomizable ?: false } ?: false
        } ?: false
    }

    /**
     * Builds wrappers only from groups that pass both canBePurchased and isPurchaseAllowed.
     */
    @JvmStatic
    fun getPurchasablePlanTypeWrappers(list: List<PlanGroup>?): List<PlanTypeWrapper> {
        return getPlanTypeWrappers(list?.filter { it.canBePurchased() && it.isPurchaseAllowed })
    }

    /**
     * True when any group allows purchase; canBePurchased is not consulted here.
     */
    @JvmStatic
    fun isAnyGroupPurchaseAllowed(list: ArrayList<PlanGroup>?): Boolean {
        return list?.any { it.isPurchaseAllowed } ?: false
    }

    /**
     * Keeps groups that pass both canBePurchased and isPurchaseAllowed, in list order.
     */
    @JvmStatic
    fun getPurchasableGroups(list: List<PlanGroup>?): List<PlanGroup> {
        return list?.filter { it.canBePurchased() && it.isPurchaseAllowed } ?: emptyList()
    }

    /**
     * True when any plan is not customizable; a plan with no config counts as not customizable.
     */
    @JvmStatic
    fun hasNonCustomizablePlan(list: List<PlanGroup>?): Boolean {
        return list?.any { group ->
            group.planObject?.any { !(it.planConfig?.isPlanCustomizable ?: false) } ?: false
        } ?: false
    }

    /**
     * Drops null groups, the selected group's id and groups that do not allow purchase, then
     * removes repeated ids, keeping the first. canBePurchased is not checked here. With a null
     * selected group, no id is excluded.
     */
    @JvmStatic
    fun getOtherPurchasableGroups(list: ArrayList<PlanGroup?>?, selectedGroup: PlanGroup?): List<PlanGroup> {
        return list?.asSequence()
            ?.filterNotNull()
            ?.filter { it.group != selectedGroup?.group && it.isPurchaseAllowed }
            ?.distinctBy { it.group }
            ?.toList()
            ?: emptyList()
    }

    /**
     * Returns null when no purchasable group has this type. The type comparison is exact, and the
     * thumbnail comes from the first matching group.
     */
    @JvmStatic
    fun getPlanTypeWrapper(list: List<PlanGroup>?, planType: String?): PlanTypeWrapper? {
        val groups = getPurchasableGroups(list).filter { it.groupPlanType == planType }
        return if (groups.isNotEmpty()) PlanTypeWrapper(planType, groups[0].planGroupThumbNailImage, groups)
        else null
    }

    /**
     * Returns the first non-empty activation code instructions, or null when no plan has any.
     */
    @JvmStatic
    fun getActivationCodeInstructions(list: List<PlanGroup>?): String? {
        val planDetails = getAllPlanDetails(list)
        return planDetails.firstOrNull { !it.planConfig?.activationCodeInstructions.isNullOrEmpty() }?.planConfig?.activationCodeInstructions
    }

    /**
     * Returns the first strictly positive price in group order and skips plans with a zero or
     * missing price. Returns 0.0 when no plan has one.
     */
    @JvmStatic
    fun getFirstPlanPrice(list: List<PlanGroup>?): Double {
        return getAllPlanDetails(list).firstOrNull { (it.planPrice ?: 0.0) > 0.0 }?.planPrice ?: 0.0
    }

    /**
     * Open covers statuses 0, 1, 2, 8 and 9; getEnrollmentsWithPendingStatus uses the same set
     * without 1.
     */
    @JvmStatic
    fun hasEnrollmentWithOpenStatus(list: ArrayList<EnrollmentPlanDetail?>?): Boolean {
        return list?.any {
            it?.status == 0 || it?.status == 1 || it?.status == 2 || it?.status == 8 || it?.status == 9
        } ?: false
    }

    /**
     * Judges only the plan chosen by getDetailWithDiagnostics, so when no plan has tests the
     * result is false.
     */
    @JvmStatic
    fun isDiagnosticsRequiredForGroups(list: List<PlanGroup>?): Boolean {
        return isDiagnosticsRequired(getDetailWithDiagnostics(list))
    }

    /**
     * Produces one code per plan, in order, using group 0 when the group is missing.
     */
    @JvmStatic
    fun getActivationCodes(planDetails: List<PlanDetail>?): List<ActivationCode> {
        return planDetails?.map { ActivationCode(it.planActivationCode, it.group ?: 0) } ?: emptyList()
    }

    /**
     * Decides from the purchase diagnostics list alone. No list or an empty list gives false, and
     * two or more tests give true.
     */
    @JvmStatic
    fun isDiagnosticsRequired(detail: PlanDetail?): Boolean {
        if (detail?.planConfig?.requiredDiagnosticTestsForPurchase.isNullOrEmpty()) return false
        if ((detail?.planConfig?.requiredDiagnosticTestsForPurchase?.size ?: 0) > 1) return true
        return !detail?.planConfig?.requiredDiagnosticTestsForPurchase?.get(0).equals("MirrorTest", true)
                || !detail?.planConfig?.requiredDiagnosticTestsForPurchase?.get(0).equals("TDDTest", true)
    }

    /**
     * Returns the activation info of the first plan that has any, or null.
     */
    @JvmStatic
    fun getActivationInfo(list: List<PlanGroup>?): ActivationInfo? {
        return getAllPlanDetails(list).firstOrNull { it.planConfig?.activationInfo != null }
            ?.planConfig?.activationInfo
    }

    /**
     * True only when the device's model name equals one of the configured plan models exactly. An
     * empty or missing model list, or missing device info, gives false.
     */
    @JvmStatic
    fun isEligibleDevice(activity: AppCompatActivity?): Boolean {
        val models = AppConfigHelper.getKotakPlanModels()
        val device = DeviceInfo.getInstance(activity)
        if (models != null && models.isNotEmpty()) {
            for (model in models) {
                if (device?.getModelName() == model) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Pending covers statuses 8, 9, 2 and 0, in a new list; null entries never match.
     */
    @JvmStatic
    fun getEnrollmentsWithPendingStatus(list: ArrayList<EnrollmentPlanDetail?>?): ArrayList<EnrollmentPlanDetail?> {
        val result = ArrayList<EnrollmentPlanDetail?>()
        if (!list.isNullOrEmpty()) {
            result.addAll(list.filter {
                it?.status == 8 || it?.status == 9 || it?.status == 2 || it?.status == 0
            })
        }
        return result
    }

    /**
     * Applies isOnlyMirrorTestRequired to the single plan chosen by getDetailWithDiagnostics.
     */
    @JvmStatic
    fun isOnlyMirrorTestRequiredForGroups(list: List<PlanGroup>?): Boolean {
        return isOnlyMirrorTestRequired(getDetailWithDiagnostics(list))
    }

    /**
     * Active means status 1 with a group sold plan status that is null, 1 or -5.
     */
    @JvmStatic
    fun getEnrollmentsWithActiveStatus(list: ArrayList<EnrollmentPlanDetail?>?): ArrayList<EnrollmentPlanDetail?> {
        val result = ArrayList<EnrollmentPlanDetail?>()
        if (!list.isNullOrEmpty()) {
            result.addAll(list.filter {
                it?.status == 1 && (it.groupSoldPlanStatus == null
                        || it.groupSoldPlanStatus == 1
                        || it.groupSoldPlanStatus == -5)
            })
        }
        return result
    }

    /**
     * True only when exactly one test is required and it is MirrorTest, ignoring case.
     */
    @JvmStatic
    fun isOnlyMirrorTestRequired(detail: PlanDetail?): Boolean {
        val required = detail?.planConfig?.requiredDiagnosticTestsForPurchase
        return required != null && required.size == 1 && required[0].equals("MirrorTest", true)
    }

    /**
     * Flattens the plans of the non-null groups; a null group or plan list adds nothing.
     */
    @JvmStatic
    fun getPlanObjectsOfGroups(list: ArrayList<PlanGroup?>?): List<PlanDetail> {
        return list?.flatMap { it?.planObject ?: arrayListOf() } ?: emptyList()
    }

    /**
     * Applies isOnlyTddTestRequired to the plan chosen by getDetailWithDiagnostics.
     */
    @JvmStatic
    fun isOnlyTddTestRequiredForGroups(list: List<PlanGroup>?): Boolean {
        return isOnlyTddTestRequired(getDetailWithDiagnostics(list))
    }

    /**
     * Because only one plan is judged, a MirrorTest requirement on a later plan is not seen here.
     */
    @JvmStatic
    fun isMirrorTestAmongRequiredForGroups(list: List<PlanGroup>?): Boolean {
        return isMirrorTestAmongRequired(getDetailWithDiagnostics(list))
    }

    @JvmStatic
    fun isPlanCreationAllowed(detail: PlanDetail?): Boolean {
        return detail?.isAllowPlanCreation ?: false
    }

    @JvmStatic
    fun isVoucherValidationRequired(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.requiresVoucherValidation ?: false
    }

    @JvmStatic
    fun isEligibilityCheckSkipped(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.skipEligibilityCheck ?: false
    }

    /**
     * Returns that plan's own list object rather than a copy, or a new empty list when no plan has
     * tests.
     */
    @JvmStatic
    fun getRequiredDiagnosticTestsOfGroups(list: List<PlanGroup>?): ArrayList<String> {
        return getDetailWithDiagnostics(list)?.planConfig?.requiredDiagnosticTestsForPurchase ?: ArrayList()
    }

    @JvmStatic
    fun getRequiredDiagnosticTests(detail: PlanDetail?): ArrayList<String> {
        return detail?.planConfig?.requiredDiagnosticTestsForPurchase ?: ArrayList()
    }

    @JvmStatic
    fun isAccountCreationRequired(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.requiresAccountCreation ?: false
    }

    @JvmStatic
    fun isActivationCodeRequired(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.requiresActivationCode ?: false
    }

    @JvmStatic
    fun hasDateOfPurchaseCheck(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.superGroupEligibilityCheckFields?.contains("DateOfPurchase") ?: false
    }

    @JvmStatic
    fun hasPurchaseCostCheck(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.superGroupEligibilityCheckFields?.contains("ProductPurchaseCost") ?: false
    }

    /**
     * Returns an empty string when the plan has no config, activation section or disclaimer.
     */
    @JvmStatic
    fun getInsurerDisclaimer(detail: PlanDetail?): String {
        return detail?.planConfig?.activation?.insurerDisclaimer ?: ""
    }

    @JvmStatic
    fun getInvoiceInstructionsOfGroups(list: List<PlanGroup>?): String {
        return getInvoiceInstructions(getAllPlanDetails(list))
    }

    /**
     * Reads the groups stored under the planGroups key, with an empty list as the default;
     * savePlanGroups writes the same key.
     */
    @JvmStatic
    fun getSavedPlanGroups(): ArrayList<PlanGroup> {
        return AppPrefs.get("planGroups", ArrayList<PlanGroup>())
    }

    @JvmStatic
    fun savePlanGroups(list: ArrayList<PlanGroup>?) {
        AppPrefs.put("planGroups", list)
    }

    /**
     * Returns the first plan of the first group that has any plans, or null.
     */
    @JvmStatic
    fun getFirstPlanDetail(list: ArrayList<PlanGroup>?): PlanDetail? {
        return getAllPlanDetails(list).firstOrNull()
    }

    /**
     * True only when every flag is false. Example: false, false, true, false, false gives false.
     */
    @JvmStatic
    fun areAllFalse(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean, fifth: Boolean): Boolean {
        return !first && !second && !third && !fourth && !fifth
    }

    /**
     * A missing detail or status yields -100. None of the status sets checked here contain that
     * value, so it never matches.
     */
    @JvmStatic
    fun getStatusOrDefault(detail: PlanDetail?): Int {
        return detail?.status ?: -100
    }

    /**
     * Looks for PlanPurchaseDate, which is a different field name from the DateOfPurchase used by
     * hasDateOfPurchaseCheck.
     */
    @JvmStatic
    fun hasPlanPurchaseDateCheck(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.superGroupEligibilityCheckFields?.contains("PlanPurchaseDate") ?: false
    }

    @JvmStatic
    fun isAutoActivationAllowed(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.allowAutoActivation ?: false
    }

    @JvmStatic
    fun isComplimentary(detail: PlanDetail?): Boolean {
        return detail?.planConfig?.isComplimentary ?: false
    }

    /**
     * Requires a purchasable group and a complimentary plan pending at status -2 that does not
     * require account creation. A null requiresAccountCreation counts as not required.
     */
    @JvmStatic
    fun canActivateComplimentaryPlan(group: PlanGroup?, detail: PlanDetail?): Boolean {
        return group?.canBePurchased() == true && detail?.status == -2 && detail.planConfig?.isComplimentary == true && detail.planConfig?.requiresAccountCreation != true
    }

    /**
     * Returns the activation codes of every plan across all groups, in order.
     */
    @JvmStatic
    fun getActivationCodesOfGroups(list: List<PlanGroup>?): List<ActivationCode> {
        return getActivationCodes(getAllPlanDetails(list))
    }

    // The screens call these under these names.

    @JvmStatic
    fun getFirstActivationInfo(list: List<PlanGroup>?): ActivationInfo? = getActivationInfo(list)

    /**
     * Applies the same ProductPurchaseCost field test as hasPurchaseCostCheck.
     */
    @JvmStatic
    fun requiresPurchaseCostCheck(detail: PlanDetail?): Boolean = hasPurchaseCostCheck(detail)

    /**
     * Applies the DateOfPurchase field test, not the PlanPurchaseDate one.
     */
    @JvmStatic
    fun requiresPurchaseDateCheck(detail: PlanDetail?): Boolean = hasDateOfPurchaseCheck(detail)

    /**
     * Applies the same rule as isPlanAvailable, including the Protect exception.
     */
    @JvmStatic
    fun isRepairAvailable(detail: PlanDetail?): Boolean = isPlanAvailable(detail)

    /**
     * Applies the status -2 and purchase-allowed test of hasPurchasablePendingPlan.
     */
    @JvmStatic
    fun hasPurchasableDetail(group: PlanGroup?): Boolean = hasPurchasablePendingPlan(group)

    /**
     * Ignores null or empty dates, as updateDateOfPurchase does.
     */
    @JvmStatic
    fun setPurchaseDate(s: String?) = updateDateOfPurchase(s)

    /**
     * Delegates to openAccountCreationPage, so it opens the web page, finishes the activity and
     * may post the finish event.
     */
    @JvmStatic
    fun handleExistingPurchaseDate(product: ConsumerProduct?, activity: AppCompatActivity?, notifyFinish: Boolean) =
        openAccountCreationPage(product, activity, notifyFinish)
}
