package alrelio.consumer.api;

import java.util.ArrayList;
import java.util.HashMap;

import carrier.ModelDetailsResponse;

import kn.i_2;
import kn.o_2;
import kn.p;
import kn.y_2;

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

import th.c0_2;

/**
 * Server endpoints used by the consumer app.
 */
public interface ConsumerApi {

    /**
     * Every call returns a kf.e_2 wrapping AlrelioResponse. The body is a loose HashMap, so key
     * names and value types are checked only by the server, never at compile time.
     */
    @o_2("Consumer/getExternalConsumer")
    kf.e_2<AlrelioResponse<Consumer>> getExternalConsumer(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/checkDeviceEligibilityForEnrollment")
    kf.e_2<AlrelioResponse<ArrayList<EnrollmentPlanDetail>>> checkDeviceEligibilityForEnrollment(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/addDevice")
    kf.e_2<AlrelioResponse<ConsumerProduct>> addDevice(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getPurchasedPlans")
    kf.e_2<AlrelioResponse<SubscriptionPlanResponse>> getPurchasedPlans(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getDevices")
    kf.e_2<AlrelioResponse<ConsumerProductsResponse>> getDevices(@kn.a_2 HashMap<String, Object> body);

    /**
     * The raw AlrelioResponse type carries no typed payload. Callers get status information only,
     * and reading any data field needs an unchecked cast.
     */
    @o_2("ConsumerProduct/captureBootData")
    kf.e_2<AlrelioResponse> captureBootData(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/fetchConsumerProductsWithEligiblePlans")
    kf.e_2<AlrelioResponse<EnrolledConsumerProductResponse>> fetchConsumerProductsWithEligiblePlans(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getEnrolledDevices")
    kf.e_2<AlrelioResponse<EnrolledConsumerProductResponse>> getEnrolledDevices(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/fetchEligiblePlans")
    kf.e_2<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/fetchPlanQuestions")
    kf.e_2<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/verifyAndCreateProduct")
    kf.e_2<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getConsumerProductDetails")
    kf.e_2<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getPlanPriceByIdentifiers")
    kf.e_2<AlrelioResponse<ArrayList<PlanPriceModel>>> getPlanPriceByIdentifiers(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/createSoldPlan")
    kf.e_2<AlrelioResponse<CreatePlan>> createSoldPlan(@kn.a_2 HashMap<String, Object> body);

    /**
     * This call sends the ConsumerPayableAmount model itself as the body rather than a map.
     * Renaming or removing a field on that model changes what the server receives.
     */
    @o_2("OnlinePayment/getPay")
    kf.e_2<AlrelioResponse<ConsumerPayableAmount>> getPay(@kn.a_2 ConsumerPayableAmount invoice);

    /**
     * This call uses the same model as both body and result as getPay. A change to
     * ConsumerPayableAmount affects both calls.
     */
    @o_2("OnlinePayment/getConsumerServicePaymentStatus")
    kf.e_2<AlrelioResponse<ConsumerPayableAmount>> getConsumerServicePaymentStatus(@kn.a_2 ConsumerPayableAmount invoice);

    @o_2("OnlinePayment/getPayableAmount")
    kf.e_2<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(@kn.a_2 HashMap<String, Object> body);

    @o_2("OnlinePayment/postPaymentAction")
    kf.e_2<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> postPaymentAction(@kn.a_2 HashMap<String, Object> body);

    @o_2("OnlinePayment/addPaymentInfo")
    kf.e_2<AlrelioResponse> addPaymentInfo(@kn.a_2 HashMap<String, Object> body);

    @o_2("OnlinePayment/razor/status")
    kf.e_2<AlrelioResponse<PaymentDetailsData>> getRazorPaymentStatus(@kn.a_2 HashMap<String, Object> body);

    @o_2("StripePayment/charge")
    kf.e_2<AlrelioResponse<ChargeResponse>> chargeStripePayment(@kn.a_2 HashMap<String, Object> body);

    @o_2("StripePayment/pollPaymentStatus")
    kf.e_2<AlrelioResponse<Boolean>> pollPaymentStatus(@kn.a_2 HashMap<String, Object> body);

    /**
     * This call declares no parameters at all, so any filter must already be part of the fixed
     * path.
     */
    @kn.f_2("Logistics/getCourierVendorList")
    kf.e_2<AlrelioResponse<ArrayList<Vendor>>> getCourierVendorList();

    @o_2("ConsumerProduct/updateConsumerProduct")
    kf.e_2<AlrelioResponse<ConsumerProduct>> updateConsumerProduct(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getFilteredPlanProducts")
    kf.e_2<AlrelioResponse<ArrayList<Product>>> getFilteredPlanProducts(@kn.a_2 HashMap<String, Object> body);

    @o_2("ProductPricechart/getPriceCard")
    kf.e_2<AlrelioResponse<PriceModel>> getPriceCard(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getPurchaseHistory")
    kf.e_2<AlrelioResponse<ArrayList<PlanDetail>>> getPurchaseHistory(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getRequestStates")
    kf.e_2<AlrelioResponse<RequestStateResponse>> getRequestStates(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getPlanPurchaseDetails")
    kf.e_2<AlrelioResponse<PlanPurchasePriceModel>> getPlanPurchaseDetails(@kn.a_2 HashMap<String, Object> body);

    @o_2("Consumer/getCountries")
    kf.e_2<AlrelioResponse<CountryWrapper>> getCountries(@kn.a_2 HashMap<String, Object> body);

    @o_2("Billing/getRequiredPaymentParams")
    kf.e_2<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(@kn.a_2 HashMap<String, Object> body);

    /**
     * This call takes no body. The returned Config depends only on the path and on whatever the
     * shared client adds to every request.
     */
    @kn.f_2("Consumer/appConfig")
    kf.e_2<AlrelioResponse<Config>> getAppConfig();

    @o_2("ConsumerProduct/addUnsupportedDevice")
    kf.e_2<AlrelioResponse<ConsumerProduct>> addUnsupportedDevice(@kn.a_2 HashMap<String, Object> body);

    @o_2("Consumer/getApplicationLegalConfigs")
    kf.e_2<AlrelioResponse<LegalConfigWrapperList>> getApplicationLegalConfigs(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getPlanPurchaseConfigByProductSubcategory")
    kf.e_2<AlrelioResponse<PlanPurchaseConfig>> getPlanPurchaseConfigByProductSubcategory(@kn.a_2 HashMap<String, Object> body);

    /**
     * The payload is a list of nested AlrelioResponse objects, one per SoldPlan. Each entry
     * carries its own status, so one outer success can still hold individual failures that callers
     * must check.
     */
    @o_2("ConsumerProduct/verifyAndUpdateSoldPlan")
    kf.e_2<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndUpdateSoldPlan(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getPlanDocuments")
    kf.e_2<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocuments(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getPlanSubCategories")
    kf.e_2<AlrelioResponse<ArrayList<ProductSubCategory>>> getPlanSubCategories(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getDeviceDetails")
    kf.e_2<AlrelioResponse<ConsumerProduct>> getDeviceDetails(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/getPlanBrandsForSubcategories")
    kf.e_2<AlrelioResponse<ArrayList<Brand>>> getPlanBrandsForSubcategories(@kn.a_2 HashMap<String, Object> body);

    /**
     * Each model arrives as an untyped map. Callers must know the key names and cast the values
     * themselves.
     */
    @o_2("ConsumerProduct/getModelName")
    kf.e_2<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(@kn.a_2 HashMap<String, Object> body);

    @o_2("Billing/validateZipcode")
    kf.e_2<AlrelioResponse> validateZipcode(@kn.a_2 HashMap<String, Object> body);

    @o_2("Billing/validateAddress")
    kf.e_2<AlrelioResponse> validateAddress(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/defaultDeviceDetail")
    kf.e_2<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetail(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/saveConditionsForDevice")
    kf.e_2<AlrelioResponse> saveConditionsForDevice(@kn.a_2 HashMap<String, Object> body);

    /**
     * The stray space before the closing bracket is only layout and does not change the generic
     * type.
     */
    @o_2("ConsumerProduct/getEligiblePlansFromCode")
    kf.e_2<AlrelioResponse<ArrayList<PlanGroup>> > getEligiblePlansFromCode(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/deleteConsumerProduct")
    kf.e_2<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/checkPurchaseEligibility")
    kf.e_2<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/fetchCustomerPlans")
    kf.e_2<AlrelioResponse<ArrayList<PlanGroup>>> fetchCustomerPlans(@kn.a_2 HashMap<String, Object> body);

    @o_2("Product/fetchProductsByBrand")
    kf.e_2<AlrelioResponse<ProductVerificationWrapper>> fetchProductsByBrand(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/addDeviceToSubscription")
    kf.e_2<AlrelioResponse<ConsumerProduct>> addDeviceToSubscription(@kn.a_2 HashMap<String, Object> body);

    /**
     * This has the same nested-response shape as verifyAndUpdateSoldPlan. Per-plan status must be
     * read from each inner element.
     */
    @o_2("ConsumerProduct/activatePlan")
    kf.e_2<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlan(@kn.a_2 HashMap<String, Object> body);

    /**
     * Voucher redemption returns the same nested per-plan shape as activatePlan, so the same
     * result handling applies to both.
     */
    @o_2("Voucher/redeemVoucher")
    kf.e_2<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> redeemVoucher(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerProduct/fetchSoldPlansUnderReview")
    kf.e_2<AlrelioResponse<ArrayList<SoldPlanUnderReview>> > fetchSoldPlansUnderReview(@kn.a_2 HashMap<String, Object> body);

    /**
     * No path is given in the annotation, so the string argument is the only address in this
     * signature. Callers must pass a value the server accepts for this call.
     */
    @o_2
    kf.e_2<AlrelioResponse<Consumer>> loadConsumerAt(@y_2 String url, @kn.a_2 HashMap<String, Object> label);

    /**
     * This call shares its signature shape and result type with loadConsumerAt. Both depend on the
     * caller's string to reach the right endpoint.
     */
    @o_2
    kf.e_2<AlrelioResponse<Consumer>> getConsumerAt(@y_2 String urlPath, @kn.a_2 HashMap<String, Object> body);

    /**
     * The caller supplies the address here, and the result is parsed as ConsumerAuth whatever that
     * address returns.
     */
    @o_2
    kf.e_2<AlrelioResponse<ConsumerAuth>> fetchConsumerAuthAt(@y_2 String urlPath, @kn.a_2 HashMap<String, Object> body);

    /**
     * This call has the same shape as fetchConsumerAuthAt. The two differ only in name, so the
     * caller's address alone decides what is requested.
     */
    @o_2
    kf.e_2<AlrelioResponse<ConsumerAuth>> requestConsumerAuthAt(@y_2 String urlPath, @kn.a_2 HashMap<String, Object> body);

    /**
     * The result is parsed as TradeInDetailResponse. Pointing the url at an endpoint with a
     * different response shape yields empty or partial fields rather than a compile error.
     */
    @o_2
    kf.e_2<AlrelioResponse<TradeInDetailResponse>> fetchTradeInDetailAt(@y_2 String url, @kn.a_2 HashMap<String, Object> paramMap);

    @o_2("Consumer/setDeviceToken")
    kf.e_2<AlrelioResponse> setDeviceToken(@kn.a_2 HashMap<String, Object> label);

    /**
     * The caller's url decides the endpoint, and the response must match TradeInNewAmountData.
     */
    @o_2
    kf.e_2<AlrelioResponse<TradeInNewAmountData>> getTradeInNewAmountAt(@y_2 String url, @kn.a_2 HashMap<String, Object> paramMap);

    /**
     * The caller's url decides the endpoint, and the response must match SKUModelData.
     */
    @o_2
    kf.e_2<AlrelioResponse<SKUModelData>> getSkuModelDataAt(@y_2 String url, @kn.a_2 HashMap<String, Object> paramMap);

    @o_2("CarrierIntegration/getModelDetails")
    kf.e_2<AlrelioResponse<ModelDetailsResponse>> getModelDetails(@kn.a_2 HashMap<String, Object> paramMap);

    /**
     * This call has a signature identical to fetchTradeInDetailAt except for its name.
     */
    @o_2
    kf.e_2<AlrelioResponse<TradeInDetailResponse>> getTradeInDetailAt(@y_2 String url, @kn.a_2 HashMap<String, Object> paramMap);

    @o_2
    kf.e_2<AlrelioResponse<TradeInAmountResponse>> getTradeInAmountAt(@y_2 String url, @kn.a_2 HashMap<String, Object> paramMap);

    /**
     * The trade-in feature flags arrive as a list, so callers must handle an empty or missing
     * list.
     */
    @o_2
    kf.e_2<AlrelioResponse<ArrayList<TradeInFeatureFlagResponse>>> getTradeInFeatureFlagsAt(@y_2 String url, @kn.a_2 HashMap<String, Object> paramMap);

    @o_2("ConsumerProduct/diagnosisFailureActions")
    kf.e_2<AlrelioResponse<PlanCancellationResponse>> diagnosisFailureActions(@kn.a_2 HashMap<String, Object> paramMap);

    /**
     * This is a generic call with a caller-chosen address and an untyped response, for endpoints
     * whose result only needs a status.
     */
    @o_2
    kf.e_2<AlrelioResponse> postToDynamicUrl(@y_2 String urlPath, @kn.a_2 HashMap<String, Object> body);

    @o_2("Consumer/clearSession")
    kf.e_2<AlrelioResponse<Consumer>> clearSession(@kn.a_2 HashMap<String, Object> body);


    // TempConsumer/
    @o_2("TempConsumer/initialize")
    kf.e_2<AlrelioResponse<TempConsumer>> initializeTempConsumer(@kn.a_2 HashMap<String, Object> body);

    @o_2("Consumer/logConsumerConsents")
    kf.e_2<AlrelioResponse> logConsumerConsents(@kn.a_2 HashMap<String, Object> body);

    /**
     * This call takes no body. The request carries only what the path and shared client supply.
     */
    @o_2("ConsumerServicerequest/getStateCodes")
    kf.e_2<AlrelioResponse<ArrayList<State>>> getStateCodes();

    @o_2("Claim/checkClaimEligibility")
    kf.e_2<AlrelioResponse<CheckEligibility>> checkClaimEligibility(@kn.a_2 HashMap<String, Object> body);

    @o_2("Claim/checkAndRejectClaim")
    kf.e_2<AlrelioResponse<CheckClaimReject>> checkAndRejectClaim(@kn.a_2 HashMap<String, Object> body);

    @o_2("Consumer/addDefaultDevice")
    kf.e_2<AlrelioResponse<ConsumerProduct>> addDefaultDevice(@kn.a_2 HashMap<String, Object> body);

    @o_2("Billing/getRequiredPaymentParamsList")
    kf.e_2<AlrelioResponse<ArrayList<PlanPurchaseConsumerAddressParams>>> getRequiredPaymentParamsList(@kn.a_2 HashMap<String, Object> body);

    @o_2("CarrierIntegration/getUpgradeOffersList")
    kf.e_2<AlrelioResponse<OfferListData>> getUpgradeOffersList(@kn.a_2 HashMap<String, Object> body);

    @o_2("ReplacementRequest/getValueOfDecisionMatrix")
    kf.e_2<AlrelioResponse<DecisionMatrix>> getValueOfDecisionMatrix(@kn.a_2 HashMap<String, Object> body);

    @o_2("Diagnosis/createCertificate")
    kf.e_2<AlrelioResponse<TradeInNewQrCodeResponse>> createCertificate(@kn.a_2 HashMap<String, Object> body);
    /**
     * Certificate validation follows createCertificate and returns its own result type. The body
     * must identify the certificate created earlier.
     */
    @o_2("Diagnosis/validateCertificate")
    kf.e_2<AlrelioResponse<TradeInValidateCertificate>> validateCertificate(@kn.a_2 HashMap<String, Object> body);

    @o_2("Consumer/emailPlanPurchaseInvoice")
    kf.e_2<AlrelioResponse> emailPlanPurchaseInvoice(@kn.a_2 HashMap<String, Object> body);

    /**
     * The controller segment is capitalised differently from the other ConsumerServicerequest
     * paths in this interface. Keep it exactly as written, because path matching may be case
     * sensitive on the server.
     */
    @o_2("ConsumerServiceRequest/getServicetypeDetails")
    kf.e_2<AlrelioResponse<PickupInstructions>> getServiceTypeDetails(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/getAdvanceDetails")
    kf.e_2<AlrelioResponse<AdvanceDetailResponse>> getAdvanceDetails(@kn.a_2 HashMap<String, Object> body);

    // Consumer service request
    @o_2("ConsumerServicerequest/createRequest")
    kf.e_2<AlrelioResponse<ConsumerServiceRequest>> createRequest(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/routeServiceRequest")
    kf.e_2<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(@kn.a_2 HashMap<String, Object> body);

    /**
     * This call and getConsumerServiceRequestProducts hit the same path with the same types. They
     * are interchangeable at the wire level.
     */
    @o_2("ConsumerServicerequest/getConsumerServiceRequestDetails")
    kf.e_2<AlrelioResponse<ArrayList<ConsumerProduct>>> getConsumerServiceRequestInfo(@kn.a_2 HashMap<String, Object> body);

    /**
     * This call is identical in path and types to getConsumerServiceRequestInfo.
     */
    @o_2("ConsumerServicerequest/getConsumerServiceRequestDetails")
    kf.e_2<AlrelioResponse<ArrayList<ConsumerProduct>>> getConsumerServiceRequestProducts(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/updateEstimation")
    kf.e_2<AlrelioResponse> updateEstimation(@kn.a_2 HashMap<String, Object> body);

    /**
     * This path is also used by retrieveProductAttachFiles, which parses the same response as
     * AttachFile. The server response must fit both models.
     */
    @o_2("ConsumerProductDocument/retrieveAlveRia")
    kf.e_2<AlrelioResponse<ArrayList<ConsumerProductDoc>>> retrieveAlveRia(@kn.a_2 HashMap<String, Object> body);

    @o_2("Issuemaster/getIssuesList")
    kf.e_2<AlrelioResponse<ArrayList<Issue>>> getIssuesList(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/getAmountPayableToConsumer")
    kf.e_2<AlrelioResponse<Invoice>> getAmountPayableToConsumer(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/getInvoice")
    kf.e_2<AlrelioResponse<Invoice>> getInvoice(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/trackRequest")
    kf.e_2<AlrelioResponse<TrackRequestResponse>> trackRequest(@kn.a_2 HashMap<String, Object> body);

    /**
     * The request model itself is sent as the body, so every non-null field on
     * ConsumerServiceRequest reaches the server.
     */
    @o_2("ConsumerServicerequest/carryInRequest")
    kf.e_2<AlrelioResponse<ConsumerServiceRequest>> carryInRequest(@kn.a_2 ConsumerServiceRequest consumerServiceRequest);

    @o_2("ConsumerServicerequest/raiseNewClaim")
    kf.e_2<AlrelioResponse<ConsumerClaimRequest>> raiseNewClaim(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/pickupdropRequest")
    kf.e_2<AlrelioResponse<ConsumerServiceRequest>> pickupDropRequest(@kn.a_2 ConsumerServiceRequest consumerServiceRequest);

    /**
     * RescheduleRequest is the body for this call and for rescheduleRequest and
     * updateServiceLocation. A change to that model affects all three endpoints.
     */
    @o_2("ConsumerServicerequest/convertDropOffToPickup")
    kf.e_2<AlrelioResponse<ConsumerServiceRequest>> convertDropOffToPickup(@kn.a_2 RescheduleRequest rescheduleRequest);

    @o_2("ConsumerServicerequest/scheduleRequest")
    kf.e_2<AlrelioResponse<ConsumerServiceRequest>> scheduleRequest(@kn.a_2 ConsumerServiceRequest consumerServiceRequest);

    @o_2("ConsumerServicerequest/rescheduleRequest")
    kf.e_2<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(@kn.a_2 RescheduleRequest consumerServiceRequest);

    @o_2("ConsumerServicerequest/updateServiceLocation")
    kf.e_2<AlrelioResponse<ConsumerServiceRequest>> updateServiceLocation(@kn.a_2 RescheduleRequest consumerServiceRequest);

    @o_2("ConsumerServicerequest/raiseNormalRepair")
    kf.e_2<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRepair(@kn.a_2 ConsumerServiceRequest consumerServiceRequest);

    @o_2("ConsumerServicerequest/scheduleRepair")
    kf.e_2<AlrelioResponse<ConsumerServiceRequest>> scheduleRepair(@kn.a_2 ConsumerServiceRequest consumerServiceRequest);

    @o_2("ConsumerServicerequest/cancelRequest")
    kf.e_2<AlrelioResponse> cancelRequest(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/replacementFulfillment")
    kf.e_2<AlrelioResponse> replacementFulfillment(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/getSlot")
    kf.e_2<AlrelioResponse<ArrayList<ScheduleDate>>> getSlot(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/updateAccessoriesStatus")
    kf.e_2<AlrelioResponse> updateAccessoriesStatus(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/addMoreIssues")
    kf.e_2<AlrelioResponse> addMoreIssues(@kn.a_2 HashMap<String, Object> body);

    @o_2("Consumer/emailInvoice")
    kf.e_2<AlrelioResponse> emailInvoice(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/rescheduleSlots")
    kf.e_2<AlrelioResponse<ArrayList<ScheduleDate>>> rescheduleSlots(@kn.a_2 HashMap<String, Object> body);

    /**
     * The body map is typed to Integer values, so only whole-number fields can be sent. Other
     * value types will not compile.
     */
    @o_2("ConsumerServicerequest/setDocumentStatus")
    kf.e_2<AlrelioResponse> setDocumentStatus(@kn.a_2 HashMap<String, Integer> body);

    @o_2("ConsumerServicerequest/getServiceLocationsForCarryIn")
    kf.e_2<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/BERClaimRequest")
    kf.e_2<AlrelioResponse> berClaimRequest(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/getCurrentStatusScreenDisplayconfig")
    kf.e_2<AlrelioResponse<ArrayList<BEROption>>> getCurrentStatusScreenDisplayConfig(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/requestDetails")
    kf.e_2<AlrelioResponse<RequestDetails>> getConsumerServiceRequestDetails(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/getServiceAvailabilityWithLocations")
    kf.e_2<AlrelioResponse<ServiceModesResponse>> getServiceAvailability(@kn.a_2 HashMap<String, Object> body);

    @o_2("CarryIn/getServiceLocationsForAPR")
    kf.e_2<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForAPR(@kn.a_2 HashMap<String, Object> body);

    @o_2("OnlinePayment/getAdvancePay")
    kf.e_2<AlrelioResponse<ConsumerPayableAmount>> getAdvancePay(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/sendLogisticsDoc")
    kf.e_2<AlrelioResponse> sendLogisticsDoc(@kn.a_2 HashMap<String, Object> body);

    /**
     * The body is a JSON array rather than an object. Each AttachFile becomes one element.
     */
    @o_2("ConsumerServicerequest/requestDocsForDS")
    kf.e_2<AlrelioResponse> requestDocsForDS(@kn.a_2 ArrayList<AttachFile> body);

    @o_2("ConsumerServicerequestDetails/fetchDamageTypes")
    kf.e_2<AlrelioResponse<ArrayList<DamageResponse>>> fetchDamageTypes(@kn.a_2 HashMap<String, Object> body);

    @o_2("RequestDocument/getDocumentDetails")
    kf.e_2<AlrelioResponse<ArrayList<DocumentResponse>>> getDocumentDetails(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/checkForHighRiskRequest")
    kf.e_2<AlrelioResponse<HighRiskResponse>> checkForHighRiskRequest(@kn.a_2 HashMap<String, Object> body);

    @o_2("PayoutPayment/getPayoutModes")
    kf.e_2<AlrelioResponse<ArrayList<PayoutModes>>> getPayoutModes(@kn.a_2 HashMap<String, Object> body);

    @o_2("RequestDocument/createRequestDocumentsForDS")
    kf.e_2<AlrelioResponse> createRequestDocumentsForDS(@kn.a_2 HashMap<String, Object> body);

    @o_2("SelfCourier/getMaximumAllowedCourierAmount")
    kf.e_2<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(@kn.a_2 HashMap<String, Object> body);

    @o_2("SelfCourier/updateCourierDetails")
    kf.e_2<AlrelioResponse> updateCourierDetails(@kn.a_2 HashMap<String, Object> body);

    @o_2("SelfCourier/raiseSelfCourierRequest")
    kf.e_2<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(@kn.a_2 HashMap<String, Object> body);

    @o_2("ConsumerServicerequest/getLogisticsRequestDetails")
    kf.e_2<AlrelioResponse<PickupDropLogisticsDetails>> getLogisticsRequestDetails(@kn.a_2 HashMap<String, Object> body);

    @o_2("CarryIn/generateToken")
    kf.e_2<AlrelioResponse> generateToken(@kn.a_2 HashMap<String, Object> body);

    // Rating
    @o_2("ConsumerServicerequestFeedback/rateServiceRequest")
    kf.e_2<AlrelioResponse> rateServiceRequest(@kn.a_2 RateRequest feedback);

    // FAQ
    @o_2("Product/getFAQCategoryList")
    kf.e_2<AlrelioResponse<ArrayList<FAQTopic>>> getFaqCategoryList(@kn.a_2 HashMap<String, Object> body);

    // Consumer attach file
    @o_2("ConsumerProductDocument/retrieveAlveRia")
    kf.e_2<AlrelioResponse<ArrayList<AttachFile>>> retrieveProductAttachFiles(@kn.a_2 HashMap<String, Object> body);

    // Consumer addresses
    @o_2("ConsumerFavouritelocation/getUserLocations")
    kf.e_2<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(@kn.a_2 HashMap<String, Object> body);

    /**
     * The address model is the body, and the server's echoed copy comes back as the result.
     */
    @o_2("ConsumerFavouritelocation/addLocation")
    kf.e_2<AlrelioResponse<ConsumerAddress>> addLocation(@kn.a_2 ConsumerAddress body);

    @o_2("ConsumerFavouritelocation/updateLocation")
    kf.e_2<AlrelioResponse<ConsumerAddress>> updateLocation(@kn.a_2 ConsumerAddress body);

    @o_2("ConsumerFavouritelocation/deleteAddress")
    kf.e_2<AlrelioResponse> deleteAddress(@kn.a_2 HashMap<String, Object> body);

    /**
     * The same posts path serves three methods: getGuideTopics, getGuidePostList and
     * getGuideCategories. Only the body decides which shape the server returns, so each caller
     * must send the filter that matches its parsed type.
     */
    @o_2("GuidePosts/getPosts")
    kf.e_2<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopics(@kn.a_2 HashMap<String, Object> body);

    /**
     * This call shares its path with getGuideTopics and getGuideCategories, but parses the
     * response as GuidePost items.
     */
    @o_2("GuidePosts/getPosts")
    kf.e_2<AlrelioResponse<ArrayList<GuidePost>>> getGuidePostList(@kn.a_2 HashMap<String, Object> body);

    /**
     * This call shares its path with the two methods above, but parses the response as
     * GuideCategory items.
     */
    @o_2("GuidePosts/getPosts")
    kf.e_2<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategories(@kn.a_2 HashMap<String, Object> body);

    @o_2("GuidePosts/consumerFeedbackOnPost")
    kf.e_2<AlrelioResponse<HashMap<String, Object>>> consumerFeedbackOnPost(@kn.a_2 HashMap<String, Object> body);

    //Notification
    @o_2("Consumer/getNotifications")
    kf.e_2<AlrelioResponse<ArrayList<Notification>>> getNotifications(@kn.a_2 HashMap<String, Object> body);

    @o_2("Consumer/getPostBanners")
    kf.e_2<AlrelioResponse<ArrayList<Banner>>> getPostBanners(@kn.a_2 HashMap<String, Object> body);

    @o_2("Notification/editNotification")
    kf.e_2<AlrelioResponse> editNotification(@kn.a_2 HashMap<String, Object> body);

    // User's documents
    @o_2("FileUpload/getUrl")
    kf.e_2<AlrelioResponse<String>> getFileUploadUrl(@kn.a_2 HashMap<String, Object> body);

    /**
     * The module value goes in the annotated argument, separate from the body. The address comes
     * from the caller, and the c0_2 content is sent as the body.
     */
    @o_2
    kf.e_2<AlrelioResponse<DocumentUpload>> uploadDocument(@i_2(value = "module") String module,@y_2 String url, @kn.a_2 c0_2 file);

    /**
     * Unlike the other methods, this returns kf.b_2 and carries no AlrelioResponse. Callers get no
     * parsed payload from this call.
     */
    @p
    kf.b_2 fetchRawFileAt(@y_2 String url, @kn.a_2 c0_2 file);

    /**
     * This path is also declared by addAlveRiaForDS with a ConsumerProductDoc list body. Both
     * element types must serialise to what the server expects.
     */
    @o_2("ConsumerProductDocument/addAlveRiaForDS")
    kf.e_2<AlrelioResponse> addAttachFilesForDS(@kn.a_2 ArrayList<AttachFile> body);

    @o_2("Documents/addDocsForDS")
    kf.e_2<AlrelioResponse<ArrayList<UserDocument>>> addDocsForDS(@kn.a_2 ArrayList<HashMap<String, Object>> body);

    @o_2("Documents/retrieveDocs")
    kf.e_2<AlrelioResponse<ArrayList<Document>>> retrieveDocs(@kn.a_2 HashMap<String, Object> body);

    @o_2("Documents/deleteDocs")
    kf.e_2<AlrelioResponse> deleteDocs(@kn.a_2 HashMap<String, Object> body);

    /**
     * As with setDocumentStatus, the body map accepts only Integer values.
     */
    @o_2("ConsumerServicerequestDocument/deleteServiceDocs")
    kf.e_2<AlrelioResponse> deleteServiceDocs(@kn.a_2 HashMap<String, Integer> body);

    @o_2("ConsumerProductDocument/deleteAlveRia")
    kf.e_2<AlrelioResponse> deleteAlveRia(@kn.a_2 HashMap<String, Object> body);

    @o_2
    kf.e_2<AlrelioResponse<QrData>> getQrDataAt(@y_2 String url, @kn.a_2 HashMap<String, Object> paramMap);

    @o_2("QrCode/fetchQrCodeData")
    kf.e_2<AlrelioResponse<QrData>> fetchQrCodeData(@kn.a_2 HashMap<String, Object> body);

    @o_2("Diagnosis/fetchDiagnosisData")
    kf.e_2<AlrelioResponse<ArrayList<DiagnosisData>>> fetchDiagnosisData(@kn.a_2 HashMap<String, Object> body);

    /**
     * The result is typed as Object, so any payload must be cast by the caller.
     */
    @o_2("ConsumerProductDocument/addAlveRiaForDS")
    kf.e_2<AlrelioResponse<Object>> addAlveRiaForDS(@kn.a_2 ArrayList<ConsumerProductDoc> body);

    @o_2("Consumer/getTokenFromCookie")
    kf.e_2<AlrelioResponse<Consumer>> getTokenFromCookie(@kn.a_2 HashMap<String, Object> body);

    @o_2("Diagnosis/initiateDiagnosisProcess")
    kf.e_2<AlrelioResponse> initiateDiagnosisProcess(@kn.a_2 HashMap<String, Object> body);

}
