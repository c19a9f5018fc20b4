/*
 * Gives screens static plan operations under their own names and forwards each to PlanUtils,
 * grouped as single plan, plan groups, plan type wrappers, enrollments, and current product and
 * purchase data. Most methods pass arguments through untouched; where PlanUtils takes an
 * ArrayList, a List argument is copied into a new one and null is passed on as null, and some
 * results are copied so the caller owns the list it gets. Only filterPlans,
 * getPurchasableWrappers, setEnrollmentsFeStatus and refreshProduct add steps of their own. No
 * state is held here; whatever is saved goes through PlanUtils.
 */
package app.config;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import preferences.ServifyPreferences;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.PaymentPurchaseResponse;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;

/**
 * Plan helpers under the names the screens call them; the rules themselves live in
 * {@link PlanUtils}, so both names give the same answers.
 */
public class PlanHelper {

    /**
     * Static-only; no instances.
     */
    private PlanHelper() {
    }

    // Single plan

    public static int getStatusOrDefault(PlanDetail planDetail) {
        // What counts as the default when a plan has no status is decided by
        // PlanUtils.getStatusOrDefault.
        return PlanUtils.getStatusOrDefault(planDetail);
    }

    public static boolean isComplimentary(PlanDetail planDetail) {
        return PlanUtils.isComplimentary(planDetail);
    }

    public static boolean isPlanCreationAllowed(PlanDetail planDetail) {
        return PlanUtils.isPlanCreationAllowed(planDetail);
    }

    public static boolean skipsEligibilityCheck(PlanDetail planDetail) {
        // The answer is PlanUtils.isEligibilityCheckSkipped's; this method adds no rule of its
        // own.
        return PlanUtils.isEligibilityCheckSkipped(planDetail);
    }

    public static boolean requiresPurchaseDateCheck(PlanDetail planDetail) {
        return PlanUtils.requiresPurchaseDateCheck(planDetail);
    }

    public static boolean requiresPurchaseCostCheck(PlanDetail planDetail) {
        return PlanUtils.requiresPurchaseCostCheck(planDetail);
    }

    public static boolean requiresAccountCreation(PlanDetail planDetail) {
        return PlanUtils.isAccountCreationRequired(planDetail);
    }

    public static boolean requiresVoucherValidation(PlanDetail planDetail) {
        return PlanUtils.isVoucherValidationRequired(planDetail);
    }

    public static boolean requiresActivationCode(PlanDetail planDetail) {
        return PlanUtils.isActivationCodeRequired(planDetail);
    }

    public static boolean allowsAutoActivation(PlanDetail planDetail) {
        return PlanUtils.isAutoActivationAllowed(planDetail);
    }

    public static boolean hasConsumerAddressPurchaseField(PlanDetail planDetail) {
        return PlanUtils.isConsumerAddressRequired(planDetail);
    }

    public static boolean hasDeviceInvoicePurchaseField(PlanDetail planDetail) {
        return PlanUtils.isDeviceInvoiceRequiredForPurchase(planDetail);
    }

    public static boolean hasDeviceInvoiceActivationField(PlanDetail planDetail) {
        return PlanUtils.isDeviceInvoiceRequiredForActivation(planDetail);
    }

    public static boolean hasPlanPurchaseDateCheck(PlanDetail planDetail) {
        return PlanUtils.hasPlanPurchaseDateCheck(planDetail);
    }

    /** A plan whose only required test is the mirror test. */
    public static boolean isMirrorTestPlan(PlanDetail planDetail) {
        return PlanUtils.isOnlyMirrorTestRequired(planDetail);
    }

    /** A plan that needs diagnostics other than the mirror test alone. */
    public static boolean isOtherDiagnosticCombination(PlanDetail planDetail) {
        return PlanUtils.isDiagnosticsRequired(planDetail);
    }

    public static ArrayList<String> getDiagnosticTests(PlanDetail planDetail) {
        return PlanUtils.getRequiredDiagnosticTests(planDetail);
    }

    public static boolean isStatusPendingOrInactive(PlanDetail planDetail) {
        // Returns PlanUtils.isPlanStatusEligible exactly, so which statuses count is decided
        // there, not by this method's name.
        return PlanUtils.isPlanStatusEligible(planDetail);
    }

    public static boolean isRepairAvailable(PlanDetail planDetail) {
        return PlanUtils.isRepairAvailable(planDetail);
    }

    public static boolean canPurchaseDetail(PlanGroup planGroup, PlanDetail planDetail) {
        // The answer comes from PlanUtils.canActivateComplimentaryPlan for this group and plan
        // pair.
        return PlanUtils.canActivateComplimentaryPlan(planGroup, planDetail);
    }

    public static int getTabTitleRes(String planType) {
        return PlanUtils.getPlanTypeTitle(planType);
    }

    public static int getLayoutFlagValue(boolean enabled) {
        return PlanUtils.getLayoutValue(enabled);
    }

    public static boolean containsInt(int[] values, Integer value) {
        // The boxed value is passed on as it is, null included, so how null is treated is up to
        // PlanUtils.isValueAllowed.
        return PlanUtils.isValueAllowed(values, value);
    }

    public static boolean areAllFalse(boolean first, boolean second, boolean third, boolean fourth, boolean fifth) {
        return PlanUtils.areAllFalse(first, second, third, fourth, fifth);
    }

    public static String getStateNameByCode(RequiredPaymentParams params, int stateCode) {
        return PlanUtils.getStateName(params, stateCode);
    }

    public static PlanDocument findPlanDocumentByType(List<PlanDocument> planDocuments, String documentType) {
        // The documents list is copied into a new ArrayList before the lookup; null is passed on
        // as null rather than turned into an empty list.
        return PlanUtils.getPlanDocument(planDocuments == null ? null : new ArrayList<>(planDocuments), documentType);
    }

    // Plan groups

    public static List<PlanDetail> getAllPlanDetails(List<PlanGroup> planGroups) {
        return PlanUtils.getAllPlanDetails(planGroups);
    }

    public static List<PlanDetail> getPlanDetailsFromArray(PlanGroup... planGroups) {
        // Varargs: a call with no groups passes an empty array, not null; a single explicit null
        // passes a null array.
        return PlanUtils.getAllPlanDetailsOfArray(planGroups);
    }

    public static List<PlanDetail> getPlanObjectsOfGroups(List<PlanGroup> planGroups) {
        // Same null-or-copy step as above before PlanUtils sees the groups.
        return PlanUtils.getPlanObjectsOfGroups(planGroups == null ? null : new ArrayList<>(planGroups));
    }

    public static PlanDetail getFirstPlanDetail(List<PlanGroup> planGroups) {
        return PlanUtils.getFirstPlanDetail(planGroups == null ? null : new ArrayList<>(planGroups));
    }

    public static List<PlanDetail> getFirstPlanDetails(List<PlanGroup> planGroups) {
        // Unlike getFirstPlanDetail, which yields one plan, this returns PlanUtils' first plan of
        // each group.
        return PlanUtils.getFirstPlanOfEachGroup(planGroups);
    }

    /** Every plan of the groups that the given test accepts (a null answer counts as no). */
    public static List<PlanDetail> filterPlans(List<PlanGroup> planGroups, Function<PlanDetail, Boolean> test) {
        // A new list on every call, so the caller may change it without touching the groups.
        List<PlanDetail> result = new ArrayList<>();
        for (PlanDetail planDetail : PlanUtils.getAllPlanDetails(planGroups)) {
            // Order follows PlanUtils.getAllPlanDetails. Boolean.TRUE.equals counts a null from
            // the test as a rejection instead of throwing on unboxing: a test answering true, null
            // and false for three plans keeps only the first.
            if (Boolean.TRUE.equals(test.apply(planDetail))) {
                result.add(planDetail);
            }
        }
        return result;
    }

    public static List<PlanDetail> filterDetailsRequiringPurchaseDate(List<PlanGroup> planGroups) {
        return PlanUtils.getPlansWithDateOfPurchaseCheck(planGroups);
    }

    public static List<Integer> getPlanIds(List<PlanGroup> planGroups) {
        return PlanUtils.getPlanIds(planGroups);
    }

    public static List<Integer> getGroupIdsByPlanType(String planType, List<PlanGroup> planGroups) {
        return PlanUtils.getGroupIdsOfType(planType, planGroups);
    }

    public static PlanGroup findGroupContaining(PlanDetail planDetail, List<PlanGroup> planGroups) {
        return PlanUtils.getGroupOfPlan(planDetail, planGroups);
    }

    public static PlanGroup findComplimentaryGroup(List<PlanGroup> planGroups) {
        return PlanUtils.getComplimentaryPendingGroup(planGroups);
    }

    public static PlanDetail findComplimentaryPlanIn(PlanGroup planGroup) {
        return PlanUtils.getComplimentaryPlan(planGroup);
    }

    public static PlanDetail findComplimentaryCreatablePlan(List<PlanDetail> planDetails) {
        return PlanUtils.findComplimentaryCreatablePlan(planDetails);
    }

    /** The first group that has a customizable plan (the one plan purchase opens with). */
    public static PlanGroup findPlanGroup(List<PlanGroup> planGroups) {
        return PlanUtils.getFirstCustomizableGroup(planGroups);
    }

    /** The customizable plan of a group. */
    public static PlanDetail findPlanDetail(PlanGroup planGroup) {
        return PlanUtils.getCustomizablePlan(planGroup);
    }

    public static List<PlanGroup> filterPurchasableGroups(List<PlanGroup> planGroups) {
        // The PlanUtils result is copied into a new list the caller owns.
        return new ArrayList<>(PlanUtils.getPurchasableGroups(planGroups));
    }

    public static List<PlanGroup> filterOutCustomGroups(List<PlanGroup> planGroups) {
        List<PlanGroup> groups = PlanUtils.getNonCustomGroups(planGroups == null ? null : new ArrayList<>(planGroups));
        // A null from PlanUtils becomes an empty list, so this method never returns null; a
        // non-null result is copied.
        return groups == null ? new ArrayList<>() : new ArrayList<>(groups);
    }

    public static List<PlanGroup> filterByCustomisable(List<PlanGroup> planGroups, boolean customisable) {
        // Copied into a new list the caller owns, as in filterPurchasableGroups.
        return new ArrayList<>(PlanUtils.getGroupsByCustomizable(planGroups, customisable));
    }

    public static List<PlanGroup> getOtherPurchasableGroups(List<PlanGroup> planGroups, PlanGroup selectedGroup) {
        return PlanUtils.getOtherPurchasableGroups(planGroups == null ? null : new ArrayList<>(planGroups), selectedGroup);
    }

    public static boolean hasCustomisablePlans(List<PlanGroup> planGroups) {
        return PlanUtils.hasCustomizablePlan(planGroups);
    }

    public static boolean hasStandardPlans(List<PlanGroup> planGroups) {
        return PlanUtils.hasNonCustomizablePlan(planGroups);
    }

    public static boolean isDiagnosisPlan(List<PlanGroup> planGroups) {
        return PlanUtils.isDiagnosticsRequiredForGroups(planGroups);
    }

    public static boolean anyGroupAllowsPlanCreation(List<PlanGroup> planGroups) {
        return PlanUtils.hasCreatablePlan(planGroups);
    }

    public static boolean anyGroupPurchaseAllowed(List<PlanGroup> planGroups) {
        return PlanUtils.isAnyGroupPurchaseAllowed(planGroups == null ? null : new ArrayList<>(planGroups));
    }

    public static boolean anyGroupSkipsEligibilityCheck(List<PlanGroup> planGroups) {
        return PlanUtils.isEligibilityCheckSkippedForGroups(planGroups);
    }

    public static boolean anyGroupRequiresPurchaseDate(List<PlanGroup> planGroups) {
        return PlanUtils.hasDateOfPurchaseCheckForGroups(planGroups);
    }

    public static boolean anyGroupRequiresPurchaseCost(List<PlanGroup> planGroups) {
        return PlanUtils.hasPurchaseCostCheckForGroups(planGroups);
    }

    public static boolean anyGroupHidesDevicePurchaseDate(List<PlanGroup> planGroups) {
        return PlanUtils.isDevicePurchaseDateHidden(planGroups);
    }

    public static boolean anyGroupHasTddTest(List<PlanGroup> planGroups) {
        return PlanUtils.isTddTestRequired(planGroups);
    }

    public static boolean anyGroupHasPurchaseDateCheck(List<PlanGroup> planGroups) {
        return PlanUtils.hasPlanPurchaseDateCheckForGroups(planGroups);
    }

    public static boolean anyDetailHasDeviceInvoiceField(List<PlanGroup> planGroups) {
        return PlanUtils.isDeviceInvoiceRequiredForGroups(planGroups);
    }

    public static double getFirstPositivePlanPrice(List<PlanGroup> planGroups) {
        return PlanUtils.getFirstPlanPrice(planGroups);
    }

    public static String getActivationCodeInstructions(List<PlanGroup> planGroups) {
        return PlanUtils.getActivationCodeInstructions(planGroups);
    }

    public static String getGroupInvoiceInstructions(List<PlanGroup> planGroups) {
        return PlanUtils.getInvoiceInstructionsOfGroups(planGroups);
    }

    public static String getInvoiceInstructions(List<PlanDetail> planDetails) {
        return PlanUtils.getInvoiceInstructions(planDetails);
    }

    public static void clearActivationCodes(List<PlanDetail> planDetails) {
        PlanUtils.clearActivationCodes(planDetails);
    }

    public static void storePlanGroups(List<PlanGroup> planGroups) {
        // PlanUtils receives a fresh copy of the list, so adding or removing groups in the
        // caller's list afterwards does not reach what it got; the PlanGroup objects themselves
        // are shared.
        PlanUtils.savePlanGroups(planGroups == null ? null : new ArrayList<>(planGroups));
    }

    public static void applySoldPlanIds(List<PlanDetail> planDetails, List<PaymentPurchaseResponse> soldPlans) {
        // Only the list is new; the PlanDetail objects are the caller's, so anything PlanUtils
        // sets on them is visible to the caller. soldPlans is passed as given.
        PlanUtils.updateSoldPlanIds(planDetails == null ? null : new ArrayList<>(planDetails), soldPlans);
    }

    // Plan type wrappers

    /** The groups wrapped by plan type, as the plan selection screen lists them. */
    public static List<PlanTypeWrapper> collectPlans(List<PlanGroup> planGroups) {
        return PlanUtils.getPlanTypeWrappers(planGroups);
    }

    public static PlanTypeWrapper buildWrapperForPlanType(List<PlanGroup> planGroups, String planType) {
        return PlanUtils.getPlanTypeWrapper(planGroups, planType);
    }

    public static List<PlanDetail> collectPurchasableDetails(List<PlanTypeWrapper> planTypeWrappers) {
        return PlanUtils.getPurchasablePlanDetails(planTypeWrappers);
    }

    /** The wrappers cut down to their purchasable groups; a wrapper left without groups is dropped. */
    public static List<PlanTypeWrapper> getPurchasableWrappers(List<PlanTypeWrapper> planTypeWrappers) {
        List<PlanTypeWrapper> result = new ArrayList<>();
        // Null input gives an empty list, never null.
        if (planTypeWrappers == null) {
            return result;
        }
        for (PlanTypeWrapper wrapper : planTypeWrappers) {
            // Null entries are skipped rather than failing.
            if (wrapper == null) {
                continue;
            }
            List<PlanGroup> groups = PlanUtils.getPurchasableGroups(wrapper.getPlanGroups());
            if (!groups.isEmpty()) {
                // A new wrapper carries the same plan type and thumbnail with only the purchasable
                // groups, so the input wrappers are left untouched: a wrapper with three groups of
                // which one is purchasable yields a wrapper with that one group, while one with
                // none purchasable is left out.
                result.add(new PlanTypeWrapper(wrapper.getPlanType(), wrapper.getGroupThumbNailImage(), groups));
            }
        }
        return result;
    }

    // Enrollments

    public static void setEnrollmentsFeStatus(List<EnrollmentPlanDetail> enrollments, String status) {
        // An ArrayList goes through as the same object; any other List is copied only to fit the
        // ArrayList parameter; null does nothing. Either way the EnrollmentPlanDetail objects are
        // the caller's, so whatever updateFEStatus sets on them reaches the caller's entries even
        // when the list was copied.
        if (enrollments instanceof ArrayList) {
            PlanUtils.updateFEStatus((ArrayList<EnrollmentPlanDetail>) enrollments, status);
        } else if (enrollments != null) {
            PlanUtils.updateFEStatus(new ArrayList<>(enrollments), status);
        }
    }

    public static ArrayList<EnrollmentPlanDetail> filterStatus1GroupSoldEnrollments(List<EnrollmentPlanDetail> enrollments) {
        // Each enrollment filter hands PlanUtils a list from copy(), never the caller's own list;
        // which enrollments pass is decided by the PlanUtils method called, here
        // getEnrollmentsWithActiveStatus.
        return PlanUtils.getEnrollmentsWithActiveStatus(copy(enrollments));
    }

    public static ArrayList<EnrollmentPlanDetail> filterSelectableEnrollments(List<EnrollmentPlanDetail> enrollments) {
        // The rule for which enrollments are selectable is
        // PlanUtils.getEnrollmentsWithClosedStatus's.
        return PlanUtils.getEnrollmentsWithClosedStatus(copy(enrollments));
    }

    public static ArrayList<EnrollmentPlanDetail> filterActivationPendingEnrollments(List<EnrollmentPlanDetail> enrollments) {
        return PlanUtils.getEnrollmentsWithPendingStatus(copy(enrollments));
    }

    public static ArrayList<EnrollmentPlanDetail> filterStatus10Enrollments(List<EnrollmentPlanDetail> enrollments) {
        return PlanUtils.getEnrollmentsWithStatusTen(copy(enrollments));
    }

    public static ArrayList<EnrollmentPlanDetail> filterStatus5Enrollments(List<EnrollmentPlanDetail> enrollments) {
        return PlanUtils.getEnrollmentsWithStatusFive(copy(enrollments));
    }

    public static ArrayList<EnrollmentPlanDetail> filterStatusMinus3Enrollments(List<EnrollmentPlanDetail> enrollments) {
        return PlanUtils.getEnrollmentsWithStatusMinusThree(copy(enrollments));
    }

    public static ArrayList<EnrollmentPlanDetail> filterStatusMinus5Enrollments(List<EnrollmentPlanDetail> enrollments) {
        return PlanUtils.getEnrollmentsWithStatusMinusFive(copy(enrollments));
    }

    public static ArrayList<EnrollmentPlanDetail> filterStatusMinus6Enrollments(List<EnrollmentPlanDetail> enrollments) {
        return PlanUtils.getEnrollmentsWithStatusMinusSix(copy(enrollments));
    }

    public static boolean anyEnrollmentHasStatusInSet(List<EnrollmentPlanDetail> enrollments) {
        // The answer is PlanUtils.hasEnrollmentWithOpenStatus on a copy of the list.
        return PlanUtils.hasEnrollmentWithOpenStatus(copy(enrollments));
    }

    private static ArrayList<EnrollmentPlanDetail> copy(List<EnrollmentPlanDetail> enrollments) {
        // Null stays null so PlanUtils sees the same null case the caller passed; otherwise a
        // shallow copy: new list, same EnrollmentPlanDetail objects.
        return enrollments == null ? null : new ArrayList<>(enrollments);
    }

    // Current product and purchase data

    public static void saveCurrentProduct(ConsumerProduct consumerProduct) {
        PlanUtils.saveCurrentProduct(consumerProduct);
    }

    /** Stores the updated product as the current one when it is the product the app holds now. */
    public static void refreshProduct(ConsumerProduct consumerProduct) {
        // The product held now is read from AlrelioApp.getDefaultProduct on every call.
        ConsumerProduct current = AlrelioApp.getDefaultProduct();
        // Nothing is saved when the app holds no product, when the argument is null, or when the
        // IDs differ: with product ID 42 held, an update for 42 is saved and one for 7 is ignored.
        if (current != null && consumerProduct != null
                && current.getConsumerProductID() == consumerProduct.getConsumerProductID()) {
            PlanUtils.saveCurrentProduct(consumerProduct);
        }
    }

    public static void updateProduct(ConsumerProduct consumerProduct, ServifyPreferences pref, ConsumerProduct previousProduct) {
        // Unlike refreshProduct, this saves through updateCurrentProduct with the preferences and
        // previous product, with no ID check here.
        PlanUtils.updateCurrentProduct(consumerProduct, pref, previousProduct);
    }

    public static void setPurchaseDate(String dateOfPurchase) {
        PlanUtils.setPurchaseDate(dateOfPurchase);
    }

    public static void setProductPurchaseCost(String productPurchaseCost) {
        PlanUtils.updateProductPurchaseCost(productPurchaseCost);
    }

    public static boolean isCurrentUserInList(AppCompatActivity activity) {
        // Returns PlanUtils.isEligibleDevice for the activity; the check itself lives there.
        return PlanUtils.isEligibleDevice(activity);
    }

    public static void openBankAccountPage(ConsumerProduct product, AppCompatActivity activity, boolean notifyFinish) {
        // notifyFinish is passed through unchanged to PlanUtils.openAccountCreationPage.
        PlanUtils.openAccountCreationPage(product, activity, notifyFinish);
    }

    @SuppressWarnings("unchecked")
    public static void navigateAfterPurchase(HashMap map, BaseActivity activity) {
        // The raw map is cast, not copied: PlanUtils gets the same map object, and since the
        // unchecked cast checks nothing, a key that is not a String would only surface where
        // PlanUtils reads it.
        PlanUtils.openPurchaseResultPage((HashMap<String, Object>) map, activity);
    }
}
