/*
 * Declares the Retrofit service that the consumer app uses to talk to its server. Each abstract
 * method maps one HTTP call to a path, a request body and a response type, and Retrofit builds the
 * implementation at runtime from the annotations. Fixed paths resolve against the base URL of the
 * Retrofit instance that creates the service, while methods taking a Url argument let the caller
 * pick the address on each call. Bodies and responses pass through the converters registered on
 * that instance, so the model classes define the wire format. Nothing is sent until a returned
 * stream is subscribed, and each subscription sends its own request. The methods share no state,
 * so the interface itself fixes no order of calls.
 */
package alrelio.consumer.api;

import java.util.ArrayList;
import java.util.HashMap;

import carrier.ModelDetailsResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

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
 * Server endpoints used by the consumer app.
 */
public interface ConsumerApi {

    /**
     * Every call returns a Flowable wrapping AlrelioResponse. The body is a loose HashMap, so key
     * names and value types are checked only by the server, never at compile time.
     */
    @POST("Consumer/getExternalConsumer")
    Flowable<AlrelioResponse<Consumer>> getExternalConsumer(@Body HashMap<String, Object> body);

    /**
     * Like the other Retrofit RxJava streams here, this emits at most one item and then completes.
     * A network failure arrives as onError. Because the declared type is the body rather than a
     * Response wrapper, a non-2xx HTTP status also arrives as an HttpException and never reaches
     * the caller as an AlrelioResponse.
     */
    @POST("ConsumerProduct/checkDeviceEligibilityForEnrollment")
    Flowable<AlrelioResponse<ArrayList<EnrollmentPlanDetail>>> checkDeviceEligibilityForEnrollment(@Body HashMap<String, Object> body);

    /**
     * The same untyped map body is posted to different device-creation paths, such as this one,
     * verifyAndCreateProduct, addUnsupportedDevice and addDeviceToSubscription, and each answers
     * with one ConsumerProduct. Only the path tells them apart, so the wrong keys for a path are
     * caught by the server, not by the compiler.
     */
    @POST("ConsumerProduct/addDevice")
    Flowable<AlrelioResponse<ConsumerProduct>> addDevice(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getPurchasedPlans")
    Flowable<AlrelioResponse<SubscriptionPlanResponse>> getPurchasedPlans(@Body HashMap<String, Object> body);

    /**
     * The device list comes wrapped in ConsumerProductsResponse rather than as a bare list. This
     * differs from the enrolled-device calls below, which use EnrolledConsumerProductResponse.
     */
    @POST("ConsumerProduct/getDevices")
    Flowable<AlrelioResponse<ConsumerProductsResponse>> getDevices(@Body HashMap<String, Object> body);

    /**
     * The raw AlrelioResponse type carries no typed payload. Callers get status information only,
     * and reading any data field needs an unchecked cast.
     */
    @POST("ConsumerProduct/captureBootData")
    Flowable<AlrelioResponse> captureBootData(@Body HashMap<String, Object> body);

    /**
     * Shares EnrolledConsumerProductResponse with getEnrolledDevices, so one parsing routine in a
     * caller can read the result of either path.
     */
    @POST("ConsumerProduct/fetchConsumerProductsWithEligiblePlans")
    Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> fetchConsumerProductsWithEligiblePlans(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getEnrolledDevices")
    Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> getEnrolledDevices(@Body HashMap<String, Object> body);

    /**
     * Returns plans grouped as PlanGroup entries. getEligiblePlansFromCode and fetchCustomerPlans
     * parse into the same element type.
     */
    @POST("ConsumerProduct/fetchEligiblePlans")
    Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/fetchPlanQuestions")
    Flowable<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/verifyAndCreateProduct")
    Flowable<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getConsumerProductDetails")
    Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(@Body HashMap<String, Object> body);

    /**
     * The identifiers sent in the map select the products to price, and the payload holds one
     * PlanPriceModel per entry the server returns.
     */
    @POST("ConsumerProduct/getPlanPriceByIdentifiers")
    Flowable<AlrelioResponse<ArrayList<PlanPriceModel>>> getPlanPriceByIdentifiers(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/createSoldPlan")
    Flowable<AlrelioResponse<CreatePlan>> createSoldPlan(@Body HashMap<String, Object> body);

    /**
     * The caller's ConsumerPayableAmount is serialised as the body, and a separate instance is
     * parsed from the response. The argument object is not updated in place, so callers must read
     * the emitted payload to see server-side changes.
     */
    @POST("OnlinePayment/getPay")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getPay(@Body ConsumerPayableAmount invoice);

    /**
     * Takes and returns the same type as getPay. An amount object obtained from getPayableAmount
     * or getPay can be posted here directly to ask for the payment's status.
     */
    @POST("OnlinePayment/getConsumerServicePaymentStatus")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServicePaymentStatus(@Body ConsumerPayableAmount invoice);

    /**
     * Unlike getPay, the request here is a plain map, while the response has the same
     * ConsumerPayableAmount type. This lets a caller build the amount object from a few keys and
     * then pass it to getPay.
     */
    @POST("OnlinePayment/getPayableAmount")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(@Body HashMap<String, Object> body);

    /**
     * Yields a list of PaymentPurchaseResponse entries rather than a single result, so a caller
     * handling one payment must choose which entry to read.
     */
    @POST("OnlinePayment/postPaymentAction")
    Flowable<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> postPaymentAction(@Body HashMap<String, Object> body);

    @POST("OnlinePayment/addPaymentInfo")
    Flowable<AlrelioResponse> addPaymentInfo(@Body HashMap<String, Object> body);

    /**
     * Posts to a nested path under OnlinePayment and parses the answer into PaymentDetailsData,
     * not into ConsumerPayableAmount like the other calls in that group.
     */
    @POST("OnlinePayment/razor/status")
    Flowable<AlrelioResponse<PaymentDetailsData>> getRazorPaymentStatus(@Body HashMap<String, Object> body);

    @POST("StripePayment/charge")
    Flowable<AlrelioResponse<ChargeResponse>> chargeStripePayment(@Body HashMap<String, Object> body);

    /**
     * Each subscription sends one request and gets one Boolean payload. Polling therefore means
     * resubscribing, for example with a repeat operator and a delay, until the caller's own stop
     * condition holds. The Boolean is boxed, so it should be checked before unboxing.
     */
    @POST("StripePayment/pollPaymentStatus")
    Flowable<AlrelioResponse<Boolean>> pollPaymentStatus(@Body HashMap<String, Object> body);

    /**
     * A GET with no parameters sends no body and no query, so every call asks the same path and
     * the result cannot vary with anything the method receives.
     */
    @GET("Logistics/getCourierVendorList")
    Flowable<AlrelioResponse<ArrayList<Vendor>>> getCourierVendorList();

    @POST("ConsumerProduct/updateConsumerProduct")
    Flowable<AlrelioResponse<ConsumerProduct>> updateConsumerProduct(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getFilteredPlanProducts")
    Flowable<AlrelioResponse<ArrayList<Product>>> getFilteredPlanProducts(@Body HashMap<String, Object> body);

    /**
     * The path sits under ProductPricechart, and the result parses into the service estimator's
     * PriceModel rather than into any of the plan price types used above.
     */
    @POST("ProductPricechart/getPriceCard")
    Flowable<AlrelioResponse<PriceModel>> getPriceCard(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getPurchaseHistory")
    Flowable<AlrelioResponse<ArrayList<PlanDetail>>> getPurchaseHistory(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getRequestStates")
    Flowable<AlrelioResponse<RequestStateResponse>> getRequestStates(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getPlanPurchaseDetails")
    Flowable<AlrelioResponse<PlanPurchasePriceModel>> getPlanPurchaseDetails(@Body HashMap<String, Object> body);

    @POST("Consumer/getCountries")
    Flowable<AlrelioResponse<CountryWrapper>> getCountries(@Body HashMap<String, Object> body);

    /**
     * Returns one RequiredPaymentParams object. getRequiredPaymentParamsList returns a list of a
     * different type, PlanPurchaseConsumerAddressParams, so the two results are not
     * interchangeable.
     */
    @POST("Billing/getRequiredPaymentParams")
    Flowable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(@Body HashMap<String, Object> body);

    /**
     * Takes no argument and sends no body, so the returned Config depends only on the path and on
     * whatever the HTTP client adds to each request.
     */
    @GET("Consumer/appConfig")
    Flowable<AlrelioResponse<Config>> getAppConfig();

    @POST("ConsumerProduct/addUnsupportedDevice")
    Flowable<AlrelioResponse<ConsumerProduct>> addUnsupportedDevice(@Body HashMap<String, Object> body);

    @POST("Consumer/getApplicationLegalConfigs")
    Flowable<AlrelioResponse<LegalConfigWrapperList>> getApplicationLegalConfigs(@Body HashMap<String, Object> body);

    /**
     * The map selects a product subcategory, and the answer is one PlanPurchaseConfig object.
     */
    @POST("ConsumerProduct/getPlanPurchaseConfigByProductSubcategory")
    Flowable<AlrelioResponse<PlanPurchaseConfig>> getPlanPurchaseConfigByProductSubcategory(@Body HashMap<String, Object> body);

    /**
     * The payload is a list of nested AlrelioResponse objects, one per SoldPlan. Each entry
     * carries its own status, so one outer success can still hold individual failures that callers
     * must check.
     */
    @POST("ConsumerProduct/verifyAndUpdateSoldPlan")
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndUpdateSoldPlan(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getPlanDocuments")
    Flowable<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocuments(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getPlanSubCategories")
    Flowable<AlrelioResponse<ArrayList<ProductSubCategory>>> getPlanSubCategories(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getDeviceDetails")
    Flowable<AlrelioResponse<ConsumerProduct>> getDeviceDetails(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getPlanBrandsForSubcategories")
    Flowable<AlrelioResponse<ArrayList<Brand>>> getPlanBrandsForSubcategories(@Body HashMap<String, Object> body);

    /**
     * The elements are raw maps, not model objects. Callers read each entry by string key and cast
     * its value, and a missing key or an unexpected value type shows up only at runtime.
     */
    @POST("ConsumerProduct/getModelName")
    Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(@Body HashMap<String, Object> body);

    /**
     * No payload type is declared. Whether the zipcode was accepted has to be read from the
     * response's own status fields.
     */
    @POST("Billing/validateZipcode")
    Flowable<AlrelioResponse> validateZipcode(@Body HashMap<String, Object> body);

    /**
     * Parsed the same way as validateZipcode: the outcome of the address check lives in the status
     * fields of the raw response.
     */
    @POST("Billing/validateAddress")
    Flowable<AlrelioResponse> validateAddress(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/defaultDeviceDetail")
    Flowable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetail(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/saveConditionsForDevice")
    Flowable<AlrelioResponse> saveConditionsForDevice(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/getEligiblePlansFromCode")
    Flowable<AlrelioResponse<ArrayList<PlanGroup>> > getEligiblePlansFromCode(@Body HashMap<String, Object> body);

    /**
     * Even a deletion answers with a ConsumerProduct payload, parsed exactly like the other device
     * calls.
     */
    @POST("ConsumerProduct/deleteConsumerProduct")
    Flowable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@Body HashMap<String, Object> body);

    /**
     * Returns a PurchaseEligibility object that callers inspect before starting a purchase through
     * the plan calls.
     */
    @POST("ConsumerProduct/checkPurchaseEligibility")
    Flowable<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/fetchCustomerPlans")
    Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchCustomerPlans(@Body HashMap<String, Object> body);

    @POST("Product/fetchProductsByBrand")
    Flowable<AlrelioResponse<ProductVerificationWrapper>> fetchProductsByBrand(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/addDeviceToSubscription")
    Flowable<AlrelioResponse<ConsumerProduct>> addDeviceToSubscription(@Body HashMap<String, Object> body);

    /**
     * Uses the same nested per-plan shape as verifyAndUpdateSoldPlan. Each inner AlrelioResponse
     * must be checked as well as the outer one.
     */
    @POST("ConsumerProduct/activatePlan")
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlan(@Body HashMap<String, Object> body);

    /**
     * Redeeming a voucher yields the same nested list of per-plan responses as activatePlan, so
     * the same per-entry status checks apply.
     */
    @POST("Voucher/redeemVoucher")
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> redeemVoucher(@Body HashMap<String, Object> body);

    @POST("ConsumerProduct/fetchSoldPlansUnderReview")
    Flowable<AlrelioResponse<ArrayList<SoldPlanUnderReview>> > fetchSoldPlansUnderReview(@Body HashMap<String, Object> body);

    /**
     * With a Url parameter, Retrofit resolves a relative value against the base URL and uses an
     * absolute value as given. A full address here therefore replaces the base URL for this one
     * call. A null url makes Retrofit fail the call.
     */
    @POST
    Flowable<AlrelioResponse<Consumer>> loadConsumerAt(@Url String url, @Body HashMap<String, Object> body);

    /**
     * Same signature and response type as loadConsumerAt. The two differ only in the address each
     * caller supplies.
     */
    @POST
    Flowable<AlrelioResponse<Consumer>> getConsumerAt(@Url String urlPath, @Body HashMap<String, Object> body);

    /**
     * Parses a ConsumerAuth from whichever address the caller passes. The same Url resolution
     * rules as loadConsumerAt apply.
     */
    @POST
    Flowable<AlrelioResponse<ConsumerAuth>> fetchConsumerAuthAt(@Url String urlPath, @Body HashMap<String, Object> body);

    @POST
    Flowable<AlrelioResponse<ConsumerAuth>> requestConsumerAuthAt(@Url String urlPath, @Body HashMap<String, Object> body);

    /**
     * Identical in signature and response type to getTradeInDetailAt. Which server handler runs
     * depends only on the url argument.
     */
    @POST
    Flowable<AlrelioResponse<TradeInDetailResponse>> fetchTradeInDetailAt(@Url String url, @Body HashMap<String, Object> body);

    @POST("Consumer/setDeviceToken")
    Flowable<AlrelioResponse> setDeviceToken(@Body HashMap<String, Object> body);

    /**
     * Returns TradeInNewAmountData, distinct from the TradeInAmountResponse that
     * getTradeInAmountAt parses, even though both take the same argument types.
     */
    @POST
    Flowable<AlrelioResponse<TradeInNewAmountData>> getTradeInNewAmountAt(@Url String url, @Body HashMap<String, Object> body);

    @POST
    Flowable<AlrelioResponse<SKUModelData>> getSkuModelDataAt(@Url String url, @Body HashMap<String, Object> body);

    /**
     * Unlike the neighbouring trade-in calls, this one uses a fixed path, so it always goes to the
     * base URL of the Retrofit instance.
     */
    @POST("CarrierIntegration/getModelDetails")
    Flowable<AlrelioResponse<ModelDetailsResponse>> getModelDetails(@Body HashMap<String, Object> body);

    @POST
    Flowable<AlrelioResponse<TradeInDetailResponse>> getTradeInDetailAt(@Url String url, @Body HashMap<String, Object> body);

    @POST
    Flowable<AlrelioResponse<TradeInAmountResponse>> getTradeInAmountAt(@Url String url, @Body HashMap<String, Object> body);

    /**
     * The flags arrive as a list of TradeInFeatureFlagResponse entries from a caller-supplied
     * address. An empty list is a valid parse, so callers must decide what missing flags mean.
     */
    @POST
    Flowable<AlrelioResponse<ArrayList<TradeInFeatureFlagResponse>>> getTradeInFeatureFlagsAt(@Url String url, @Body HashMap<String, Object> body);

    /**
     * Sends the outcome of a failed diagnosis and parses the reply as a PlanCancellationResponse.
     */
    @POST("ConsumerProduct/diagnosisFailureActions")
    Flowable<AlrelioResponse<PlanCancellationResponse>> diagnosisFailureActions(@Body HashMap<String, Object> body);

    /**
     * A catch-all POST to any caller-given address that keeps only the status part of the reply.
     * The body is still the shared untyped map.
     */
    @POST
    Flowable<AlrelioResponse> postToDynamicUrl(@Url String urlPath, @Body HashMap<String, Object> body);

    /**
     * Clearing the session still returns a Consumer payload, parsed like the other consumer calls.
     */
    @POST("Consumer/clearSession")
    Flowable<AlrelioResponse<Consumer>> clearSession(@Body HashMap<String, Object> body);


    // TempConsumer/
    @POST("TempConsumer/initialize")
    Flowable<AlrelioResponse<TempConsumer>> initializeTempConsumer(@Body HashMap<String, Object> body);

    @POST("Consumer/logConsumerConsents")
    Flowable<AlrelioResponse> logConsumerConsents(@Body HashMap<String, Object> body);

    /**
     * A POST with no Body parameter makes Retrofit send an empty request body. The State list
     * therefore depends only on the path, not on any input.
     */
    @POST("ConsumerServicerequest/getStateCodes")
    Flowable<AlrelioResponse<ArrayList<State>>> getStateCodes();

    /**
     * The map describes the claim to check, and the reply parses into CheckEligibility.
     */
    @POST("Claim/checkClaimEligibility")
    Flowable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(@Body HashMap<String, Object> body);

    /**
     * A separate path from checkClaimEligibility with its own result type, CheckClaimReject.
     * Callers must not assume the two return the same fields.
     */
    @POST("Claim/checkAndRejectClaim")
    Flowable<AlrelioResponse<CheckClaimReject>> checkAndRejectClaim(@Body HashMap<String, Object> body);

    @POST("Consumer/addDefaultDevice")
    Flowable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(@Body HashMap<String, Object> body);

    /**
     * The list counterpart of getRequiredPaymentParams, but each entry is a
     * PlanPurchaseConsumerAddressParams, not a RequiredPaymentParams.
     */
    @POST("Billing/getRequiredPaymentParamsList")
    Flowable<AlrelioResponse<ArrayList<PlanPurchaseConsumerAddressParams>>> getRequiredPaymentParamsList(@Body HashMap<String, Object> body);

    @POST("CarrierIntegration/getUpgradeOffersList")
    Flowable<AlrelioResponse<OfferListData>> getUpgradeOffersList(@Body HashMap<String, Object> body);

    /**
     * Returns a single DecisionMatrix object for the values posted in the map.
     */
    @POST("ReplacementRequest/getValueOfDecisionMatrix")
    Flowable<AlrelioResponse<DecisionMatrix>> getValueOfDecisionMatrix(@Body HashMap<String, Object> body);

    /**
     * Creating a certificate answers with TradeInNewQrCodeResponse. validateCertificate, just
     * below, parses into TradeInValidateCertificate instead.
     */
    @POST("Diagnosis/createCertificate")
    Flowable<AlrelioResponse<TradeInNewQrCodeResponse>> createCertificate(@Body HashMap<String, Object> body);
    @POST("Diagnosis/validateCertificate")
    Flowable<AlrelioResponse<TradeInValidateCertificate>> validateCertificate(@Body HashMap<String, Object> body);

    /**
     * Asks the server to send an invoice by email. Success or failure shows only in the status of
     * the raw response.
     */
    @POST("Consumer/emailPlanPurchaseInvoice")
    Flowable<AlrelioResponse> emailPlanPurchaseInvoice(@Body HashMap<String, Object> body);

    /**
     * The path spells ConsumerServiceRequest with a capital R, unlike the neighbouring
     * ConsumerServicerequest paths. Retrofit sends the string exactly as written, so keep the
     * casing when editing.
     */
    @POST("ConsumerServiceRequest/getServicetypeDetails")
    Flowable<AlrelioResponse<PickupInstructions>> getServiceTypeDetails(@Body HashMap<String, Object> body);

    /**
     * Returns AdvanceDetailResponse. getAdvancePay, further down, returns the amount itself as a
     * ConsumerPayableAmount.
     */
    @POST("ConsumerServicerequest/getAdvanceDetails")
    Flowable<AlrelioResponse<AdvanceDetailResponse>> getAdvanceDetails(@Body HashMap<String, Object> body);

    // Consumer service request
    @POST("ConsumerServicerequest/createRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> createRequest(@Body HashMap<String, Object> body);

    /** The same request, as the payment flow reads it: the amount the consumer has to pay. */
    @POST("ConsumerServicerequest/createRequest")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> createPaymentRequest(@Body HashMap<String, Object> body);

    /**
     * Posts the routing data and gets back the ConsumerServiceRequest as the server holds it after
     * routing.
     */
    @POST("ConsumerServicerequest/routeServiceRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(@Body HashMap<String, Object> body);

    /**
     * Posts to the same path as getConsumerServiceRequestProducts, with the same body and response
     * types. The two methods send identical requests and parse identical results.
     */
    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getConsumerServiceRequestInfo(@Body HashMap<String, Object> body);

    /**
     * Same request and parsing as getConsumerServiceRequestInfo, under a second name.
     */
    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getConsumerServiceRequestProducts(@Body HashMap<String, Object> body);

    /**
     * Updates an estimation with no typed reply, so callers read only the status.
     */
    @POST("ConsumerServicerequest/updateEstimation")
    Flowable<AlrelioResponse> updateEstimation(@Body HashMap<String, Object> body);

    /**
     * Shares its path with retrieveProductAttachFiles, but parses the list into ConsumerProductDoc
     * instead of AttachFile. Only the declared element type decides which fields the caller sees.
     */
    @POST("ConsumerProductDocument/retrieveAlveRia")
    Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> retrieveAlveRia(@Body HashMap<String, Object> body);

    /**
     * Returns the list of Issue entries for the criteria posted in the map.
     */
    @POST("Issuemaster/getIssuesList")
    Flowable<AlrelioResponse<ArrayList<Issue>>> getIssuesList(@Body HashMap<String, Object> body);

    /**
     * Shares the Invoice type with getInvoice, so one screen can render either result.
     */
    @POST("ConsumerServicerequest/getAmountPayableToConsumer")
    Flowable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(@Body HashMap<String, Object> body);

    @POST("ConsumerServicerequest/getInvoice")
    Flowable<AlrelioResponse<Invoice>> getInvoice(@Body HashMap<String, Object> body);

    /**
     * Returns a TrackRequestResponse describing the request posted in the map.
     */
    @POST("ConsumerServicerequest/trackRequest")
    Flowable<AlrelioResponse<TrackRequestResponse>> trackRequest(@Body HashMap<String, Object> body);

    /**
     * Takes a typed ConsumerServiceRequest as the body, so its fields become the wire format. A
     * fresh instance parsed from the reply is emitted, and the argument is left as it was.
     */
    @POST("ConsumerServicerequest/carryInRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> carryInRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    /**
     * Posts the claim as a map and parses the reply into ConsumerClaimRequest rather than into
     * ConsumerServiceRequest.
     */
    @POST("ConsumerServicerequest/raiseNewClaim")
    Flowable<AlrelioResponse<ConsumerClaimRequest>> raiseNewClaim(@Body HashMap<String, Object> body);

    /**
     * Same typed body and reply as carryInRequest, sent to the pickup-drop path.
     */
    @POST("ConsumerServicerequest/pickupdropRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> pickupDropRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    /**
     * Takes a RescheduleRequest body, as rescheduleRequest and updateServiceLocation do, while the
     * reply is a full ConsumerServiceRequest.
     */
    @POST("ConsumerServicerequest/convertDropOffToPickup")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> convertDropOffToPickup(@Body RescheduleRequest rescheduleRequest);

    /**
     * Posts a typed ConsumerServiceRequest and emits the scheduled request parsed from the reply.
     */
    @POST("ConsumerServicerequest/scheduleRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> scheduleRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    /**
     * The parameter is named consumerServiceRequest, but its type is RescheduleRequest, and that
     * class defines the fields sent.
     */
    @POST("ConsumerServicerequest/rescheduleRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(@Body RescheduleRequest consumerServiceRequest);

    /**
     * Sends a RescheduleRequest to change the service location and returns the updated
     * ConsumerServiceRequest.
     */
    @POST("ConsumerServicerequest/updateServiceLocation")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> updateServiceLocation(@Body RescheduleRequest consumerServiceRequest);

    /**
     * Sends a typed ConsumerServiceRequest to raise a normal repair and emits the request parsed
     * from the reply.
     */
    @POST("ConsumerServicerequest/raiseNormalRepair")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRepair(@Body ConsumerServiceRequest consumerServiceRequest);

    /**
     * Uses the same typed body and reply as raiseNormalRepair, posted to the path that schedules
     * the repair.
     */
    @POST("ConsumerServicerequest/scheduleRepair")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> scheduleRepair(@Body ConsumerServiceRequest consumerServiceRequest);

    /**
     * Cancels the request described in the map. The result shows only in the status of the raw
     * response.
     */
    @POST("ConsumerServicerequest/cancelRequest")
    Flowable<AlrelioResponse> cancelRequest(@Body HashMap<String, Object> body);

    @POST("ConsumerServicerequest/replacementFulfillment")
    Flowable<AlrelioResponse> replacementFulfillment(@Body HashMap<String, Object> body);

    /**
     * Returns ScheduleDate entries. rescheduleSlots parses into the same type, so one slot picker
     * can serve both flows.
     */
    @POST("ConsumerServicerequest/getSlot")
    Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getSlot(@Body HashMap<String, Object> body);

    @POST("ConsumerServicerequest/updateAccessoriesStatus")
    Flowable<AlrelioResponse> updateAccessoriesStatus(@Body HashMap<String, Object> body);

    @POST("ConsumerServicerequest/addMoreIssues")
    Flowable<AlrelioResponse> addMoreIssues(@Body HashMap<String, Object> body);

    @POST("Consumer/emailInvoice")
    Flowable<AlrelioResponse> emailInvoice(@Body HashMap<String, Object> body);

    /**
     * Shares the ScheduleDate list type with getSlot, but asks the rescheduling path for its
     * slots.
     */
    @POST("ConsumerServicerequest/rescheduleSlots")
    Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> rescheduleSlots(@Body HashMap<String, Object> body);

    /**
     * The body map is typed to Integer values, so only integer values compile. A string or nested
     * value cannot be passed here, unlike the Object maps elsewhere.
     */
    @POST("ConsumerServicerequest/setDocumentStatus")
    Flowable<AlrelioResponse> setDocumentStatus(@Body HashMap<String, Integer> body);

    /**
     * Returns ServiceCenter entries for carry-in. The APR locations from getServiceLocationsForAPR
     * come wrapped in ServiceRetailLocationResponse instead.
     */
    @POST("ConsumerServicerequest/getServiceLocationsForCarryIn")
    Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(@Body HashMap<String, Object> body);

    @POST("ConsumerServicerequest/BERClaimRequest")
    Flowable<AlrelioResponse> berClaimRequest(@Body HashMap<String, Object> body);

    /**
     * The path reads getCurrentStatusScreenDisplayconfig, and the payload parses as a list of
     * BEROption.
     */
    @POST("ConsumerServicerequest/getCurrentStatusScreenDisplayconfig")
    Flowable<AlrelioResponse<ArrayList<BEROption>>> getCurrentStatusScreenDisplayConfig(@Body HashMap<String, Object> body);

    /**
     * The path is requestDetails, not getConsumerServiceRequestDetails. The method name and the
     * path differ, so search by path when tracing server behaviour.
     */
    @POST("ConsumerServicerequest/requestDetails")
    Flowable<AlrelioResponse<RequestDetails>> getConsumerServiceRequestDetails(@Body HashMap<String, Object> body);

    /**
     * Returns ServiceModesResponse, the service modes together with their locations, for the data
     * posted in the map.
     */
    @POST("ConsumerServicerequest/getServiceAvailabilityWithLocations")
    Flowable<AlrelioResponse<ServiceModesResponse>> getServiceAvailability(@Body HashMap<String, Object> body);

    @POST("CarryIn/getServiceLocationsForAPR")
    Flowable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForAPR(@Body HashMap<String, Object> body);

    /**
     * Returns a ConsumerPayableAmount, the same type getPay posts, so its result can be fed into
     * that call.
     */
    @POST("OnlinePayment/getAdvancePay")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getAdvancePay(@Body HashMap<String, Object> body);

    @POST("ConsumerServicerequest/sendLogisticsDoc")
    Flowable<AlrelioResponse> sendLogisticsDoc(@Body HashMap<String, Object> body);

    /**
     * The body is a list of AttachFile objects rather than a map. Each element is serialised by
     * the converter.
     */
    @POST("ConsumerServicerequest/requestDocsForDS")
    Flowable<AlrelioResponse> requestDocsForDS(@Body ArrayList<AttachFile> body);

    /**
     * Returns the list of DamageResponse entries for the request described in the map.
     */
    @POST("ConsumerServicerequestDetails/fetchDamageTypes")
    Flowable<AlrelioResponse<ArrayList<DamageResponse>>> fetchDamageTypes(@Body HashMap<String, Object> body);

    /**
     * Fetches the details of request documents as a list of DocumentResponse entries.
     */
    @POST("RequestDocument/getDocumentDetails")
    Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> getDocumentDetails(@Body HashMap<String, Object> body);

    /**
     * Returns a HighRiskResponse for the request described in the map.
     */
    @POST("ConsumerServicerequest/checkForHighRiskRequest")
    Flowable<AlrelioResponse<HighRiskResponse>> checkForHighRiskRequest(@Body HashMap<String, Object> body);

    /**
     * The available payout options arrive as a list of PayoutModes.
     */
    @POST("PayoutPayment/getPayoutModes")
    Flowable<AlrelioResponse<ArrayList<PayoutModes>>> getPayoutModes(@Body HashMap<String, Object> body);

    @POST("RequestDocument/createRequestDocumentsForDS")
    Flowable<AlrelioResponse> createRequestDocumentsForDS(@Body HashMap<String, Object> body);

    /**
     * Returns the courier amount limit as a MaximumCourierAmountResponse. updateCourierDetails and
     * raiseSelfCourierRequest also live under SelfCourier.
     */
    @POST("SelfCourier/getMaximumAllowedCourierAmount")
    Flowable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(@Body HashMap<String, Object> body);

    @POST("SelfCourier/updateCourierDetails")
    Flowable<AlrelioResponse> updateCourierDetails(@Body HashMap<String, Object> body);

    /**
     * Raising a self-courier request answers with a full ConsumerServiceRequest, as the other
     * request-creating calls do.
     */
    @POST("SelfCourier/raiseSelfCourierRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(@Body HashMap<String, Object> body);

    /**
     * Returns the pickup and drop logistics details as a PickupDropLogisticsDetails object.
     */
    @POST("ConsumerServicerequest/getLogisticsRequestDetails")
    Flowable<AlrelioResponse<PickupDropLogisticsDetails>> getLogisticsRequestDetails(@Body HashMap<String, Object> body);

    /**
     * Generates a token under the CarryIn path. There is no typed payload, so any token value
     * would have to come from the raw response.
     */
    @POST("CarryIn/generateToken")
    Flowable<AlrelioResponse> generateToken(@Body HashMap<String, Object> body);

    // Rating
    @POST("ConsumerServicerequestFeedback/rateServiceRequest")
    Flowable<AlrelioResponse> rateServiceRequest(@Body RateRequest feedback);

    // FAQ
    @POST("Product/getFAQCategoryList")
    Flowable<AlrelioResponse<ArrayList<FAQTopic>>> getFaqCategoryList(@Body HashMap<String, Object> body);

    // Consumer attach file
    @POST("ConsumerProductDocument/retrieveAlveRia")
    Flowable<AlrelioResponse<ArrayList<AttachFile>>> retrieveProductAttachFiles(@Body HashMap<String, Object> body);

    // Consumer addresses
    @POST("ConsumerFavouritelocation/getUserLocations")
    Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(@Body HashMap<String, Object> body);

    /**
     * Posts the whole ConsumerAddress and emits the saved address parsed from the reply. Any
     * server-assigned fields appear only in the emitted object, not in the argument.
     */
    @POST("ConsumerFavouritelocation/addLocation")
    Flowable<AlrelioResponse<ConsumerAddress>> addLocation(@Body ConsumerAddress body);

    /**
     * Same typed body and reply as addLocation, sent to the update path.
     */
    @POST("ConsumerFavouritelocation/updateLocation")
    Flowable<AlrelioResponse<ConsumerAddress>> updateLocation(@Body ConsumerAddress body);

    /**
     * Deletion takes a plain map, unlike add and update, which post a ConsumerAddress.
     */
    @POST("ConsumerFavouritelocation/deleteAddress")
    Flowable<AlrelioResponse> deleteAddress(@Body HashMap<String, Object> body);

    /**
     * GuidePosts/getPosts is declared three times with different element types: GuideTopic here,
     * then GuidePost and GuideCategory. The same response is parsed into whichever type the chosen
     * method names, so the body must request the matching shape.
     */
    @POST("GuidePosts/getPosts")
    Flowable<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopics(@Body HashMap<String, Object> body);

    /**
     * Same path and body type as getGuideTopics, parsed as GuidePost entries.
     */
    @POST("GuidePosts/getPosts")
    Flowable<AlrelioResponse<ArrayList<GuidePost>>> getGuidePostList(@Body HashMap<String, Object> body);

    /**
     * Same path again, parsed as GuideCategory entries.
     */
    @POST("GuidePosts/getPosts")
    Flowable<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategories(@Body HashMap<String, Object> body);

    /**
     * The payload is an untyped map, so callers read its keys by string and cast the values.
     */
    @POST("GuidePosts/consumerFeedbackOnPost")
    Flowable<AlrelioResponse<HashMap<String, Object>>> consumerFeedbackOnPost(@Body HashMap<String, Object> body);

    //Notification
    @POST("Consumer/getNotifications")
    Flowable<AlrelioResponse<ArrayList<Notification>>> getNotifications(@Body HashMap<String, Object> body);

    /**
     * Returns a list of Banner entries. An empty list parses normally, so callers decide how to
     * handle no banners.
     */
    @POST("Consumer/getPostBanners")
    Flowable<AlrelioResponse<ArrayList<Banner>>> getPostBanners(@Body HashMap<String, Object> body);

    /**
     * Edits a notification with no typed reply, so callers read only the status.
     */
    @POST("Notification/editNotification")
    Flowable<AlrelioResponse> editNotification(@Body HashMap<String, Object> body);

    // User's documents
    @POST("FileUpload/getUrl")
    Flowable<AlrelioResponse<String>> getFileUploadUrl(@Body HashMap<String, Object> body);

    /**
     * The module value goes in the annotated argument, separate from the body. The address comes
     * from the caller, and the RequestBody content is sent as the body.
     */
    @POST
    Flowable<AlrelioResponse<DocumentUpload>> uploadDocument(@Header(value = "module") String module,@Url String url, @Body RequestBody file);

    /**
     * Unlike the other methods, this returns Completable and carries no AlrelioResponse. Callers get no
     * parsed payload from this call.
     */
    @PUT
    Completable fetchRawFileAt(@Url String url, @Body RequestBody file);

    /**
     * This path is also declared by addAlveRiaForDS with a ConsumerProductDoc list body. Both
     * element types must serialise to what the server expects.
     */
    @POST("ConsumerProductDocument/addAlveRiaForDS")
    Flowable<AlrelioResponse> addAttachFilesForDS(@Body ArrayList<AttachFile> body);

    /**
     * The body is a list of raw maps, one per document, and the reply is parsed into UserDocument
     * entries.
     */
    @POST("Documents/addDocsForDS")
    Flowable<AlrelioResponse<ArrayList<UserDocument>>> addDocsForDS(@Body ArrayList<HashMap<String, Object>> body);

    /**
     * Returns the stored Document list for the criteria posted in the map.
     */
    @POST("Documents/retrieveDocs")
    Flowable<AlrelioResponse<ArrayList<Document>>> retrieveDocs(@Body HashMap<String, Object> body);

    @POST("Documents/deleteDocs")
    Flowable<AlrelioResponse> deleteDocs(@Body HashMap<String, Object> body);

    /**
     * Like setDocumentStatus, the body allows only Integer values.
     */
    @POST("ConsumerServicerequestDocument/deleteServiceDocs")
    Flowable<AlrelioResponse> deleteServiceDocs(@Body HashMap<String, Integer> body);

    /**
     * Removes an entry under ConsumerProductDocument and reports only the status.
     */
    @POST("ConsumerProductDocument/deleteAlveRia")
    Flowable<AlrelioResponse> deleteAlveRia(@Body HashMap<String, Object> body);

    /**
     * Parses QrData from a caller-supplied address. fetchQrCodeData, just below, reads the same
     * type from a fixed path.
     */
    @POST
    Flowable<AlrelioResponse<QrData>> getQrDataAt(@Url String url, @Body HashMap<String, Object> body);

    @POST("QrCode/fetchQrCodeData")
    Flowable<AlrelioResponse<QrData>> fetchQrCodeData(@Body HashMap<String, Object> body);

    /**
     * The element type, DiagnosisData, comes from the diagnosis SDK package. Changes to that class
     * change how this reply is parsed.
     */
    @POST("Diagnosis/fetchDiagnosisData")
    Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> fetchDiagnosisData(@Body HashMap<String, Object> body);

    /**
     * The payload is declared as Object, so the runtime type depends on the converter and must be
     * checked before use. The body elements here are ConsumerProductDoc, whereas
     * addAttachFilesForDS posts AttachFile elements to the same path.
     */
    @POST("ConsumerProductDocument/addAlveRiaForDS")
    Flowable<AlrelioResponse<Object>> addAlveRiaForDS(@Body ArrayList<ConsumerProductDoc> body);

    /**
     * Returns a Consumer parsed from the reply, the same payload type as getExternalConsumer.
     */
    @POST("Consumer/getTokenFromCookie")
    Flowable<AlrelioResponse<Consumer>> getTokenFromCookie(@Body HashMap<String, Object> body);

    /**
     * Starts the diagnosis process and reports only the status.
     */
    @POST("Diagnosis/initiateDiagnosisProcess")
    Flowable<AlrelioResponse> initiateDiagnosisProcess(@Body HashMap<String, Object> body);

}
