package app.api;

import java.util.ArrayList;
import java.util.HashMap;

import carrier.ModelDetailsResponse;

import kf.ApiCall;
import kf.Completable;
import kn.NonNull;

import alrelio.android.consumer.data.models.AdvanceDetailResponse;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerAuth;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.CountryWrapper;
import alrelio.android.consumer.data.models.DecisionMatrix;
import alrelio.android.consumer.data.models.DocumentUpload;
import alrelio.android.consumer.data.models.EnrolledConsumerProductResponse;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.LegalConfigWrapperList;
import alrelio.android.consumer.data.models.PaymentPurchaseResponse;
import alrelio.android.consumer.data.models.PlanCancellationResponse;
import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.ProductVerificationWrapper;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.data.models.ServiceRetailLocationResponse;
import alrelio.android.consumer.data.models.SoldPlanUnderReview;
import alrelio.android.consumer.data.models.SubscriptionPlanResponse;
import alrelio.android.consumer.data.models.TempConsumer;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.SKUModelData;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInAmountResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInFeatureFlagResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInNewAmountData;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInNewQrCodeResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInValidateCertificate;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.insurance.models.CheckClaimReject;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanPriceModel;
import alrelio.android.consumer.insurance.models.PlanPurchaseConfig;
import alrelio.android.consumer.insurance.models.PlanPurchaseConsumerAddressParams;
import alrelio.android.consumer.insurance.models.PlanPurchasePriceModel;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.ownership.models.ConsumerProductsResponse;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.payment.models.ChargeResponse;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.payment.models.PaymentDetailsData;
import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;
import alrelio.android.consumer.service.models.claimFulfilment.HighRiskResponse;
import alrelio.android.consumer.service.models.claimFulfilment.PayoutModes;
import alrelio.android.consumer.service.models.rate.RateRequest;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.android.consumer.upgrade.chooseUpgrade.models.OfferListData;
import alrelio.android.consumer.user.profile.documents.models.Document;
import alrelio.android.consumer.user.profile.documents.models.UserDocument;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.android.AppState;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;

import okhttp3.RequestBody;

import alrelio.consumer.api.ConsumerApi;

/**
 * Implements RemoteDataSource by passing each call to ConsumerApi. Every method returns the
 * ConsumerApi call as given, with no retry, caching or change to the request or result.
 * getConsumerProducts is the only method that checks connectivity.
 */
public class OnlineAwareConsumerApi implements RemoteDataSource {
    /**
     * Every method below goes to this instance.
     */
    private final ConsumerApi remoteApi;
    /**
     * Held from construction, but none of the methods below call it.
     */
    private final RemoteDataSource fallbackApi;

    /**
     * Both references are stored as given, with no null check. A null remoteApi only fails at the
     * first delegated call.
     */
    public OnlineAwareConsumerApi(ConsumerApi remoteApi, RemoteDataSource remoteDataSource) {
        this.remoteApi = remoteApi;
        this.fallbackApi = remoteDataSource;
    }

    /**
     * Checks AppState.isAppOnline() on every call, not once at construction. Offline, the server
     * is never contacted, so body is ignored.
     */
    @Override
    public ApiCall<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(HashMap<String, Object> body) {
        // Offline, this returns a call around a newly built AlrelioResponse rather than an error.
        // Callers cannot tell it from a real reply by the call alone, so they must inspect the
        // response contents.
        return AppState.isAppOnline() ? remoteApi.getDevices(body) : ApiCall.x(new AlrelioResponse<>());
    }

    @Override
    public ApiCall<AlrelioResponse<PlanCancellationResponse>> cancelPlan(HashMap<String, Object> body) {
        return remoteApi.diagnosisFailureActions(body);
    }

    @Override
    public ApiCall<AlrelioResponse<Consumer>> getConsumerProfile(HashMap<String, Object> body) {
        return remoteApi.clearSession(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> listSoldPlans(HashMap<String, Object> body) {
        return remoteApi.activatePlan(body);
    }

    @Override
    public ApiCall<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogistics(HashMap<String, Object> body) {
        return remoteApi.getLogisticsRequestDetails(body);
    }

    @Override
    public ApiCall<AlrelioResponse<MaximumCourierAmountResponse>> getMaxCourierAmount(HashMap<String, Object> body) {
        return remoteApi.getMaximumAllowedCourierAmount(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerProduct>> getConsumerProductDetail(HashMap<String, Object> body) {
        return remoteApi.updateConsumerProduct(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ModelDetailsResponse>> fetchLookupRecord(HashMap<String, Object> body) {
        return remoteApi.getModelDetails(body);
    }

    /**
     * The endpoint is tradeInUrl plus a fixed relative path, joined by plain string concatenation.
     * tradeInUrl must end with a separator. For example, "base/" gives
     * "base/TradeIn/Consumer/saveAndCalculateAmount", while "base" would give "baseTradeIn/...". A
     * null tradeInUrl becomes the text "null" followed by the path.
     */
    @Override
    public ApiCall<AlrelioResponse<TradeInNewAmountData>> saveAndCalculateTradeIn(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getTradeInNewAmountAt(tradeInUrl + "TradeIn/Consumer/saveAndCalculateAmount", body);

    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerProduct>> getProductOwnership(HashMap<String, Object> body) {
        return remoteApi.addDefaultDevice(body);
    }

    @Override
    public ApiCall<AlrelioResponse<Consumer>> getConsumerRecord(HashMap<String, Object> body) {
        return remoteApi.getExternalConsumer(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ServiceRetailLocationResponse>> getRetailLocations(HashMap<String, Object> body) {
        return remoteApi.getServiceLocationsForAPR(body);
    }

    @Override
    public ApiCall<AlrelioResponse<OfferListData>> getUpgradeOffers(HashMap<String, Object> body) {
        return remoteApi.getUpgradeOffersList(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<BEROption>>> getBerOptions(HashMap<String, Object> body) {
        return remoteApi.getCurrentStatusScreenDisplayConfig(body);
    }

    @Override
    public ApiCall<AlrelioResponse> postPlanAction(HashMap<String, Object> body) {
        return remoteApi.sendLogisticsDoc(body);
    }

    @Override
    public ApiCall<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(HashMap<String, Object> body) {
        return remoteApi.getRequiredPaymentParams(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> listSoldPlansByStatus(HashMap<String, Object> body) {
        return remoteApi.verifyAndUpdateSoldPlan(body);
    }

    /**
     * Same URL rule as saveAndCalculateTradeIn: tradeInUrl needs a trailing separator before
     * "TradeIn/Consumer/getSKUDetails" is appended.
     */
    @Override
    public ApiCall<AlrelioResponse<SKUModelData>> getSkuDetails(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getSkuModelDataAt(tradeInUrl + "TradeIn/Consumer/getSKUDetails", body);
    }

    @Override
    public ApiCall<AlrelioResponse<PurchaseEligibility>> getPurchaseEligibility(HashMap<String, Object> body) {
        return remoteApi.checkPurchaseEligibility(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerServiceRequest>> rescheduleServiceRequest(RescheduleRequest body) {
        return remoteApi.rescheduleRequest(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<DocumentResponse>>> getDocumentResponses(HashMap<String, Object> body) {
        return remoteApi.getDocumentDetails(body);
    }

    /**
     * The path here is "Consumer/requestOTP" with no "TradeIn/" segment, so it resolves one level
     * above the trade-in endpoints on the same base.
     */
    @Override
    public ApiCall<AlrelioResponse> requestOtp(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.postToDynamicUrl(tradeInUrl + "Consumer/requestOTP", body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<PlanGroup>>> getPlanGroups(HashMap<String, Object> body) {
        return remoteApi.fetchEligiblePlans(body);
    }

    /**
     * Appends "TradeIn/Consumer/updateTradeInDetails" to tradeInUrl. The base must end with a
     * separator.
     */
    @Override
    public ApiCall<AlrelioResponse<TradeInDetailResponse>> updateTradeInDetails(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getTradeInDetailAt(tradeInUrl + "TradeIn/Consumer/updateTradeInDetails", body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<PayoutModes>>> getPayoutModes(HashMap<String, Object> body) {
        return remoteApi.getPayoutModes(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getConsumerAlveRia(HashMap<String, Object> body) {
        return remoteApi.retrieveAlveRia(body);
    }

    @Override
    public ApiCall<AlrelioResponse> removeConsumerItem(HashMap<String, Object> body) {
        return remoteApi.captureBootData(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerProduct>> getProductInfo(HashMap<String, Object> body) {
        return remoteApi.getDefaultDeviceDetail(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerServiceRequest>> createServiceRequest(ConsumerServiceRequest body) {
        return remoteApi.carryInRequest(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerServiceRequest>> updateServiceRequest(ConsumerServiceRequest body) {
        return remoteApi.raiseNormalRepair(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<DamageResponse>>> getDamageResponses(HashMap<String, Object> body) {
        return remoteApi.fetchDamageTypes(body);
    }

    @Override
    public ApiCall<AlrelioResponse<DecisionMatrix>> getDecisionMatrix(HashMap<String, Object> body) {
        return remoteApi.getValueOfDecisionMatrix(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<PlanGroup>>> listPlanGroupsByCategory(HashMap<String, Object> body) {
        return remoteApi.fetchCustomerPlans(body);
    }

    @Override
    public ApiCall<AlrelioResponse> submitFeedback(HashMap<String, Object> body) {
        return remoteApi.updateEstimation(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<PlanGroup>>> getPlanGroupsForProduct(HashMap<String, Object> body) {
        return remoteApi.getEligiblePlansFromCode(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopics(HashMap<String, Object> body) {
        return remoteApi.getGuideTopics(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<State>>> getStates() {
        return remoteApi.getStateCodes();
    }

    @Override
    public ApiCall<AlrelioResponse<CheckEligibility>> getEligibilityCheck(HashMap<String, Object> body) {
        return remoteApi.checkClaimEligibility(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<PlanDetail>>> getPlanDetails(HashMap<String, Object> body) {
        return remoteApi.getPurchaseHistory(body);
    }

    /**
     * The appended path starts with lowercase "consumer/". The string is sent exactly as written,
     * so on a case-sensitive server it reaches a different path from the "Consumer/" ones above.
     */
    @Override
    public ApiCall<AlrelioResponse<ConsumerAuth>> verifyOtpAndCreateConsumer(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.fetchConsumerAuthAt(tradeInUrl + "consumer/verifyOTPAndCreateConsumer", body);
    }

    /**
     * Appends "consumer/update" to tradeInUrl. The consumer map is sent unchanged as the request
     * body.
     */
    @Override
    public ApiCall<AlrelioResponse<Consumer>> updateConsumer(String tradeInUrl, HashMap<String, Object> consumer) {
        return remoteApi.getConsumerAt(tradeInUrl + "consumer/update", consumer);

    }

    @Override
    public ApiCall<AlrelioResponse<CreatePlan>> createPlan(HashMap<String, Object> body) {
        return remoteApi.createSoldPlan(body);
    }

    @Override
    public ApiCall<AlrelioResponse<SubscriptionPlanResponse>> getSubscriptionPlans(HashMap<String, Object> body) {
        return remoteApi.getPurchasedPlans(body);

    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<Issue>>> getIssues(HashMap<String, Object> body) {
        return remoteApi.getIssuesList(body);
    }

    @Override
    public ApiCall<AlrelioResponse> cancelServiceRequest(HashMap<String, Object> body) {
        return remoteApi.saveConditionsForDevice(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ChargeResponse>> getChargeResponse(HashMap<String, Object> body) {
        return remoteApi.chargeStripePayment(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<Notification>>> getNotifications(HashMap<String, Object> body) {
        return remoteApi.getNotifications(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerProduct>> getConsumerProductByKey(@NonNull HashMap<String, Object> body) {
        return remoteApi.deleteConsumerProduct(body);
    }

    /**
     * Unlike the other URL methods, tradeInUrl is passed through untouched. The path
     * "internal/document/upload" is appended to encrypt instead. Both values reach uploadDocument
     * as separate arguments, so their order must match that method's parameters.
     */
    @Override
    public ApiCall<AlrelioResponse<DocumentUpload>> uploadInternalDocument(String tradeInUrl, String encrypt, RequestBody requestBody) {
        return remoteApi.uploadDocument(tradeInUrl, encrypt + "internal/document/upload", requestBody);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerServiceRequest>> submitServiceRequest(ConsumerServiceRequest body) {
        return remoteApi.scheduleRepair(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerServiceRequest>> getServiceRequests(HashMap<String, Object> body) {
        return remoteApi.raiseSelfCourierRequest(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerProduct>> getConsumerProductSummary(HashMap<String, Object> body) {
        return remoteApi.getConsumerProductDetails(body);
    }

    @Override
    public ApiCall<AlrelioResponse> sendRequest(HashMap<String, Object> body) {
        return remoteApi.postConsumerRequest(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<ScheduleDate>>> getScheduleDates(HashMap<String, Object> body) {
        return remoteApi.rescheduleSlots(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<FAQTopic>>> getFaqTopics(HashMap<String, Object> body) {
        return remoteApi.getFaqCategoryList(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerProduct>> getConsumerProductList(HashMap<String, Object> body) {
        return remoteApi.addDeviceToSubscription(body);
    }

    @Override
    public ApiCall<AlrelioResponse<TradeInNewQrCodeResponse>> getTradeInQrCode(HashMap<String, Object> body) {
        return remoteApi.createCertificate(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategories(HashMap<String, Object> body) {
        return remoteApi.getGuideCategories(body);
    }

    /**
     * body is declared non-null. Null is not checked here, so it is handed straight to the
     * delegate.
     */
    @Override
    public ApiCall<AlrelioResponse<RequestDetails>> getRequestDetails(@NonNull HashMap<String, Object> body) {
        return remoteApi.getConsumerServiceRequestDetails(body);
    }


    /**
     * body is final only within this method. It is forwarded unchanged.
     */
    @Override
    public ApiCall<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(final HashMap<String, Object> body) {
        return remoteApi.getAdvancePay(body);
    }

    /**
     * Takes no request body. The whole call is defined by the delegate.
     */
    @Override
    public ApiCall<AlrelioResponse<Config>> getConfig() {
        return remoteApi.getAppConfig();
    }

    @Override
    public ApiCall<AlrelioResponse> saveSettings(HashMap<String, Object> body) {
        return remoteApi.deleteAlveRia(body);
    }

    @Override
    public ApiCall<AlrelioResponse<LegalConfigWrapperList>> getLegalConfig(HashMap<String, Object> body) {
        return remoteApi.getApplicationLegalConfigs(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getConfigMaps(HashMap<String, Object> body) {
        return remoteApi.getModelName(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ServiceModesResponse>> getServiceModes(HashMap<String, Object> body) {
        return remoteApi.getServiceAvailabilityWithLocations(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<Document>>> getDocuments(HashMap<String, Object> body) {
        return remoteApi.retrieveDocs(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<AttachFile>>> getAttachFiles(HashMap<String, Object> body) {
        return remoteApi.retrieveProductAttachFiles(body);
    }

    @Override
    public ApiCall<AlrelioResponse<TradeInValidateCertificate>> validateTradeInCertificate(HashMap<String, Object> body) {
        return remoteApi.validateCertificate(body);
    }

    /**
     * Sends a list of maps rather than a single map. An empty list is forwarded as is.
     */
    @Override
    public ApiCall<AlrelioResponse<ArrayList<UserDocument>>> getUserDocuments(ArrayList<HashMap<String, Object>> arrayList) {
        return remoteApi.addDocsForDS(arrayList);
    }

    /**
     * Appends "TradeIn/Consumer/getTradeInDetails" to tradeInUrl. A base without a trailing
     * separator would merge with "TradeIn".
     */
    @Override
    public ApiCall<AlrelioResponse<TradeInDetailResponse>> getTradeInDetails(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.fetchTradeInDetailAt(tradeInUrl + "TradeIn/Consumer/getTradeInDetails", body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<Banner>>> getBanners(HashMap<String, Object> body) {
        return remoteApi.getPostBanners(body);
    }

    @Override
    public ApiCall<AlrelioResponse<Invoice>> getInvoice(HashMap<String, Object> body) {
        return remoteApi.getInvoice(body);
    }

    @Override
    public ApiCall<AlrelioResponse<EnrolledConsumerProductResponse>> getEnrollments(HashMap<String, Object> body) {
        return remoteApi.getEnrolledDevices(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerServiceRequest>> reschedulePickup(RescheduleRequest body) {
        return remoteApi.convertDropOffToPickup(body);
    }

    @Override
    public ApiCall<AlrelioResponse> confirmPayment(HashMap<String, Object> body) {
        return remoteApi.initiateDiagnosisProcess(body);
    }

    /**
     * Appends "TradeIn/Consumer/validateQRCode" to tradeInUrl. Compare getQrData below, which uses
     * no caller-supplied base URL.
     */
    @Override
    public ApiCall<AlrelioResponse<QrData>> validateQrCode(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getQrDataAt(tradeInUrl + "TradeIn/Consumer/validateQRCode", body);
    }

    @Override
    public ApiCall<AlrelioResponse<CountryWrapper>> getCountries(HashMap<String, Object> body) {
        return remoteApi.getCountries(body);
    }


    /**
     * The list of AttachFile is forwarded without filtering. Duplicates or an empty list reach the
     * delegate unchanged.
     */
    @Override
    public ApiCall<AlrelioResponse> attachFiles(ArrayList<AttachFile> arrayList) {
        return remoteApi.addAttachFilesForDS(arrayList);
    }

    @Override
    public ApiCall<AlrelioResponse<String>> getAppConfigValue(HashMap<String, Object> body) {
        return remoteApi.getFileUploadUrl(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<ProductSubCategory>>> getProductSubCategories(HashMap<String, Object> body) {
        return remoteApi.getPlanSubCategories(body);
    }

    @Override
    public ApiCall<AlrelioResponse> registerDevice(HashMap<String, Object> body) {
        return remoteApi.deleteAddress(body);
    }

    @Override
    public ApiCall<AlrelioResponse<Boolean>> getBooleanFlag(HashMap<String, Object> body) {
        return remoteApi.pollPaymentStatus(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ProductVerificationWrapper>> getProductVerification(HashMap<String, Object> body) {
        return remoteApi.fetchProductsByBrand(body);
    }

    @Override
    public ApiCall<AlrelioResponse> sendNotification(@NonNull HashMap<String, Object> body) {
        return remoteApi.cancelRequest(body);
    }

    @Override
    public ApiCall<AlrelioResponse<TrackRequestResponse>> getTrackRequest(HashMap<String, Object> body) {
        return remoteApi.trackRequest(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<ScheduleDate>>> getAvailableSlots(HashMap<String, Object> body) {
        return remoteApi.getSlot(body);
    }

    /**
     * url is used exactly as given, with nothing prefixed. The result is a Completable, so callers
     * learn only whether the upload completed or failed, with no response body.
     */
    @Override
    public Completable createUploadCall(String url, RequestBody body) {
        return remoteApi.fetchRawFileAt(url, body);
    }

    @Override
    public ApiCall<AlrelioResponse> syncData(HashMap<String, Object> body) {
        return remoteApi.createRequestDocumentsForDS(body);
    }

    /**
     * Appends "TradeIn/Consumer/calculateTradeInAmount" to tradeInUrl. The same trailing-separator
     * rule applies.
     */
    @Override
    public ApiCall<AlrelioResponse<TradeInAmountResponse>> calculateTradeInAmount(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getTradeInAmountAt(tradeInUrl + "TradeIn/Consumer/calculateTradeInAmount", body);
    }

    /**
     * Takes the same argument type as attachFiles but calls a different delegate method. Keep the
     * two distinct when editing.
     */
    @Override
    public ApiCall<AlrelioResponse> submitAttachments(ArrayList<AttachFile> arrayList) {
        return remoteApi.requestDocsForDS(arrayList);
    }

    @Override
    public ApiCall<AlrelioResponse> deleteAccount(HashMap<String, Object> body) {
        return remoteApi.generateToken(body);
    }

    @Override
    public ApiCall<AlrelioResponse> updateSettings(HashMap<String, Object> body) {
        return remoteApi.replacementFulfillment(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<PlanPurchaseConsumerAddressParams>>> getPlanAddresses(HashMap<String, Object> body) {
        return remoteApi.getRequiredPaymentParamsList(body);
    }

    /**
     * Uses the delegate's own fixed endpoint, unlike validateQrCode, which builds its URL from
     * tradeInUrl.
     */
    @Override
    public ApiCall<AlrelioResponse<QrData>> getQrData(HashMap<String, Object> body) {
        return remoteApi.fetchQrCodeData(body);
    }

    @Override
    public ApiCall<AlrelioResponse> logEvent(HashMap<String, Object> body) {
        return remoteApi.editNotification(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<DiagnosisData>>> getDiagnosisData(HashMap<String, Object> body) {
        return remoteApi.fetchDiagnosisData(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerServiceRequest>> getServiceRequest(HashMap<String, Object> body) {
        return remoteApi.createRequest(body);
    }

    @Override
    public ApiCall<AlrelioResponse> acknowledgeAlert(@NonNull HashMap<String, Object> body) {
        return remoteApi.emailInvoice(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerProduct>> getProductById(HashMap<String, Object> body) {
        return remoteApi.verifyAndCreateProduct(body);
    }

    @Override
    public ApiCall<AlrelioResponse<HashMap<String, Object>>> getHistoryData(HashMap<String, Object> body) {
        return remoteApi.consumerFeedbackOnPost(body);
    }

    @Override
    public ApiCall<AlrelioResponse<PlanPurchasePriceModel>> getPlanPriceDetails(HashMap<String, Object> body) {
        return remoteApi.getPlanPurchaseDetails(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<EnrollmentPlanDetail>>> getEnrollmentPlanDetails(HashMap<String, Object> body) {
        return remoteApi.checkDeviceEligibilityForEnrollment(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<Product>>> getProducts(final HashMap<String, Object> body) {
        return remoteApi.getFilteredPlanProducts(body);
    }

    /**
     * The parameter is named o but is the request body map, forwarded unchanged.
     */
    @Override
    public ApiCall<AlrelioResponse> resetState(HashMap<String, Object> o) {
        return remoteApi.updateAccessoriesStatus(o);
    }

    /**
     * Only the list given is sent. Any filtering of documents is the caller's job.
     */
    @Override
    public ApiCall<AlrelioResponse<Object>> uploadAlveRia(ArrayList<ConsumerProductDoc> onlyDownloadedFiles) {
        return remoteApi.addAlveRia(onlyDownloadedFiles);
    }

    /**
     * Appends lowercase "consumer/verifyTokenAndCreateConsumer" to tradeInUrl. The case of the
     * path is sent as written.
     */
    @Override
    public ApiCall<AlrelioResponse<ConsumerAuth>> verifyTokenAndCreateConsumer(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.fetchConsumerAuthFromUrl(tradeInUrl + "consumer/verifyTokenAndCreateConsumer", body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<SoldPlanUnderReview>>> getSoldPlansUnderReview(HashMap<String, Object> body) {
        return remoteApi.fetchSoldPlansUnderReview(body);
    }

    @Override
    public ApiCall<AlrelioResponse> clearCache(HashMap<String, Object> body) {
        return remoteApi.addPaymentInfo(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerServiceRequest>> closeServiceRequest(ConsumerServiceRequest body) {
        return remoteApi.pickupDropRequest(body);
    }

    /**
     * Appends "consumer/fetch" to tradeInUrl. The consumer map becomes the request body.
     */
    @Override
    public ApiCall<AlrelioResponse<Consumer>> fetchConsumer(String tradeInUrl, HashMap<String, Object> consumer) {

        return remoteApi.loadConsumerAt(tradeInUrl + "consumer/fetch", consumer);
    }

    /**
     * Sends a ConsumerPayableAmount object rather than a map, so the delegate defines field names
     * through that model's serialization.
     */
    @Override
    public ApiCall<AlrelioResponse<ConsumerPayableAmount>> submitPayment(ConsumerPayableAmount body) {
        return remoteApi.getPay(body);
    }

    @Override
    public ApiCall<AlrelioResponse> submitRating(RateRequest body) {
        return remoteApi.rateServiceRequest(body);
    }

    /**
     * Appends "Consumer/getConsumerFeature" with no "TradeIn/" segment, like requestOtp. The reply
     * is a list of flags.
     */
    @Override
    public ApiCall<AlrelioResponse<ArrayList<TradeInFeatureFlagResponse>>> getConsumerFeatures(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getTradeInFeatureFlagsAt(tradeInUrl + "Consumer/getConsumerFeature", body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<PlanPriceModel>>> getPlanPriceModels(HashMap<String, Object> body) {
        return remoteApi.getPlanPriceByIdentifiers(body);
    }

    @Override
    public ApiCall<AlrelioResponse> sendFeedbackEmail(HashMap<String, Object> body) {
        return remoteApi.berClaimRequest(body);
    }

    @Override
    public ApiCall<AlrelioResponse<PriceModel>> getPriceEstimate(HashMap<String, Object> body) {
        return remoteApi.getPriceCard(body);
    }

    /**
     * The map holds Integer values, not Object ones. Counters must therefore be boxed integers
     * before the call.
     */
    @Override
    public ApiCall<AlrelioResponse> updateCounters(HashMap<String, Integer> counters) {
        return remoteApi.deleteServiceDocs(counters);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceCenters(HashMap<String, Object> body) {
        return remoteApi.getServiceLocationsForCarryIn(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerClaimRequest>> getClaimRequest(HashMap<String, Object> body) {
        return remoteApi.raiseNewClaim(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<Brand>>> getBrands(HashMap<String, Object> body) {
        return remoteApi.getPlanBrandsForSubcategories(body);

    }

    /**
     * body is declared non-null and is forwarded as a model object, not a map.
     */
    @Override
    public ApiCall<AlrelioResponse<ConsumerPayableAmount>> confirmPayableAmount(@NonNull ConsumerPayableAmount body) {
        return remoteApi.getConsumerServicePaymentStatus(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerProduct>> getProductStatus(HashMap<String, Object> body) {
        return remoteApi.addUnsupportedDevice(body);
    }

    @Override
    public ApiCall<AlrelioResponse<PickupInstructions>> getPickupInstructions(HashMap<String, Object> body) {
        return remoteApi.getServiceTypeDetails(body);
    }

    @Override
    public ApiCall<AlrelioResponse> linkAccount(HashMap<String, Object> body) {
        return remoteApi.updateCourierDetails(body);
    }

    @Override
    public ApiCall<AlrelioResponse> setPreferences(HashMap<String, Object> body) {
        return remoteApi.logConsumerConsents(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerPayableAmount>> getOutstandingAmount(HashMap<String, Object> body) {
        return remoteApi.getPayableAmount(body);
    }

    @Override
    public ApiCall<AlrelioResponse> uploadLog(HashMap<String, Object> body) {
        return remoteApi.validateZipcode(body);
    }

    /**
     * Takes no request body.
     */
    @Override
    public ApiCall<AlrelioResponse<ArrayList<Vendor>>> getVendors() {
        return remoteApi.getCourierVendorList();
    }

    @Override
    public ApiCall<AlrelioResponse<RequestStateResponse>> getSimulationState(HashMap<String, Object> body) {
        return remoteApi.getRequestStates(body);
    }

    @Override
    public ApiCall<AlrelioResponse> resetPassword(HashMap<String, Object> body) {
        return remoteApi.emailPlanPurchaseInvoice(body);
    }

    @Override
    public ApiCall<AlrelioResponse<PlanQuestionsResponse>> getPlanQuestions(HashMap<String, Object> body) {
        return remoteApi.fetchPlanQuestions(body);
    }

    @Override
    public ApiCall<AlrelioResponse> removeFavorite(HashMap<String, Object> body) {
        return remoteApi.deleteDocs(body);
    }

    @Override
    public ApiCall<AlrelioResponse<TempConsumer>> getTempConsumer(HashMap<String, Object> body) {
        return remoteApi.initializeTempConsumer(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerProduct>> getProductDetail(HashMap<String, Object> body) {
        return remoteApi.addDevice(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<GuidePost>>> getGuidePosts(HashMap<String, Object> body) {
        return remoteApi.getGuidePostList(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> getPaymentPurchases(HashMap<String, Object> body) {
        return remoteApi.postPaymentAction(body);
    }

    @Override
    public ApiCall<AlrelioResponse<CheckClaimReject>> checkClaimReject(HashMap<String, Object> body) {
        return remoteApi.checkAndRejectClaim(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<ConsumerProduct>>> getConsumerProductsList(HashMap<String, Object> body) {
        return remoteApi.getConsumerProductsList(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> getSoldPlansList(HashMap<String, Object> body) {
        return remoteApi.redeemVoucher(body);
    }

    /**
     * Sends the ConsumerAddress object itself. saveAddress and updateAddress take the same type
     * but use different delegate methods.
     */
    @Override
    public ApiCall<AlrelioResponse<ConsumerAddress>> saveAddress(ConsumerAddress body) {
        return remoteApi.addLocation(body);
    }

    @Override
    public ApiCall<AlrelioResponse<Consumer>> getConsumerSettings(HashMap<String, Object> body) {
        return remoteApi.getTokenFromCookie(body);
    }

    @Override
    public ApiCall<AlrelioResponse<HighRiskResponse>> getHighRiskResponse(HashMap<String, Object> body) {
        return remoteApi.checkForHighRiskRequest(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerServiceRequest>> updateServiceRequestStatus(ConsumerServiceRequest body) {
        return remoteApi.scheduleRequest(body);
    }

    @Override
    public ApiCall<AlrelioResponse<PaymentDetailsData>> getPaymentDetails(HashMap<String, Object> body) {
        return remoteApi.getRazorPaymentStatus(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerServiceRequest>> getServiceRequestDetails(HashMap<String, Object> body) {
        return remoteApi.routeServiceRequest(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequestB(RescheduleRequest body) {
        return remoteApi.updateServiceLocation(body);
    }

    /**
     * Same argument type as saveAddress, but routed to updateLocation.
     */
    @Override
    public ApiCall<AlrelioResponse<ConsumerAddress>> updateAddress(ConsumerAddress body) {
        return remoteApi.updateLocation(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ConsumerProduct>> getProductBySerial(@NonNull HashMap<String, Object> body) {
        return remoteApi.getDeviceDetails(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocuments(HashMap<String, Object> body) {
        return remoteApi.getPlanDocuments(body);
    }

    /**
     * Like updateCounters, takes a map with Integer values, routed to a different delegate method.
     */
    @Override
    public ApiCall<AlrelioResponse> recordIntCounts(HashMap<String, Integer> counters) {
        return remoteApi.setDocumentStatus(counters);
    }

    @Override
    public ApiCall<AlrelioResponse<PlanPurchaseConfig>> getPlanPurchaseConfig(HashMap<String, Object> body) {
        return remoteApi.getPlanPurchaseConfigByProductSubcategory(body);
    }

    @Override
    public ApiCall<AlrelioResponse> markSeen(HashMap<String, Object> body) {
        return remoteApi.validateAddress(body);
    }

    /**
     * body is declared non-null. No check is made here before forwarding.
     */
    @Override
    public ApiCall<AlrelioResponse> submitPayload(@NonNull HashMap<String, Object> body) {
        return remoteApi.setDeviceToken(body);
    }

    @Override
    public ApiCall<AlrelioResponse<AdvanceDetailResponse>> getAdvanceDetail(HashMap<String, Object> body) {
        return remoteApi.getAdvanceDetails(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<ConsumerProduct>>> getOwnedProducts(HashMap<String, Object> body) {
        return remoteApi.getConsumerServiceRequestProducts(body);
    }

    @Override
    public ApiCall<AlrelioResponse<Invoice>> getPaymentInvoice(HashMap<String, Object> body) {
        return remoteApi.getAmountPayableToConsumer(body);
    }

    @Override
    public ApiCall<AlrelioResponse<ArrayList<ConsumerAddress>>> getConsumerAddresses(HashMap<String, Object> body) {
        return remoteApi.getUserLocations(body);
    }

    @Override
    public ApiCall<AlrelioResponse<EnrolledConsumerProductResponse>> getEnrolledConsumerProducts(HashMap<String, Object> body) {
        return remoteApi.fetchConsumerProductsWithEligiblePlans(body);
    }


}
