package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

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
import alrelio.android.consumer.data.roomHelper.AlrelioRoomDb;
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

import app.api.RemoteDataSource;
import app.models.RateInfo;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;

/**
 * Data source backed by the local Room database; it stores device identifiers.
 * The remote calls of {@link RemoteDataSource} are not served here and return null.
 */
public class LocalDataSource implements RemoteDataSource {

    /**
     * The single database handle for this source; every device query and insert goes through its
     * device DAO.
     */
    private final AlrelioRoomDb database;
    /**
     * Kept from the constructor argument; no method shown here reads it.
     */
    private final SchedulerProvider remote;

    /**
     * Builds and opens the database at once, so this runs disk work on the calling thread and is
     * best created once and shared.
     */
    public LocalDataSource(Context context, SchedulerProvider schedulerProvider) {
        super();
        // The database file is named "AlrelioDB". Each migration step is listed in version order,
        // 1 through 17, with none skipped. When the schema version goes up, add the next step at
        // the end of this chain so existing installs can still upgrade.
        database =
            Room.databaseBuilder(context, AlrelioRoomDb.class, "AlrelioDB")
                .addMigrations(AlrelioRoomDb.MIGRATION_1_2)
                .addMigrations(AlrelioRoomDb.MIGRATION_2_3)
                .addMigrations(AlrelioRoomDb.MIGRATION_3_4)
                .addMigrations(AlrelioRoomDb.MIGRATION_4_5)
                .addMigrations(AlrelioRoomDb.MIGRATION_5_6)
                .addMigrations(AlrelioRoomDb.MIGRATION_6_7)
                .addMigrations(AlrelioRoomDb.MIGRATION_7_8)
                .addMigrations(AlrelioRoomDb.MIGRATION_8_9)
                .addMigrations(AlrelioRoomDb.MIGRATION_9_10)
                .addMigrations(AlrelioRoomDb.MIGRATION_10_11)
                .addMigrations(AlrelioRoomDb.MIGRATION_11_12)
                .addMigrations(AlrelioRoomDb.MIGRATION_12_13)
                .addMigrations(AlrelioRoomDb.MIGRATION_13_14)
                .addMigrations(AlrelioRoomDb.MIGRATION_14_15)
                .addMigrations(AlrelioRoomDb.MIGRATION_15_16)
                .addMigrations(AlrelioRoomDb.MIGRATION_16_17)
                .allowMainThreadQueries()
                .build();
        // Stored only after the database is built, so a failure in the builder chain leaves this
        // object unconstructed.
        this.remote = schedulerProvider;
        // Called before open(), so any post-migration work runs before the first query or insert
        // below.
        database.onMigrationsApplied();
        database.open();
    }

    /**
     * Returns every row from the device DAO, not only IMEI columns. The caller owns the returned
     * Cursor and must close it.
     */
    public Cursor queryImei() {
        Logger.log("Getting db imei");
        return database.getDeviceDao().getAll();
    }

    /**
     * Uses the same query as queryImei(), so both give the same full set of device rows. The
     * caller must close the Cursor.
     */
    public Cursor querySerial() {
        Logger.log("Getting db serial");
        return database.getDeviceDao().getAll();
    }

    /**
     * getAsString returns null when the "alternateImei" key is missing, and that null is passed to
     * the DAO unchanged. The return value is whatever long the DAO insert gives back.
     */
    public long saveAlternateImei(ContentValues values) {
        String imei = values.getAsString("alternateImei");
        Logger.log("Saving Alt IMEI: " + imei);
        return database.getDeviceDao().insertAlternateImei(imei);
    }

    /**
     * Reads only the "imei" key. A missing key yields null, which goes straight to insertImei.
     * Other keys in the ContentValues are ignored.
     */
    public long saveImei(ContentValues values) {
        String imei = values.getAsString("imei");
        Logger.log("Saving IMEI: " + imei);
        return database.getDeviceDao().insertImei(imei);
    }

    /**
     * Reads only the "serial" key. A missing key yields null, which goes straight to insertSerial.
     * The returned long comes from the DAO insert.
     */
    public long saveSerial(ContentValues values) {
        String serial = values.getAsString("serial");
        Logger.log("Saving Serial: " + serial);
        return database.getDeviceDao().insertSerial(serial);
    }

    /**
     * This and every other RemoteDataSource override below return null rather than a result
     * object. A caller holding this class through the interface must check for null before using
     * any of these results.
     */
    @Override
    public Flowable<AlrelioResponse<PlanCancellationResponse>> fetchPlanCancellation(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> fetchConsumer(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> fetchSoldPlans(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PickupDropLogisticsDetails>> fetchPickupDropLogistics(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<MaximumCourierAmountResponse>> fetchMaximumCourierAmount(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> fetchConsumerProductByHash(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RateInfo>> fetchRateInfo(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInNewAmountData>> fetchTradeInNewAmount(String status, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> fetchConsumerProductById(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> fetchConsumerByMap(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ServiceRetailLocationResponse>> fetchServiceRetailLocation(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<OfferListData>> fetchOfferList(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<BEROption>>> fetchBerOptions(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitEmpty(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequiredPaymentParams>> fetchRequiredPaymentParams(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> fetchSoldPlanList(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<SKUModelData>> fetchSkuModel(String manufacturer, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PurchaseEligibility>> fetchPurchaseEligibility(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleService(RescheduleRequest rescheduleRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> fetchDocuments(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitWithId(String action, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchPlanGroups(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInDetailResponse>> fetchTradeInDetail(String vendor, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PayoutModes>>> fetchPayoutModes(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> fetchConsumerAlveRia(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> sendRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProduct(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> createServiceRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> updateServiceRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DamageResponse>>> fetchDamageResponses(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<DecisionMatrix>> fetchDecisionMatrix(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> loadPlanGroups(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> postRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlanGroups(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideTopic>>> fetchGuideTopics(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<State>>> fetchStates() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CheckEligibility>> fetchEligibility(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDetail>>> fetchPlanDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAuth>> fetchConsumerAuth(String authToken, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> fetchConsumerById(String consumerId, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CreatePlan>> createPlan(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<SubscriptionPlanResponse>> fetchSubscriptionPlan(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Issue>>> fetchIssues(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ChargeResponse>> fetchChargeResponse(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Notification>>> fetchNotifications(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> loadConsumerProduct(@retrofit2.http.Body HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<DocumentUpload>> uploadDocument(String id, String type, RequestBody body) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> submitServiceRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> fetchServiceRequests(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> requestConsumerProduct(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitData(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> fetchScheduleDates(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<FAQTopic>>> fetchFaqTopics(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> queryConsumerProduct(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInNewQrCodeResponse>> fetchTradeInQrCode(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideCategory>>> fetchGuideCategories(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequestDetails>> fetchRequestDetails(@retrofit2.http.Body HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> fetchPayableAmount(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Config>> fetchConfig() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> sendData(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<LegalConfigWrapperList>> fetchLegalConfig(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> fetchMapList(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ServiceModesResponse>> fetchServiceModes(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Document>>> fetchUserDocuments(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AttachFile>>> fetchAttachFiles(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInValidateCertificate>> fetchTradeInCertificate(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<UserDocument>>> fetchUserDocumentsByList(ArrayList<HashMap<String, Object>> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInDetailResponse>> loadTradeInDetail(String authToken, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Banner>>> fetchBanners(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> fetchInvoice(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> fetchEnrolledProduct(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProductsResponse>> fetchProductsResponse(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleServiceRequest(RescheduleRequest rescheduleRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> postData(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<QrData>> fetchQrData(String vendor, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CountryWrapper>> fetchCountry(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitAttachFiles(ArrayList<AttachFile> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<String>> fetchString(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ProductSubCategory>>> fetchProductSubCategories(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> saveData(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Boolean>> fetchBoolean(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ProductVerificationWrapper>> fetchProductVerification(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitDetails(@retrofit2.http.Body HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TrackRequestResponse>> fetchTrackRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> loadScheduleDates(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * Returns null like the other overrides, even though its return type is a different kind from
     * the rest.
     */
    @Override
    public io.reactivex.rxjava3.core.Completable fetchPaymentClient(String authToken, RequestBody paymentData) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> sendDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInAmountResponse>> fetchTradeInAmount(String status, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * Gives the same full-table cursor as queryImei() and querySerial(), without logging. The
     * caller must close it.
     */
    public Cursor queryAll() {
        return database.getDeviceDao().getAll();
    }

    @Override
    public Flowable<AlrelioResponse> sendAttachFiles(ArrayList<AttachFile> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> postDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> saveDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanPurchaseConsumerAddressParams>>> fetchPlanPurchaseAddress(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<QrData>> loadQrData(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitParams(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> fetchDiagnosisData(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> getServiceRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> sendParams(@retrofit2.http.Body HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> retrieveConsumerProduct(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<HashMap<String, Object>>> fetchDataMap(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PlanPurchasePriceModel>> fetchPlanPurchasePrice(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<EnrollmentPlanDetail>>> fetchEnrollmentPlans(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Product>>> fetchProducts(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> postParams(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Object>> fetchObject(ArrayList<ConsumerProductDoc> payload) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAuth>> getConsumerAuth(String authToken, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<SoldPlanUnderReview>>> fetchSoldPlansUnderReview(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> saveParams(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> sendServiceRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> saveConsumer(String action, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> submitPayableAmount(ConsumerPayableAmount consumerPayableAmount) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitRate(RateRequest rateRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<TradeInFeatureFlagResponse>>> fetchFeatureFlags(String timeStamp, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanPriceModel>>> fetchPlanPriceModels(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitForm(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PriceModel>> fetchPriceModel(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitIntegerMap(HashMap<String, Integer> stringIntegerHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> fetchServiceCenters(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerClaimRequest>> fetchClaimRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Brand>>> fetchBrands(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> sendPayableAmount(@retrofit2.http.Body ConsumerPayableAmount consumerPayableAmount) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> readConsumerProduct(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PickupInstructions>> fetchPickupInstructions(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> sendForm(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> postForm(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> loadPayableAmount(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> saveForm(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Vendor>>> fetchVendors() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequestStateResponse>> fetchRequestState(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitInfo(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> sendInfo(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TempConsumer>> fetchTempConsumer(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> obtainConsumerProduct(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuidePost>>> fetchGuidePosts(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> fetchPaymentPurchases(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CheckClaimReject>> fetchClaimReject(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> fetchConsumerProducts(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> loadSoldPlans(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> submitAddress(ConsumerAddress consumerAddress) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> updateConsumer(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<HighRiskResponse>> fetchHighRisk(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> postServiceRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PaymentDetailsData>> fetchPaymentDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> loadServiceRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> sendRescheduleRequest(RescheduleRequest rescheduleRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> updateAddress(ConsumerAddress consumerAddress) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> sendConsumerProduct(@retrofit2.http.Body HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDocument>>> fetchPlanDocuments(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> sendIntegerMap(HashMap<String, Integer> integerHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PlanPurchaseConfig>> fetchPlanPurchaseConfig(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> postInfo(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> saveInfo(@retrofit2.http.Body HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<AdvanceDetailResponse>> fetchAdvanceDetail(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> loadConsumerProducts(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> loadInvoice(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> fetchAddresses(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> loadEnrolledProduct(HashMap<String, Object> query) {
        return null;
    }
}
