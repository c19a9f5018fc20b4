/*
 * The abstract methods map one to one onto backend requests, and an implementation has to supply
 * all of them; the default methods at the end give second names that forward to one of them, so an
 * alias shares its target's request, body and response type. Most bodies are a HashMap<String,
 * Object> built by the caller, a few are typed models or lists, and getStateCodes, getAppConfig
 * and getVendorList take none. Some paths are read into different types by different methods, so
 * the method chosen decides how a reply is parsed: GuidePosts/getPosts, for instance, comes back
 * as GuideTopic, GuideCategory or GuidePost lists.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;
import carrier.ModelDetailsResponse;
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
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;
import okhttp3.RequestBody;

/**
 * What the presenters ask of the backend. Each method names the request it sends (method and path
 * relative to the core base URL, or to the service URL the caller passes). Every call returns one
 * Flowable that emits the parsed AlrelioResponse; nothing is sent until it is subscribed.
 */
public interface RemoteDataSource {

    /** POST ConsumerProduct/getDevices */
    Flowable<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(HashMap<String, Object> body);

    /** POST ConsumerProduct/diagnosisFailureActions */
    Flowable<AlrelioResponse<PlanCancellationResponse>> takeDiagnosisFailureActions(HashMap<String, Object> body);

    /** POST Consumer/clearSession */
    Flowable<AlrelioResponse<Consumer>> clearSessionLogout(HashMap<String, Object> body);

    /** POST ConsumerProduct/activatePlan */
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/getLogisticsRequestDetails */
    Flowable<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(HashMap<String, Object> body);

    /** POST SelfCourier/getMaximumAllowedCourierAmount */
    Flowable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(HashMap<String, Object> body);

    /** POST ConsumerProduct/updateConsumerProduct */
    Flowable<AlrelioResponse<ConsumerProduct>> updateConsumerProduct(HashMap<String, Object> body);

    /** POST CarrierIntegration/getModelDetails */
    Flowable<AlrelioResponse<ModelDetailsResponse>> getModelDetails(HashMap<String, Object> body);

    /** POST Consumer/addDefaultDevice */
    Flowable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(HashMap<String, Object> body);

    /** POST Consumer/getExternalConsumer */
    Flowable<AlrelioResponse<Consumer>> fetchExternalUserInfo(HashMap<String, Object> body);

    /** POST CarryIn/getServiceLocationsForAPR */
    Flowable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(HashMap<String, Object> body);

    /** POST CarrierIntegration/getUpgradeOffersList */
    Flowable<AlrelioResponse<OfferListData>> getUpgradeOffers(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/getCurrentStatusScreenDisplayconfig */
    Flowable<AlrelioResponse<ArrayList<BEROption>>> getBerOptions(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/sendLogisticsDoc */
    Flowable<AlrelioResponse> sendLogisticsDocs(HashMap<String, Object> body);

    /** POST Billing/getRequiredPaymentParams */
    Flowable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(HashMap<String, Object> body);

    /** POST ConsumerProduct/verifyAndUpdateSoldPlan */
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlans(HashMap<String, Object> body);

    /** POST ConsumerProduct/checkPurchaseEligibility */
    Flowable<AlrelioResponse<PurchaseEligibility>> checkEligibility(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/rescheduleRequest */
    Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(RescheduleRequest body);

    /** POST RequestDocument/getDocumentDetails */
    Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(HashMap<String, Object> body);

    /** POST {serviceUrl}Consumer/requestOTP */
    Flowable<AlrelioResponse> getOtp(String serviceUrl, HashMap<String, Object> body);

    /** POST ConsumerProduct/fetchEligiblePlans */
    Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(HashMap<String, Object> body);

    /** POST {serviceUrl}TradeIn/Consumer/updateTradeInDetails */
    Flowable<AlrelioResponse<TradeInDetailResponse>> updateTradeInRequest(String serviceUrl, HashMap<String, Object> body);

    /** POST PayoutPayment/getPayoutModes */
    Flowable<AlrelioResponse<ArrayList<PayoutModes>>> getPayoutModes(HashMap<String, Object> body);

    /** POST ConsumerProductDocument/retrieveAlveRia */
    Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getAlveRia(HashMap<String, Object> body);

    /** POST ConsumerProduct/captureBootData */
    Flowable<AlrelioResponse> submitActivationData(HashMap<String, Object> body);

    /** POST ConsumerProduct/defaultDeviceDetail */
    Flowable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/carryInRequest */
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(ConsumerServiceRequest body);

    /** POST ConsumerServicerequest/raiseNormalRepair */
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(ConsumerServiceRequest body);

    /** POST ConsumerServicerequestDetails/fetchDamageTypes */
    Flowable<AlrelioResponse<ArrayList<DamageResponse>>> fetchDamageTypes(HashMap<String, Object> body);

    /** POST ReplacementRequest/getValueOfDecisionMatrix */
    Flowable<AlrelioResponse<DecisionMatrix>> getValueOfDecisionMatrix(HashMap<String, Object> body);

    /** POST ConsumerProduct/fetchCustomerPlans */
    Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/updateEstimation */
    Flowable<AlrelioResponse> updateEstimation(HashMap<String, Object> body);

    /** POST GuidePosts/getPosts */
    Flowable<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/getStateCodes */
    Flowable<AlrelioResponse<ArrayList<State>>> getStateCodes();

    /** POST Claim/checkClaimEligibility */
    Flowable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(HashMap<String, Object> body);

    /** POST {serviceUrl}consumer/verifyOTPAndCreateConsumer */
    Flowable<AlrelioResponse<ConsumerAuth>> buildCreateRequest(String serviceUrl, HashMap<String, Object> body);

    /** POST {serviceUrl}consumer/update */
    Flowable<AlrelioResponse<Consumer>> updateConsumerProfile(String serviceUrl, HashMap<String, Object> body);

    /** POST ConsumerProduct/createSoldPlan */
    Flowable<AlrelioResponse<CreatePlan>> createSoldPlan(HashMap<String, Object> body);

    /** POST ConsumerProduct/getPurchasedPlans */
    Flowable<AlrelioResponse<SubscriptionPlanResponse>> fetchPurchasedEnrollmentPlan(HashMap<String, Object> body);

    /** POST Issuemaster/getIssuesList */
    Flowable<AlrelioResponse<ArrayList<Issue>>> getIssues(HashMap<String, Object> body);

    /** POST ConsumerProduct/saveConditionsForDevice */
    Flowable<AlrelioResponse> saveTallaRel(HashMap<String, Object> body);

    /** POST StripePayment/charge */
    Flowable<AlrelioResponse<ChargeResponse>> createStripeCharge(HashMap<String, Object> body);

    /** POST Consumer/getNotifications */
    Flowable<AlrelioResponse<ArrayList<Notification>>> getNotifications(HashMap<String, Object> body);

    /** POST ConsumerProduct/deleteConsumerProduct */
    Flowable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(HashMap<String, Object> body);

    /** POST {url}internal/document/upload, header module */
    Flowable<AlrelioResponse<DocumentUpload>> uploadDocument(String module, String url, RequestBody requestBody);

    /** POST ConsumerServicerequest/scheduleRepair */
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(ConsumerServiceRequest body);

    /** POST SelfCourier/raiseSelfCourierRequest */
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(HashMap<String, Object> body);

    /** POST ConsumerProduct/getConsumerProductDetails */
    Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/addMoreIssues */
    Flowable<AlrelioResponse> addMoreIssues(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/rescheduleSlots */
    Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(HashMap<String, Object> body);

    /** POST Product/getFAQCategoryList */
    Flowable<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(HashMap<String, Object> body);

    /** POST ConsumerProduct/addDeviceToSubscription */
    Flowable<AlrelioResponse<ConsumerProduct>> addDeviceInEnrollment(HashMap<String, Object> body);

    /** POST GuidePosts/getPosts */
    Flowable<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/requestDetails */
    Flowable<AlrelioResponse<RequestDetails>> getRequestDetails(HashMap<String, Object> body);

    /** GET Consumer/appConfig */
    Flowable<AlrelioResponse<Config>> getAppConfig();

    /** POST ConsumerProductDocument/deleteAlveRia */
    Flowable<AlrelioResponse> toProductRequest(HashMap<String, Object> body);

    /** POST Consumer/getApplicationLegalConfigs */
    Flowable<AlrelioResponse<LegalConfigWrapperList>> getApplicationLegalConfigs(HashMap<String, Object> body);

    /** POST ConsumerProduct/getModelName */
    Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/getServiceAvailabilityWithLocations */
    Flowable<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(HashMap<String, Object> body);

    /** POST Documents/retrieveDocs */
    Flowable<AlrelioResponse<ArrayList<Document>>> getUserDocuments(HashMap<String, Object> body);

    /** POST ConsumerProductDocument/retrieveAlveRia */
    Flowable<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(HashMap<String, Object> body);

    /** POST Documents/addDocsForDS */
    Flowable<AlrelioResponse<ArrayList<UserDocument>>> addUserDocument(ArrayList<HashMap<String, Object>> arrayList);

    /** POST {serviceUrl}TradeIn/Consumer/getTradeInDetails */
    Flowable<AlrelioResponse<TradeInDetailResponse>> getTradeInRequest(String serviceUrl, HashMap<String, Object> body);

    /** POST Consumer/getPostBanners */
    Flowable<AlrelioResponse<ArrayList<Banner>>> getBanners(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/getInvoice */
    Flowable<AlrelioResponse<Invoice>> getInvoice(HashMap<String, Object> body);

    /** POST ConsumerProduct/getEnrolledDevices */
    Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> fetchAddedDevices(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/convertDropOffToPickup */
    Flowable<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(RescheduleRequest body);

    /** POST Diagnosis/initiateDiagnosisProcess */
    Flowable<AlrelioResponse> initiateDiagnosis(HashMap<String, Object> body);

    /** POST {serviceUrl}TradeIn/Consumer/validateQRCode */
    Flowable<AlrelioResponse<QrData>> fetchQrCodeDataForTradeIn(String serviceUrl, HashMap<String, Object> body);

    /** POST Consumer/getCountries */
    Flowable<AlrelioResponse<CountryWrapper>> getCountries(HashMap<String, Object> body);

    /** POST ConsumerProductDocument/addAlveRiaForDS */
    Flowable<AlrelioResponse> addProductDocuments(ArrayList<AttachFile> arrayList);

    /** POST ConsumerProduct/getPlanSubCategories */
    Flowable<AlrelioResponse<ArrayList<ProductSubCategory>>> eligibleSubCategoriesBody(HashMap<String, Object> body);

    /** POST ConsumerFavouritelocation/deleteAddress */
    Flowable<AlrelioResponse> deleteAddress(HashMap<String, Object> body);

    /** POST StripePayment/pollPaymentStatus */
    Flowable<AlrelioResponse<Boolean>> pollPaymentStatus(HashMap<String, Object> body);

    /** POST Product/fetchProductsByBrand */
    Flowable<AlrelioResponse<ProductVerificationWrapper>> productListBody(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/cancelRequest */
    Flowable<AlrelioResponse> cancelRepairRequest(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/trackRequest */
    Flowable<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/getSlot */
    Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(HashMap<String, Object> body);

    /** POST RequestDocument/createRequestDocumentsForDS */
    Flowable<AlrelioResponse> submitPendingRequestDocuments(HashMap<String, Object> body);

    /** POST {serviceUrl}TradeIn/Consumer/calculateTradeInAmount */
    Flowable<AlrelioResponse<TradeInAmountResponse>> calculateTradeInAmount(String serviceUrl, HashMap<String, Object> body);

    /** POST {tradeInUrl}TradeIn/Consumer/getSKUDetails */
    Flowable<AlrelioResponse<SKUModelData>> getSkuDetails(String tradeInUrl, HashMap<String, Object> body);

    /** POST ConsumerProduct/getPurchaseHistory */
    Flowable<AlrelioResponse<ArrayList<PlanDetail>>> getPlanDetails(HashMap<String, Object> body);

    /** POST Consumer/logConsumerConsents */
    Flowable<AlrelioResponse> logConsumerConsents(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/requestDocsForDS */
    Flowable<AlrelioResponse> submitRequestDocs(ArrayList<AttachFile> arrayList);

    /** POST CarryIn/generateToken */
    Flowable<AlrelioResponse> generateToken(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/replacementFulfillment */
    Flowable<AlrelioResponse> storeReplacementOption(HashMap<String, Object> body);

    /** POST Billing/getRequiredPaymentParamsList */
    Flowable<AlrelioResponse<ArrayList<PlanPurchaseConsumerAddressParams>>> getRequiredPaymentParamsList(HashMap<String, Object> body);

    /** POST QrCode/fetchQrCodeData */
    Flowable<AlrelioResponse<QrData>> fetchQrCodeData(HashMap<String, Object> body);

    /** POST Notification/editNotification */
    Flowable<AlrelioResponse> editNotifications(HashMap<String, Object> body);

    /** POST Diagnosis/fetchDiagnosisData */
    Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> fetchDiagnosisData(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/createRequest */
    Flowable<AlrelioResponse<ConsumerServiceRequest>> createRequest(HashMap<String, Object> body);

    /** POST Consumer/emailInvoice */
    Flowable<AlrelioResponse> emailInvoice(HashMap<String, Object> body);

    /** POST ConsumerProduct/verifyAndCreateProduct */
    Flowable<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(HashMap<String, Object> body);

    /** POST GuidePosts/consumerFeedbackOnPost */
    Flowable<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(HashMap<String, Object> body);

    /** POST ConsumerProduct/getPlanPurchaseDetails */
    Flowable<AlrelioResponse<PlanPurchasePriceModel>> getPlanPurchaseDetails(HashMap<String, Object> body);

    /** POST ConsumerProduct/checkDeviceEligibilityForEnrollment */
    Flowable<AlrelioResponse<ArrayList<EnrollmentPlanDetail>>> getEligibleEnrollmentPlans(HashMap<String, Object> body);

    /** POST ConsumerProduct/getFilteredPlanProducts */
    Flowable<AlrelioResponse<ArrayList<Product>>> eligibleProductsBody(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/updateAccessoriesStatus */
    Flowable<AlrelioResponse> takeAccessoriesAction(HashMap<String, Object> o);

    /** POST ConsumerProductDocument/addAlveRiaForDS */
    Flowable<AlrelioResponse<Object>> addAlveRia(ArrayList<ConsumerProductDoc> onlyDownloadedFiles);

    /** POST {serviceUrl}consumer/verifyTokenAndCreateConsumer */
    Flowable<AlrelioResponse<ConsumerAuth>> verifyTokenCreateConsumer(String serviceUrl, HashMap<String, Object> body);

    /** POST ConsumerProduct/fetchSoldPlansUnderReview */
    Flowable<AlrelioResponse<ArrayList<SoldPlanUnderReview>>> fetchSoldPlansUnderReview(HashMap<String, Object> body);

    /** POST OnlinePayment/addPaymentInfo */
    Flowable<AlrelioResponse> addPaymentInfo(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/pickupdropRequest */
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(ConsumerServiceRequest body);

    /** POST {serviceUrl}consumer/fetch */
    Flowable<AlrelioResponse<Consumer>> getConsumerProfile(String serviceUrl, HashMap<String, Object> body);

    /** POST OnlinePayment/postPaymentAction */
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getPaymentStatus(ConsumerPayableAmount body);

    /** POST ConsumerServicerequestFeedback/rateServiceRequest */
    Flowable<AlrelioResponse> rateService(RateRequest body);

    /** POST {serviceUrl}Consumer/getConsumerFeature */
    Flowable<AlrelioResponse<ArrayList<TradeInFeatureFlagResponse>>> getTradeInFeatureFlag(String serviceUrl, HashMap<String, Object> body);

    /** POST ConsumerServicerequest/BERClaimRequest */
    Flowable<AlrelioResponse> takeBerAction(HashMap<String, Object> body);

    /** POST ProductPricechart/getPriceCard */
    Flowable<AlrelioResponse<PriceModel>> getPriceCard(HashMap<String, Object> body);

    /** POST ConsumerServicerequestDocument/deleteServiceDocs */
    Flowable<AlrelioResponse> toServiceRequest(HashMap<String, Integer> counters);

    /** POST ConsumerServicerequest/getServiceLocationsForCarryIn */
    Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/raiseNewClaim */
    Flowable<AlrelioResponse<ConsumerClaimRequest>> raiseNewClaim(HashMap<String, Object> body);

    /** POST ConsumerProduct/getPlanBrandsForSubcategories */
    Flowable<AlrelioResponse<ArrayList<Brand>>> eligibleBrandsBody(HashMap<String, Object> body);

    /** POST OnlinePayment/getConsumerServicePaymentStatus */
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(ConsumerPayableAmount body);

    /** POST ConsumerProduct/addUnsupportedDevice */
    Flowable<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(HashMap<String, Object> body);

    /** POST SelfCourier/updateCourierDetails */
    Flowable<AlrelioResponse> updateCourierDetails(HashMap<String, Object> body);

    /** POST OnlinePayment/getPayableAmount */
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(HashMap<String, Object> body);

    /** POST Billing/validateZipcode */
    Flowable<AlrelioResponse> validateZipcode(HashMap<String, Object> body);

    /** GET Logistics/getCourierVendorList */
    Flowable<AlrelioResponse<ArrayList<Vendor>>> getVendorList();

    /** POST ConsumerProduct/getRequestStates */
    Flowable<AlrelioResponse<RequestStateResponse>> getRequestStates(HashMap<String, Object> body);

    /** POST Consumer/emailPlanPurchaseInvoice */
    Flowable<AlrelioResponse> emailPlanInvoice(HashMap<String, Object> body);

    /** POST ConsumerProduct/fetchPlanQuestions */
    Flowable<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(HashMap<String, Object> body);

    /** POST Documents/deleteDocs */
    Flowable<AlrelioResponse> toUserRequest(HashMap<String, Object> body);

    /** POST TempConsumer/initialize */
    Flowable<AlrelioResponse<TempConsumer>> getTempConsumer(HashMap<String, Object> body);

    /** POST ConsumerProduct/addDevice */
    Flowable<AlrelioResponse<ConsumerProduct>> addDevices(HashMap<String, Object> body);

    /** POST GuidePosts/getPosts */
    Flowable<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(HashMap<String, Object> body);

    /** POST OnlinePayment/postPaymentAction */
    Flowable<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> getPaymentStatus(HashMap<String, Object> body);

    /** POST Claim/checkAndRejectClaim */
    Flowable<AlrelioResponse<CheckClaimReject>> checkRejectClaim(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/getConsumerServiceRequestDetails */
    Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(HashMap<String, Object> body);

    /** POST Voucher/redeemVoucher */
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlans(HashMap<String, Object> body);

    /** POST ConsumerFavouritelocation/addLocation */
    Flowable<AlrelioResponse<ConsumerAddress>> addLocation(ConsumerAddress body);

    /** POST Consumer/getTokenFromCookie */
    Flowable<AlrelioResponse<Consumer>> fetchConsumerAccessToken(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/checkForHighRiskRequest */
    Flowable<AlrelioResponse<HighRiskResponse>> checkForHighRiskRequest(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/scheduleRequest */
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(ConsumerServiceRequest body);

    /** POST OnlinePayment/razor/status */
    Flowable<AlrelioResponse<PaymentDetailsData>> getRazorPayPaymentStatus(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/routeServiceRequest */
    Flowable<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/updateServiceLocation */
    Flowable<AlrelioResponse<ConsumerServiceRequest>> changeServiceLocations(RescheduleRequest body);

    /** POST ConsumerFavouritelocation/updateLocation */
    Flowable<AlrelioResponse<ConsumerAddress>> updateLocation(ConsumerAddress body);

    /** POST ConsumerProduct/getDeviceDetails */
    Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(HashMap<String, Object> body);

    /** POST ConsumerProduct/getPlanDocuments */
    Flowable<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocument(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/setDocumentStatus */
    Flowable<AlrelioResponse> confirmDocumentUpload(HashMap<String, Integer> counters);

    /** POST ConsumerProduct/getPlanPurchaseConfigByProductSubcategory */
    Flowable<AlrelioResponse<PlanPurchaseConfig>> getPlanPurchaseConfig(HashMap<String, Object> body);

    /** POST Billing/validateAddress */
    Flowable<AlrelioResponse> validateAddress(HashMap<String, Object> body);

    /** POST Consumer/setDeviceToken */
    Flowable<AlrelioResponse> updatePushToken(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/getAdvanceDetails */
    Flowable<AlrelioResponse<AdvanceDetailResponse>> getAdvanceDetail(HashMap<String, Object> body);

    /** POST ConsumerServicerequest/getAmountPayableToConsumer */
    Flowable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(HashMap<String, Object> body);

    /** POST ConsumerFavouritelocation/getUserLocations */
    Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(HashMap<String, Object> body);

    /** POST ConsumerProduct/fetchConsumerProductsWithEligiblePlans */
    Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> getEligibleDevicesForPlan(HashMap<String, Object> body);

    /**
     * Same request as getOtp (POST {serviceUrl}Consumer/requestOTP).
     */
    default Flowable<AlrelioResponse> buildOtpRequest(String serviceUrl, HashMap<String, Object> body) {
        // Returns the same Flowable that getOtp builds for the same serviceUrl and body, so the
        // request goes only to the service URL passed in, and the reply stays an untyped
        // AlrelioResponse whose payload the caller reads itself. An implementation that changes
        // getOtp changes this method too, because nothing here builds a request of its own.
        return getOtp(serviceUrl, body);
    }

    /**
     * Same request as getConsumerProfile (POST {serviceUrl}consumer/fetch).
     */
    default Flowable<AlrelioResponse<Consumer>> buildGetRequest(String serviceUrl, HashMap<String, Object> body) {
        // Both arguments go through unchanged, so the map that reaches consumer/fetch is the
        // caller's own object. The reply is parsed as a Consumer, the same type that
        // updateConsumerProfile returns for consumer/update on a passed service URL.
        return getConsumerProfile(serviceUrl, body);
    }

    /**
     * Same request as updatePushToken (POST Consumer/setDeviceToken).
     */
    default Flowable<AlrelioResponse> buildPushTokenRequest(HashMap<String, Object> body) {
        // Unlike the two aliases above, it takes no service URL, because updatePushToken posts to
        // the core base URL; the reply carries no typed payload.
        return updatePushToken(body);
    }

    /**
     * Same request as getBanners (POST Consumer/getPostBanners).
     */
    default Flowable<AlrelioResponse<ArrayList<Banner>>> fetchBanners(HashMap<String, Object> body) {
        // fetchBanners and buildRequest are two names for one request, and each call gets a
        // Flowable from getBanners. Changing what is sent for banners means changing getBanners,
        // which changes both names at once.
        return getBanners(body);
    }

    /**
     * Same request as getBanners (POST Consumer/getPostBanners).
     */
    default Flowable<AlrelioResponse<ArrayList<Banner>>> buildRequest(HashMap<String, Object> body) {
        // Behaves exactly like fetchBanners: the caller's map is forwarded to getBanners, and the
        // reply is parsed as an ArrayList<Banner>.
        return getBanners(body);
    }

    /**
     * Same request as submitActivationData (POST ConsumerProduct/captureBootData).
     */
    default Flowable<AlrelioResponse> toJson(HashMap<String, Object> body) {
        // Nothing is serialized here: the map goes to submitActivationData as it is, and its
        // untyped Flowable comes back unsubscribed, so the caller still has to subscribe before
        // the boot data is sent.
        return submitActivationData(body);
    }

    /**
     * Same request as getConsumerProductDetails (POST ConsumerProduct/getConsumerProductDetails).
     */
    default Flowable<AlrelioResponse<ConsumerProduct>> consumerProductDetailsBody(HashMap<String, Object> body) {
        // Returns getConsumerProductDetails's Flowable, parsed as a single ConsumerProduct.
        // getDefaultDeviceDetails and getConsumerProductFromCSRID return the same type from other
        // paths, so the type alone doesn't show which request produced an object.
        return getConsumerProductDetails(body);
    }

    /**
     * Same request as addDeviceInEnrollment (POST ConsumerProduct/addDeviceToSubscription).
     */
    default Flowable<AlrelioResponse<ConsumerProduct>> enrollmentBody(HashMap<String, Object> body) {
        // Forwards to addDeviceInEnrollment, whose reply is parsed as a ConsumerProduct.
        // addDevicesBody below does the same for ConsumerProduct/addDevice, so the two differ only
        // in the path the body is posted to.
        return addDeviceInEnrollment(body);
    }

    /**
     * Same request as addDevices (POST ConsumerProduct/addDevice).
     */
    default Flowable<AlrelioResponse<ConsumerProduct>> addDevicesBody(HashMap<String, Object> body) {
        // The caller's map reaches addDevices unchanged; any keys the backend needs must already
        // be in it, because neither this method nor addDevices as declared here adds any.
        return addDevices(body);
    }

    /**
     * Same request as updateConsumerProduct (POST ConsumerProduct/updateConsumerProduct).
     */
    default Flowable<AlrelioResponse<ConsumerProduct>> updateProduct(HashMap<String, Object> body) {
        // A second name for updateConsumerProduct: the map is sent unchanged, and the reply is
        // parsed as the same ConsumerProduct type.
        return updateConsumerProduct(body);
    }

    /**
     * Same request as takeBerAction (POST ConsumerServicerequest/BERClaimRequest).
     */
    default Flowable<AlrelioResponse> takeBERAction(HashMap<String, Object> body) {
        // takeBERAction and takeBerAction differ only in letter case, which Java treats as two
        // methods. An implementation supplies takeBerAction, and this default then covers both
        // names with the same ConsumerServicerequest/BERClaimRequest call.
        return takeBerAction(body);
    }

    /**
     * Same request as createRequest (POST ConsumerServicerequest/createRequest).
     */
    default Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseRequestUnderClaim(HashMap<String, Object> body) {
        // Reads the createRequest reply as a ConsumerServiceRequest. updateServiceRequest posts to
        // the same path but parses the reply as a ConsumerPayableAmount, so the choice between
        // them depends on which model the caller needs from the answer, not on the path.
        return createRequest(body);
    }

    /**
     * POST ConsumerServicerequest/createRequest with the "action":"update" body of a scheduled
     * request; its answer is the amount to pay (ConsumerApi.createPaymentRequest).
     */
    Flowable<AlrelioResponse<ConsumerPayableAmount>> updateServiceRequest(HashMap<String, Object> body);
}
