/*
 * Adapts the ConsumerApi client to the RemoteDataSource interface: each method forwards its
 * argument to one remoteApi call and returns that call's Flowable, Completable or result
 * unchanged, often under a different method name. Only getConsumerProducts checks connectivity,
 * through AppState.isAppOnline(). Offline, it answers with a locally built response. A group of
 * trade-in and consumer-profile methods builds each target URL by appending a fixed path suffix to
 * a base URL that the caller passes in, then hands it to an "...At" delegate method. The fields
 * are final and set once in the constructor, so the object keeps no other state and the shown
 * methods need no call order.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;

import carrier.ModelDetailsResponse;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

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

public class OnlineAwareConsumerApi implements RemoteDataSource {
    /**
     * Final and assigned only in the constructor, and read by every forwarding method. The
     * constructor does not check it, so a null ConsumerApi shows up only as a NullPointerException
     * on the first method call, not when the object is built.
     */
    private final ConsumerApi remoteApi;
    private final RemoteDataSource fallbackApi;

    /**
     * Stores the two references as given, without copying or validating them. Nothing is called
     * here, so building this object starts no request and does not read AppState.
     */
    public OnlineAwareConsumerApi(ConsumerApi remoteApi, RemoteDataSource remoteDataSource) {
        this.remoteApi = remoteApi;
        this.fallbackApi = remoteDataSource;
    }

    /**
     * Delegates to getDevices when online. The isAppOnline() test runs when this method is called,
     * not when the Flowable is subscribed. A Flowable obtained while offline keeps emitting the
     * empty response even if it is subscribed after the network returns, and one obtained online
     * always goes to getDevices. Flowable.just emits that single instance and then completes, so
     * resubscribing to the same Flowable yields the same object again.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(HashMap<String, Object> body) {
        // Offline, this returns a call around a newly built AlrelioResponse rather than an error.
        // Callers cannot tell it from a real reply by the call alone, so they must inspect the
        // response contents.
        return AppState.isAppOnline() ? remoteApi.getDevices(body) : Flowable.just(new AlrelioResponse<>());
    }

    /**
     * From here on no method checks connectivity. Each forwards straight to remoteApi, so offline
     * behaviour is whatever the delegate's Flowable does, typically an error rather than the
     * placeholder response used above.
     */
    @Override
    public Flowable<AlrelioResponse<PlanCancellationResponse>> takeDiagnosisFailureActions(HashMap<String, Object> body) {
        return remoteApi.diagnosisFailureActions(body);
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> clearSessionLogout(HashMap<String, Object> body) {
        return remoteApi.clearSession(body);
    }

    /**
     * The payload is a list in which each SoldPlan carries its own AlrelioResponse. A caller can
     * therefore read a separate outcome per plan as well as the outer one. verifyAndActivatePlans
     * and verifyAndActivateVoucherPlans return the same nested shape through other delegate
     * methods.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(HashMap<String, Object> body) {
        return remoteApi.activatePlan(body);
    }

    @Override
    public Flowable<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(HashMap<String, Object> body) {
        return remoteApi.getLogisticsRequestDetails(body);
    }

    @Override
    public Flowable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(HashMap<String, Object> body) {
        return remoteApi.getMaximumAllowedCourierAmount(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> updateConsumerProduct(HashMap<String, Object> body) {
        return remoteApi.updateConsumerProduct(body);
    }

    @Override
    public Flowable<AlrelioResponse<ModelDetailsResponse>> getModelDetails(HashMap<String, Object> body) {
        return remoteApi.getModelDetails(body);
    }

    /**
     * Builds the target by plain concatenation, with no separator added. A base of "B/" gives
     * "B/TradeIn/Consumer/saveAndCalculateAmount", while a base of "B" gives
     * "BTradeIn/Consumer/saveAndCalculateAmount". The caller must therefore supply a base that
     * already ends with the separator. The result type differs from calculateTradeInAmount, which
     * posts to another suffix.
     */
    public Flowable<AlrelioResponse<TradeInNewAmountData>> saveAndCalculateTradeIn(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getTradeInNewAmountAt(tradeInUrl + "TradeIn/Consumer/saveAndCalculateAmount", body);

    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(HashMap<String, Object> body) {
        return remoteApi.addDefaultDevice(body);
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> fetchExternalUserInfo(HashMap<String, Object> body) {
        return remoteApi.getExternalConsumer(body);
    }

    /**
     * Uses getServiceLocationsForAPR and returns a ServiceRetailLocationResponse wrapper.
     * getServiceLocationsForCarryIn, further down, returns a bare list of ServiceCenter from a
     * different delegate, so the two results are not interchangeable.
     */
    @Override
    public Flowable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(HashMap<String, Object> body) {
        return remoteApi.getServiceLocationsForAPR(body);
    }

    @Override
    public Flowable<AlrelioResponse<OfferListData>> getUpgradeOffers(HashMap<String, Object> body) {
        return remoteApi.getUpgradeOffersList(body);
    }

    /**
     * The list of BEROption comes from getCurrentStatusScreenDisplayConfig. Its name differs from
     * this method's, so search by the delegate name when tracing the endpoint.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<BEROption>>> getBerOptions(HashMap<String, Object> body) {
        return remoteApi.getCurrentStatusScreenDisplayConfig(body);
    }

    /**
     * Returns the raw AlrelioResponse type, so the payload has no compile-time type and callers
     * must cast whatever they read from it. The same holds for every other method declared with a
     * bare AlrelioResponse.
     */
    @Override
    public Flowable<AlrelioResponse> sendLogisticsDocs(HashMap<String, Object> body) {
        return remoteApi.sendLogisticsDoc(body);
    }

    @Override
    public Flowable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(HashMap<String, Object> body) {
        return remoteApi.getRequiredPaymentParams(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlans(HashMap<String, Object> body) {
        return remoteApi.verifyAndUpdateSoldPlan(body);
    }

    /**
     * The suffix scheme is the same as saveAndCalculateTradeIn. Because Java string concatenation
     * turns a null reference into the text "null", a null tradeInUrl yields
     * "nullTradeIn/Consumer/getSKUDetails" instead of throwing here.
     */
    @Override
    public Flowable<AlrelioResponse<SKUModelData>> getSkuDetails(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getSkuModelDataAt(tradeInUrl + "TradeIn/Consumer/getSKUDetails", body);
    }

    @Override
    public Flowable<AlrelioResponse<PurchaseEligibility>> checkEligibility(HashMap<String, Object> body) {
        return remoteApi.checkPurchaseEligibility(body);
    }

    /**
     * RescheduleRequest is also the argument of schedulePickup and changeServiceLocations. Each of
     * the three calls a different delegate method: rescheduleRequest, convertDropOffToPickup and
     * updateServiceLocation.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(RescheduleRequest body) {
        return remoteApi.rescheduleRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(HashMap<String, Object> body) {
        return remoteApi.getDocumentDetails(body);
    }

    /**
     * Goes through the generic postToDynamicUrl rather than a typed "...At" method, so the reply
     * is a raw AlrelioResponse. The suffix starts at "Consumer/" with no "TradeIn/" segment. With
     * base "B/" the target is "B/Consumer/requestOTP".
     */
    @Override
    public Flowable<AlrelioResponse> getOtp(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.postToDynamicUrl(tradeInUrl + "Consumer/requestOTP", body);
    }

    /**
     * fetchEligiblePlans, getPlansForClaim and getPlanGroupsForProduct all return a list of
     * PlanGroup, but each calls a different delegate: fetchEligiblePlans, fetchCustomerPlans and
     * getEligiblePlansFromCode.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(HashMap<String, Object> body) {
        return remoteApi.fetchEligiblePlans(body);
    }

    /**
     * Pairs with getTradeInRequest. Both return TradeInDetailResponse, but this one posts to
     * "TradeIn/Consumer/updateTradeInDetails" through getTradeInDetailAt. The reader uses
     * "getTradeInDetails" through fetchTradeInDetailAt.
     */
    @Override
    public Flowable<AlrelioResponse<TradeInDetailResponse>> updateTradeInRequest(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getTradeInDetailAt(tradeInUrl + "TradeIn/Consumer/updateTradeInDetails", body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PayoutModes>>> getPayoutModes(HashMap<String, Object> body) {
        return remoteApi.getPayoutModes(body);
    }

    /**
     * One of three AlveRia operations on the same delegate family. This one reads with
     * retrieveAlveRia, addAlveRia writes with addAlveRiaForDS, and toProductRequest removes with
     * deleteAlveRia.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getAlveRia(HashMap<String, Object> body) {
        return remoteApi.retrieveAlveRia(body);
    }

    /**
     * The delegate is captureBootData, and the reply is a raw AlrelioResponse.
     */
    @Override
    public Flowable<AlrelioResponse> submitActivationData(HashMap<String, Object> body) {
        return remoteApi.captureBootData(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(HashMap<String, Object> body) {
        return remoteApi.getDefaultDeviceDetail(body);
    }

    /**
     * Five methods take a ConsumerServiceRequest and return one: carry-in, normal, on-site,
     * pickup-drop and under-claim. Each goes to its own delegate, namely carryInRequest,
     * raiseNormalRepair, scheduleRepair, pickupDropRequest and scheduleRequest. Swapping two of
     * them still compiles because the types match.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(ConsumerServiceRequest body) {
        return remoteApi.carryInRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(ConsumerServiceRequest body) {
        return remoteApi.raiseNormalRepair(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DamageResponse>>> fetchDamageTypes(HashMap<String, Object> body) {
        return remoteApi.fetchDamageTypes(body);
    }

    @Override
    public Flowable<AlrelioResponse<DecisionMatrix>> getValueOfDecisionMatrix(HashMap<String, Object> body) {
        return remoteApi.getValueOfDecisionMatrix(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(HashMap<String, Object> body) {
        return remoteApi.fetchCustomerPlans(body);
    }

    @Override
    public Flowable<AlrelioResponse> updateEstimation(HashMap<String, Object> body) {
        return remoteApi.updateEstimation(body);
    }

    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlanGroupsForProduct(HashMap<String, Object> body) {
        return remoteApi.getEligiblePlansFromCode(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(HashMap<String, Object> body) {
        return remoteApi.getGuideTopics(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<State>>> getStateCodes() {
        return remoteApi.getStateCodes();
    }

    @Override
    public Flowable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(HashMap<String, Object> body) {
        return remoteApi.checkClaimEligibility(body);
    }

    /**
     * The list of PlanDetail comes from getPurchaseHistory.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDetail>>> getPlanDetails(HashMap<String, Object> body) {
        return remoteApi.getPurchaseHistory(body);
    }

    /**
     * Appends the lower-case "consumer/verifyOTPAndCreateConsumer". That suffix and
     * "Consumer/requestOTP" in getOtp differ in case and are sent exactly as written. With base
     * "B/", the OTP request goes to "B/Consumer/requestOTP" and this call to
     * "B/consumer/verifyOTPAndCreateConsumer".
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerAuth>> buildCreateRequest(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.fetchConsumerAuthAt(tradeInUrl + "consumer/verifyOTPAndCreateConsumer", body);
    }

    /**
     * Posts the consumer map to base + "consumer/update" through getConsumerAt. getConsumerProfile
     * reads from base + "consumer/fetch" through loadConsumerAt, so both need the same
     * trailing-separator base.
     */
    @Override
    public Flowable<AlrelioResponse<Consumer>> updateConsumerProfile(String tradeInUrl, HashMap<String, Object> consumer) {
        return remoteApi.getConsumerAt(tradeInUrl + "consumer/update", consumer);

    }

    @Override
    public Flowable<AlrelioResponse<CreatePlan>> createSoldPlan(HashMap<String, Object> body) {
        return remoteApi.createSoldPlan(body);
    }

    @Override
    public Flowable<AlrelioResponse<SubscriptionPlanResponse>> fetchPurchasedEnrollmentPlan(HashMap<String, Object> body) {
        return remoteApi.getPurchasedPlans(body);

    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Issue>>> getIssues(HashMap<String, Object> body) {
        return remoteApi.getIssuesList(body);
    }

    /**
     * The delegate is saveConditionsForDevice, and the reply is a raw AlrelioResponse.
     */
    @Override
    public Flowable<AlrelioResponse> saveTallaRel(HashMap<String, Object> body) {
        return remoteApi.saveConditionsForDevice(body);
    }

    @Override
    public Flowable<AlrelioResponse<ChargeResponse>> createStripeCharge(HashMap<String, Object> body) {
        return remoteApi.chargeStripePayment(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Notification>>> getNotifications(HashMap<String, Object> body) {
        return remoteApi.getNotifications(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@NonNull HashMap<String, Object> body) {
        return remoteApi.deleteConsumerProduct(body);
    }

    /**
     * The base argument is handed to the delegate unchanged as its first parameter. The suffix is
     * appended to encrypt instead: an encrypt of "E/" becomes "E/internal/document/upload". The
     * two strings are therefore not interchangeable.
     */
    @Override
    public Flowable<AlrelioResponse<DocumentUpload>> uploadDocument(String tradeInUrl, String encrypt, RequestBody requestBody) {
        return remoteApi.uploadDocument(tradeInUrl, encrypt + "internal/document/upload", requestBody);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(ConsumerServiceRequest body) {
        return remoteApi.scheduleRepair(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(HashMap<String, Object> body) {
        return remoteApi.raiseSelfCourierRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(HashMap<String, Object> body) {
        return remoteApi.getConsumerProductDetails(body);
    }

    @Override
    public Flowable<AlrelioResponse> addMoreIssues(HashMap<String, Object> body) {
        return remoteApi.addMoreIssues(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(HashMap<String, Object> body) {
        return remoteApi.rescheduleSlots(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(HashMap<String, Object> body) {
        return remoteApi.getFaqCategoryList(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDeviceInEnrollment(HashMap<String, Object> body) {
        return remoteApi.addDeviceToSubscription(body);
    }

    /**
     * Unlike the other trade-in calls, this one takes no base URL. It goes to createCertificate on
     * the delegate's own endpoint, and validateTradeInCertificate does the same with
     * validateCertificate.
     */
    public Flowable<AlrelioResponse<TradeInNewQrCodeResponse>> getTradeInQrCode(HashMap<String, Object> body) {
        return remoteApi.createCertificate(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(HashMap<String, Object> body) {
        return remoteApi.getGuideCategories(body);
    }

    @Override
    public Flowable<AlrelioResponse<RequestDetails>> getRequestDetails(@NonNull HashMap<String, Object> body) {
        return remoteApi.getConsumerServiceRequestDetails(body);
    }


    /**
     * The final modifier only stops this method from reassigning its parameter. It has no effect
     * on callers or on the map itself.
     */
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getAdvancePay(final HashMap<String, Object> body) {
        return remoteApi.getAdvancePay(body);
    }

    @Override
    public Flowable<AlrelioResponse<Config>> getAppConfig() {
        return remoteApi.getAppConfig();
    }

    /**
     * Despite its name, this method calls deleteAlveRia. Likewise, toUserRequest calls deleteDocs
     * and toServiceRequest calls deleteServiceDocs.
     */
    @Override
    public Flowable<AlrelioResponse> toProductRequest(HashMap<String, Object> body) {
        return remoteApi.deleteAlveRia(body);
    }

    @Override
    public Flowable<AlrelioResponse<LegalConfigWrapperList>> getApplicationLegalConfigs(HashMap<String, Object> body) {
        return remoteApi.getApplicationLegalConfigs(body);
    }

    /**
     * Each list element is an untyped String-to-Object map, so callers must know the keys and cast
     * the values they read.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(HashMap<String, Object> body) {
        return remoteApi.getModelName(body);
    }

    @Override
    public Flowable<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(HashMap<String, Object> body) {
        return remoteApi.getServiceAvailability(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Document>>> getUserDocuments(HashMap<String, Object> body) {
        return remoteApi.retrieveDocs(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(HashMap<String, Object> body) {
        return remoteApi.retrieveProductAttachFiles(body);
    }

    public Flowable<AlrelioResponse<TradeInValidateCertificate>> validateTradeInCertificate(HashMap<String, Object> body) {
        return remoteApi.validateCertificate(body);
    }

    /**
     * Sends the list of maps as given to addDocsForDS and gets back typed UserDocument entries.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<UserDocument>>> addUserDocument(ArrayList<HashMap<String, Object>> arrayList) {
        return remoteApi.addDocsForDS(arrayList);
    }

    @Override
    public Flowable<AlrelioResponse<TradeInDetailResponse>> getTradeInRequest(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.fetchTradeInDetailAt(tradeInUrl + "TradeIn/Consumer/getTradeInDetails", body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Banner>>> getBanners(HashMap<String, Object> body) {
        return remoteApi.getPostBanners(body);
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> getInvoice(HashMap<String, Object> body) {
        return remoteApi.getInvoice(body);
    }

    /**
     * fetchAddedDevices and getEligibleDevicesForPlan both yield EnrolledConsumerProductResponse,
     * from getEnrolledDevices and fetchConsumerProductsWithEligiblePlans respectively.
     */
    @Override
    public Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> fetchAddedDevices(HashMap<String, Object> body) {
        return remoteApi.getEnrolledDevices(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(RescheduleRequest body) {
        return remoteApi.convertDropOffToPickup(body);
    }

    @Override
    public Flowable<AlrelioResponse> initiateDiagnosis(HashMap<String, Object> body) {
        return remoteApi.initiateDiagnosisProcess(body);
    }

    /**
     * Appends "TradeIn/Consumer/validateQRCode" to tradeInUrl. Compare fetchQrCodeData below, which uses
     * no caller-supplied base URL.
     */
    @Override
    public Flowable<AlrelioResponse<QrData>> fetchQrCodeDataForTradeIn(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getQrDataAt(tradeInUrl + "TradeIn/Consumer/validateQRCode", body);
    }

    @Override
    public Flowable<AlrelioResponse<CountryWrapper>> getCountries(HashMap<String, Object> body) {
        return remoteApi.getCountries(body);
    }


    /**
     * The argument type matches submitRequestDocs, and the delegate is addAttachFilesForDS.
     */
    @Override
    public Flowable<AlrelioResponse> addProductDocuments(ArrayList<AttachFile> arrayList) {
        return remoteApi.addAttachFilesForDS(arrayList);
    }

    /**
     * The payload is a single String, and it comes from getFileUploadUrl, not from getAppConfig.
     */
    public Flowable<AlrelioResponse<String>> getAppConfigValue(HashMap<String, Object> body) {
        return remoteApi.getFileUploadUrl(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ProductSubCategory>>> eligibleSubCategoriesBody(HashMap<String, Object> body) {
        return remoteApi.getPlanSubCategories(body);
    }

    @Override
    public Flowable<AlrelioResponse> deleteAddress(HashMap<String, Object> body) {
        return remoteApi.deleteAddress(body);
    }

    /**
     * Each call is one request with a Boolean payload. There is no loop or timer here, so repeated
     * polling means calling this method again.
     */
    @Override
    public Flowable<AlrelioResponse<Boolean>> pollPaymentStatus(HashMap<String, Object> body) {
        return remoteApi.pollPaymentStatus(body);
    }

    @Override
    public Flowable<AlrelioResponse<ProductVerificationWrapper>> productListBody(HashMap<String, Object> body) {
        return remoteApi.fetchProductsByBrand(body);
    }

    @Override
    public Flowable<AlrelioResponse> cancelRepairRequest(@NonNull HashMap<String, Object> body) {
        return remoteApi.cancelRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(HashMap<String, Object> body) {
        return remoteApi.trackRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(HashMap<String, Object> body) {
        return remoteApi.getSlot(body);
    }

    /**
     * The url is passed as is, with no suffix added. The Completable reports only completion or an
     * error and carries no response body, unlike every Flowable-returning method in this class.
     */
    public Completable createUploadCall(String url, RequestBody body) {
        return remoteApi.fetchRawFileAt(url, body);
    }

    @Override
    public Flowable<AlrelioResponse> submitPendingRequestDocuments(HashMap<String, Object> body) {
        return remoteApi.createRequestDocumentsForDS(body);
    }

    /**
     * Posts to "TradeIn/Consumer/calculateTradeInAmount" and returns TradeInAmountResponse.
     * saveAndCalculateTradeIn uses a different suffix and returns TradeInNewAmountData.
     */
    @Override
    public Flowable<AlrelioResponse<TradeInAmountResponse>> calculateTradeInAmount(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getTradeInAmountAt(tradeInUrl + "TradeIn/Consumer/calculateTradeInAmount", body);
    }

    /**
     * Takes the same argument type as addProductDocuments but calls a different delegate method. Keep the
     * two distinct when editing.
     */
    @Override
    public Flowable<AlrelioResponse> submitRequestDocs(ArrayList<AttachFile> arrayList) {
        return remoteApi.requestDocsForDS(arrayList);
    }

    @Override
    public Flowable<AlrelioResponse> generateToken(HashMap<String, Object> body) {
        return remoteApi.generateToken(body);
    }

    @Override
    public Flowable<AlrelioResponse> storeReplacementOption(HashMap<String, Object> body) {
        return remoteApi.replacementFulfillment(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanPurchaseConsumerAddressParams>>> getRequiredPaymentParamsList(HashMap<String, Object> body) {
        return remoteApi.getRequiredPaymentParamsList(body);
    }

    /**
     * Uses the delegate's own fixed endpoint, unlike fetchQrCodeDataForTradeIn, which builds its URL from
     * tradeInUrl.
     */
    @Override
    public Flowable<AlrelioResponse<QrData>> fetchQrCodeData(HashMap<String, Object> body) {
        return remoteApi.fetchQrCodeData(body);
    }

    @Override
    public Flowable<AlrelioResponse> editNotifications(HashMap<String, Object> body) {
        return remoteApi.editNotification(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> fetchDiagnosisData(HashMap<String, Object> body) {
        return remoteApi.fetchDiagnosisData(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> createRequest(HashMap<String, Object> body) {
        return remoteApi.createRequest(body);
    }

    /**
     * The name says update, but the delegate is createPaymentRequest, and the result is a
     * ConsumerPayableAmount.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> updateServiceRequest(HashMap<String, Object> body) {
        return remoteApi.createPaymentRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse> emailInvoice(@NonNull HashMap<String, Object> body) {
        return remoteApi.emailInvoice(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(HashMap<String, Object> body) {
        return remoteApi.verifyAndCreateProduct(body);
    }

    /**
     * The payload is an untyped String-to-Object map, read from consumerFeedbackOnPost.
     */
    @Override
    public Flowable<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(HashMap<String, Object> body) {
        return remoteApi.consumerFeedbackOnPost(body);
    }

    @Override
    public Flowable<AlrelioResponse<PlanPurchasePriceModel>> getPlanPurchaseDetails(HashMap<String, Object> body) {
        return remoteApi.getPlanPurchaseDetails(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<EnrollmentPlanDetail>>> getEligibleEnrollmentPlans(HashMap<String, Object> body) {
        return remoteApi.checkDeviceEligibilityForEnrollment(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Product>>> eligibleProductsBody(final HashMap<String, Object> body) {
        return remoteApi.getFilteredPlanProducts(body);
    }

    @Override
    public Flowable<AlrelioResponse> takeAccessoriesAction(HashMap<String, Object> o) {
        return remoteApi.updateAccessoriesStatus(o);
    }

    /**
     * The payload is typed as Object, so callers get nothing more specific from addAlveRiaForDS.
     */
    @Override
    public Flowable<AlrelioResponse<Object>> addAlveRia(ArrayList<ConsumerProductDoc> onlyDownloadedFiles) {
        return remoteApi.addAlveRiaForDS(onlyDownloadedFiles);
    }

    /**
     * Also yields ConsumerAuth, like buildCreateRequest, but posts to
     * "consumer/verifyTokenAndCreateConsumer" through requestConsumerAuthAt instead of the OTP
     * path through fetchConsumerAuthAt.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerAuth>> verifyTokenCreateConsumer(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.requestConsumerAuthAt(tradeInUrl + "consumer/verifyTokenAndCreateConsumer", body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<SoldPlanUnderReview>>> fetchSoldPlansUnderReview(HashMap<String, Object> body) {
        return remoteApi.fetchSoldPlansUnderReview(body);
    }

    @Override
    public Flowable<AlrelioResponse> addPaymentInfo(HashMap<String, Object> body) {
        return remoteApi.addPaymentInfo(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(ConsumerServiceRequest body) {
        return remoteApi.pickupDropRequest(body);
    }

    /**
     * Reads the consumer from base + "consumer/fetch". With base "B/" the target is
     * "B/consumer/fetch".
     */
    @Override
    public Flowable<AlrelioResponse<Consumer>> getConsumerProfile(String tradeInUrl, HashMap<String, Object> consumer) {

        return remoteApi.loadConsumerAt(tradeInUrl + "consumer/fetch", consumer);
    }

    /**
     * One of two getPaymentStatus overloads, chosen at compile time by the argument's static type.
     * A ConsumerPayableAmount goes to getPay, while a HashMap selects the overload that calls
     * postPaymentAction and returns a list of PaymentPurchaseResponse.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPaymentStatus(ConsumerPayableAmount body) {
        return remoteApi.getPay(body);
    }

    @Override
    public Flowable<AlrelioResponse> rateService(RateRequest body) {
        return remoteApi.rateServiceRequest(body);
    }

    /**
     * Appends "Consumer/getConsumerFeature" with no "TradeIn/" segment, like getOtp. The reply
     * is a list of flags.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<TradeInFeatureFlagResponse>>> getTradeInFeatureFlag(String tradeInUrl, HashMap<String, Object> body) {
        return remoteApi.getTradeInFeatureFlagsAt(tradeInUrl + "Consumer/getConsumerFeature", body);
    }

    public Flowable<AlrelioResponse<ArrayList<PlanPriceModel>>> getPlanPriceModels(HashMap<String, Object> body) {
        return remoteApi.getPlanPriceByIdentifiers(body);
    }

    @Override
    public Flowable<AlrelioResponse> takeBerAction(HashMap<String, Object> body) {
        return remoteApi.berClaimRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<PriceModel>> getPriceCard(HashMap<String, Object> body) {
        return remoteApi.getPriceCard(body);
    }

    /**
     * Takes a map with Integer values, not Object, and forwards it to deleteServiceDocs.
     */
    @Override
    public Flowable<AlrelioResponse> toServiceRequest(HashMap<String, Integer> counters) {
        return remoteApi.deleteServiceDocs(counters);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(HashMap<String, Object> body) {
        return remoteApi.getServiceLocationsForCarryIn(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerClaimRequest>> raiseNewClaim(HashMap<String, Object> body) {
        return remoteApi.raiseNewClaim(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Brand>>> eligibleBrandsBody(HashMap<String, Object> body) {
        return remoteApi.getPlanBrandsForSubcategories(body);

    }

    /**
     * Same argument and result types as getPaymentStatus(ConsumerPayableAmount), but it calls
     * getConsumerServicePaymentStatus instead of getPay.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(@NonNull ConsumerPayableAmount body) {
        return remoteApi.getConsumerServicePaymentStatus(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(HashMap<String, Object> body) {
        return remoteApi.addUnsupportedDevice(body);
    }

    /**
     * The PickupInstructions come from getServiceTypeDetails.
     */
    public Flowable<AlrelioResponse<PickupInstructions>> getPickupInstructions(HashMap<String, Object> body) {
        return remoteApi.getServiceTypeDetails(body);
    }

    @Override
    public Flowable<AlrelioResponse> updateCourierDetails(HashMap<String, Object> body) {
        return remoteApi.updateCourierDetails(body);
    }

    /**
     * Calls the same delegate method as logConsumerConsents below, so the two currently have the
     * same effect. Changing the delegate call in only one makes them differ.
     */
    public Flowable<AlrelioResponse> setPreferences(HashMap<String, Object> body) {
        return remoteApi.logConsumerConsents(body);
    }

    @Override
    public Flowable<AlrelioResponse> logConsumerConsents(HashMap<String, Object> body) {
        return remoteApi.logConsumerConsents(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(HashMap<String, Object> body) {
        return remoteApi.getPayableAmount(body);
    }

    @Override
    public Flowable<AlrelioResponse> validateZipcode(HashMap<String, Object> body) {
        return remoteApi.validateZipcode(body);
    }

    /**
     * Takes no arguments and lists the courier vendors through getCourierVendorList.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<Vendor>>> getVendorList() {
        return remoteApi.getCourierVendorList();
    }

    @Override
    public Flowable<AlrelioResponse<RequestStateResponse>> getRequestStates(HashMap<String, Object> body) {
        return remoteApi.getRequestStates(body);
    }

    @Override
    public Flowable<AlrelioResponse> emailPlanInvoice(HashMap<String, Object> body) {
        return remoteApi.emailPlanPurchaseInvoice(body);
    }

    @Override
    public Flowable<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(HashMap<String, Object> body) {
        return remoteApi.fetchPlanQuestions(body);
    }

    /**
     * Calls deleteDocs; see the note at toProductRequest on the names of these removal methods.
     */
    @Override
    public Flowable<AlrelioResponse> toUserRequest(HashMap<String, Object> body) {
        return remoteApi.deleteDocs(body);
    }

    /**
     * The TempConsumer comes from initializeTempConsumer.
     */
    @Override
    public Flowable<AlrelioResponse<TempConsumer>> getTempConsumer(HashMap<String, Object> body) {
        return remoteApi.initializeTempConsumer(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDevices(HashMap<String, Object> body) {
        return remoteApi.addDevice(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(HashMap<String, Object> body) {
        return remoteApi.getGuidePostList(body);
    }

    /**
     * The HashMap overload of getPaymentStatus. It calls postPaymentAction and returns a list,
     * whereas the ConsumerPayableAmount overload returns a single object.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> getPaymentStatus(HashMap<String, Object> body) {
        return remoteApi.postPaymentAction(body);
    }

    @Override
    public Flowable<AlrelioResponse<CheckClaimReject>> checkRejectClaim(HashMap<String, Object> body) {
        return remoteApi.checkAndRejectClaim(body);
    }

    /**
     * getDevicesUnderRepair and getOwnedProducts both return a list of ConsumerProduct, from
     * getConsumerServiceRequestInfo and getConsumerServiceRequestProducts respectively.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(HashMap<String, Object> body) {
        return remoteApi.getConsumerServiceRequestInfo(body);
    }

    /**
     * Uses redeemVoucher and returns the same nested per-plan shape as activatePlans.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlans(HashMap<String, Object> body) {
        return remoteApi.redeemVoucher(body);
    }

    /**
     * Sends the ConsumerAddress object itself. addLocation and updateLocation take the same type
     * but use different delegate methods.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> addLocation(ConsumerAddress body) {
        return remoteApi.addLocation(body);
    }

    /**
     * The delegate is getTokenFromCookie, and the reply is typed as Consumer rather than as a
     * token.
     */
    @Override
    public Flowable<AlrelioResponse<Consumer>> fetchConsumerAccessToken(HashMap<String, Object> body) {
        return remoteApi.getTokenFromCookie(body);
    }

    @Override
    public Flowable<AlrelioResponse<HighRiskResponse>> checkForHighRiskRequest(HashMap<String, Object> body) {
        return remoteApi.checkForHighRiskRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(ConsumerServiceRequest body) {
        return remoteApi.scheduleRequest(body);
    }

    /**
     * The PaymentDetailsData comes from getRazorPaymentStatus.
     */
    @Override
    public Flowable<AlrelioResponse<PaymentDetailsData>> getRazorPayPaymentStatus(HashMap<String, Object> body) {
        return remoteApi.getRazorPaymentStatus(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(HashMap<String, Object> body) {
        return remoteApi.routeServiceRequest(body);
    }

    /**
     * The RescheduleRequest goes to updateServiceLocation.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> changeServiceLocations(RescheduleRequest body) {
        return remoteApi.updateServiceLocation(body);
    }

    /**
     * Same argument type as addLocation, but routed to updateLocation.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> updateLocation(ConsumerAddress body) {
        return remoteApi.updateLocation(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(@NonNull HashMap<String, Object> body) {
        return remoteApi.getDeviceDetails(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocument(HashMap<String, Object> body) {
        return remoteApi.getPlanDocuments(body);
    }

    /**
     * Like toServiceRequest, takes a map with Integer values, routed to a different delegate method.
     */
    @Override
    public Flowable<AlrelioResponse> confirmDocumentUpload(HashMap<String, Integer> counters) {
        return remoteApi.setDocumentStatus(counters);
    }

    @Override
    public Flowable<AlrelioResponse<PlanPurchaseConfig>> getPlanPurchaseConfig(HashMap<String, Object> body) {
        return remoteApi.getPlanPurchaseConfigByProductSubcategory(body);
    }

    @Override
    public Flowable<AlrelioResponse> validateAddress(HashMap<String, Object> body) {
        return remoteApi.validateAddress(body);
    }

    /**
     * The delegate is setDeviceToken, and the reply is a raw AlrelioResponse.
     */
    @Override
    public Flowable<AlrelioResponse> updatePushToken(@NonNull HashMap<String, Object> body) {
        return remoteApi.setDeviceToken(body);
    }

    @Override
    public Flowable<AlrelioResponse<AdvanceDetailResponse>> getAdvanceDetail(HashMap<String, Object> body) {
        return remoteApi.getAdvanceDetails(body);
    }

    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getOwnedProducts(HashMap<String, Object> body) {
        return remoteApi.getConsumerServiceRequestProducts(body);
    }

    /**
     * Returns an Invoice, the same type as getInvoice, but from getAmountPayableToConsumer.
     */
    @Override
    public Flowable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(HashMap<String, Object> body) {
        return remoteApi.getAmountPayableToConsumer(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(HashMap<String, Object> body) {
        return remoteApi.getUserLocations(body);
    }

    /**
     * See fetchAddedDevices for the other method with this result type.
     */
    @Override
    public Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> getEligibleDevicesForPlan(HashMap<String, Object> body) {
        return remoteApi.fetchConsumerProductsWithEligiblePlans(body);
    }


}
