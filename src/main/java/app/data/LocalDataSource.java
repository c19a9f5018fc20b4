/*
 * Gives the app's data layer a local side backed by a Room database named "AlrelioDB", used to
 * store and read device identifiers. The constructor builds, migrates and opens the database, and
 * every device method then goes through its device DAO. Reads return a raw Cursor over what
 * getAll() yields. Each save pulls one string out of a ContentValues by a fixed key, logs it, and
 * hands it to the matching DAO insert. The class also implements RemoteDataSource so it can be
 * used wherever that type is expected, but none of the network-shaped methods read their arguments
 * or touch the database.
 */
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
import carrier.ModelDetailsResponse;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;

/**
 * Data source backed by the local Room database; it stores device identifiers.
 * The remote calls of {@link RemoteDataSource} are not served here and return null.
 */
public class LocalDataSource implements RemoteDataSource {

    /**
     * Assigned once in the constructor and final after that. Every device read and write fetches
     * the DAO through getDeviceDao() on this one instance, so all calls share the same Room
     * database object for the life of this data source.
     */
    private final AlrelioRoomDb database;
    private final SchedulerProvider remote;

    /**
     * Builds the database synchronously on the caller's thread, then runs the migration hook and
     * opens it, so DAO calls work as soon as construction returns. Room needs the Context to find
     * the database file. allowMainThreadQueries() turns off Room's default IllegalStateException
     * for queries on the main thread, which lets the Cursor reads and saves below run directly on
     * whatever thread calls them, the UI thread included. No destructive fallback is configured,
     * so an installed schema with no migration chain to the current version makes Room throw
     * instead of recreating the tables.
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
        this.remote = schedulerProvider;
        // The hook runs only after build() has returned and the field is assigned. Moving it above
        // the builder chain would dereference a database field that is still null and throw a
        // NullPointerException.
        database.onMigrationsApplied();
        // open() is called last, after the migration hook. The device methods below use the
        // database field with no null or state checks, so they rely on this constructor having
        // finished.
        database.open();
    }

    /**
     * Returns whatever the device DAO's getAll() yields, which is the same call querySerial and
     * queryAll make. The method does not narrow the result to the IMEI, so the caller has to read
     * that column from the cursor by name. Under the standard Cursor contract the caller owns the
     * returned cursor and must close it, and each call asks the DAO again rather than reusing an
     * earlier cursor.
     */
    public Cursor queryImei() {
        Logger.log("Getting db imei");
        return database.getDeviceDao().getAll();
    }

    /**
     * Only the log text differs from queryImei. Both hand back the same getAll() cursor with the
     * same rows and columns, so the caller must pick the serial column itself.
     */
    public Cursor querySerial() {
        Logger.log("Getting db serial");
        return database.getDeviceDao().getAll();
    }

    /**
     * Reads only the "alternateImei" key, and any other keys in the ContentValues are ignored.
     * getAsString converts non-string values with toString(), so an Integer 42 becomes "42". A
     * missing key yields null, which is logged as "Saving Alt IMEI: null" and still passed to the
     * DAO. The long result is whatever insertAlternateImei returns, unchanged.
     */
    public long saveAlternateImei(ContentValues values) {
        String imei = values.getAsString("alternateImei");
        Logger.log("Saving Alt IMEI: " + imei);
        return database.getDeviceDao().insertAlternateImei(imei);
    }

    /**
     * Same shape as saveAlternateImei but keyed on "imei". For example, values holding "imei" to
     * "ABC123" logs "Saving IMEI: ABC123" and calls insertImei("ABC123"). A value stored under a
     * different key, such as "alternateImei", is not seen here.
     */
    public long saveImei(ContentValues values) {
        String imei = values.getAsString("imei");
        Logger.log("Saving IMEI: " + imei);
        return database.getDeviceDao().insertImei(imei);
    }

    /**
     * Keyed on "serial". With an empty ContentValues, getAsString returns null, the log reads
     * "Saving Serial: null", and insertSerial receives null. Whatever the DAO does with that
     * determines the returned long.
     */
    public long saveSerial(ContentValues values) {
        String serial = values.getAsString("serial");
        Logger.log("Saving Serial: " + serial);
        return database.getDeviceDao().insertSerial(serial);
    }

    /**
     * Ignores the map and returns null rather than a Flowable. Any operator or subscribe call made
     * directly on the result throws a NullPointerException, so a caller holding this class through
     * RemoteDataSource must check for null before composing.
     */
    @Override
    public Flowable<AlrelioResponse<PlanCancellationResponse>> takeDiagnosisFailureActions(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * Neither reads the map nor calls the database, so the device table is left exactly as it was
     * when this is called.
     */
    @Override
    public Flowable<AlrelioResponse<Consumer>> clearSessionLogout(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> updateConsumerProduct(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ModelDetailsResponse>> getModelDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    public Flowable<AlrelioResponse<TradeInNewAmountData>> fetchTradeInNewAmount(String status, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> fetchExternalUserInfo(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<OfferListData>> getUpgradeOffers(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<BEROption>>> getBerOptions(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * Uses the raw AlrelioResponse type, as the interface does. Assigning the result to a
     * parameterized AlrelioResponse compiles with only an unchecked warning, and here the value is
     * null in any case.
     */
    @Override
    public Flowable<AlrelioResponse> sendLogisticsDocs(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlans(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * The manufacturer string and the map are both left unread, and the result is null for every
     * input.
     */
    @Override
    public Flowable<AlrelioResponse<SKUModelData>> getSkuDetails(String manufacturer, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDetail>>> getPlanDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> logConsumerConsents(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> updateServiceRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PurchaseEligibility>> checkEligibility(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(RescheduleRequest rescheduleRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * The action string does not change the outcome: every call returns null, whatever action or
     * map is passed.
     */
    @Override
    public Flowable<AlrelioResponse> getOtp(String action, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInDetailResponse>> updateTradeInRequest(String vendor, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PayoutModes>>> getPayoutModes(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getAlveRia(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitActivationData(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DamageResponse>>> fetchDamageTypes(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<DecisionMatrix>> getValueOfDecisionMatrix(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> updateEstimation(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlanGroups(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * Takes no arguments, so there is no input that could change the result. Every call returns
     * null.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<State>>> getStateCodes() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    public Flowable<AlrelioResponse<ArrayList<PlanDetail>>> fetchPlanDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * The auth token and the map are both ignored, so no token is validated or stored in the local
     * database.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerAuth>> buildCreateRequest(String authToken, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> updateConsumerProfile(String consumerId, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CreatePlan>> createSoldPlan(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<SubscriptionPlanResponse>> fetchPurchasedEnrollmentPlan(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Issue>>> getIssues(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> saveTallaRel(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ChargeResponse>> createStripeCharge(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Notification>>> getNotifications(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@retrofit2.http.Body HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * The RequestBody is never read or written, so nothing is consumed from it. A caller that
     * expects the body to be drained or closed by this call must handle that itself.
     */
    @Override
    public Flowable<AlrelioResponse<DocumentUpload>> uploadDocument(String id, String type, RequestBody body) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> addMoreIssues(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDeviceInEnrollment(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    public Flowable<AlrelioResponse<TradeInNewQrCodeResponse>> fetchTradeInQrCode(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequestDetails>> getRequestDetails(@retrofit2.http.Body HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    public Flowable<AlrelioResponse<ConsumerPayableAmount>> fetchPayableAmount(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * Takes no parameters, so there is no input to vary the result. Configuration is not read from
     * the local database here.
     */
    @Override
    public Flowable<AlrelioResponse<Config>> getAppConfig() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> toProductRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<LegalConfigWrapperList>> getApplicationLegalConfigs(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Document>>> getUserDocuments(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    public Flowable<AlrelioResponse<TradeInValidateCertificate>> fetchTradeInCertificate(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * Accepts a list of maps rather than a single map. The list is neither read nor modified, so
     * an empty list and a populated one give the same null result.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<UserDocument>>> addUserDocument(ArrayList<HashMap<String, Object>> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInDetailResponse>> getTradeInRequest(String authToken, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Banner>>> getBanners(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> getInvoice(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> fetchAddedDevices(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(RescheduleRequest rescheduleRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> initiateDiagnosis(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<QrData>> fetchQrCodeDataForTradeIn(String vendor, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CountryWrapper>> getCountries(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> addProductDocuments(ArrayList<AttachFile> query) {
        return null;
    }

    /**
     * Not an override under the compiler's check. The String payload type in the signature has no
     * bearing on the outcome, which is always null.
     */
    public Flowable<AlrelioResponse<String>> fetchString(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ProductSubCategory>>> eligibleSubCategoriesBody(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> deleteAddress(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Boolean>> pollPaymentStatus(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ProductVerificationWrapper>> productListBody(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> cancelRepairRequest(@retrofit2.http.Body HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    public io.reactivex.rxjava3.core.Completable fetchPaymentClient(String authToken, RequestBody paymentData) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitPendingRequestDocuments(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInAmountResponse>> calculateTradeInAmount(String status, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * Makes the same getAll() call as queryImei and querySerial but writes no log line. The caller
     * still owns the Cursor and must close it.
     */
    public Cursor queryAll() {
        return database.getDeviceDao().getAll();
    }

    @Override
    public Flowable<AlrelioResponse> submitRequestDocs(ArrayList<AttachFile> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> generateToken(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> storeReplacementOption(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanPurchaseConsumerAddressParams>>> getRequiredPaymentParamsList(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<QrData>> fetchQrCodeData(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> editNotifications(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> fetchDiagnosisData(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> createRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> emailInvoice(@retrofit2.http.Body HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PlanPurchasePriceModel>> getPlanPurchaseDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<EnrollmentPlanDetail>>> getEligibleEnrollmentPlans(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Product>>> eligibleProductsBody(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> takeAccessoriesAction(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * The list of ConsumerProductDoc is not inspected, and the generic Object payload type is null
     * here like every other response.
     */
    @Override
    public Flowable<AlrelioResponse<Object>> addAlveRia(ArrayList<ConsumerProductDoc> payload) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAuth>> verifyTokenCreateConsumer(String authToken, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<SoldPlanUnderReview>>> fetchSoldPlansUnderReview(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> addPaymentInfo(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> getConsumerProfile(String action, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * One of two getPaymentStatus overloads. Java picks this one when the argument's static type
     * is ConsumerPayableAmount, and the other one when it is a HashMap. Both return null, though
     * their declared payload types differ.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPaymentStatus(ConsumerPayableAmount consumerPayableAmount) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> rateService(RateRequest rateRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<TradeInFeatureFlagResponse>>> getTradeInFeatureFlag(String timeStamp, HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    public Flowable<AlrelioResponse<ArrayList<PlanPriceModel>>> fetchPlanPriceModels(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> takeBerAction(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PriceModel>> getPriceCard(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * Takes a map with Integer values. Because Java generics are invariant, a HashMap of String to
     * Object will not compile as the argument here.
     */
    @Override
    public Flowable<AlrelioResponse> toServiceRequest(HashMap<String, Integer> stringIntegerHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerClaimRequest>> raiseNewClaim(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Brand>>> eligibleBrandsBody(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(@retrofit2.http.Body ConsumerPayableAmount consumerPayableAmount) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    public Flowable<AlrelioResponse<PickupInstructions>> fetchPickupInstructions(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> updateCourierDetails(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    public Flowable<AlrelioResponse> postForm(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> validateZipcode(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * Takes no arguments and returns null on every call.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<Vendor>>> getVendorList() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequestStateResponse>> getRequestStates(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> emailPlanInvoice(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> toUserRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TempConsumer>> getTempConsumer(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDevices(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    /**
     * The HashMap overload of getPaymentStatus. A call whose argument is declared as HashMap of
     * String to Object resolves here rather than to the ConsumerPayableAmount overload. The
     * payload type here is a list of PaymentPurchaseResponse.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> getPaymentStatus(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CheckClaimReject>> checkRejectClaim(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlans(HashMap<String, Object> query) {
        return null;
    }

    /**
     * The ConsumerAddress is neither stored in Room nor modified, so nothing is saved locally by
     * this call.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> addLocation(ConsumerAddress consumerAddress) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> fetchConsumerAccessToken(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<HighRiskResponse>> checkForHighRiskRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PaymentDetailsData>> getRazorPayPaymentStatus(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> changeServiceLocations(RescheduleRequest rescheduleRequest) {
        return null;
    }

    /**
     * Like addLocation, the address argument is left untouched and the result is null.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> updateLocation(ConsumerAddress consumerAddress) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(@retrofit2.http.Body HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocument(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> confirmDocumentUpload(HashMap<String, Integer> integerHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PlanPurchaseConfig>> getPlanPurchaseConfig(HashMap<String, Object> stringObjectHashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> validateAddress(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> updatePushToken(@retrofit2.http.Body HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<AdvanceDetailResponse>> getAdvanceDetail(HashMap<String, Object> query) {
        return null;
    }

    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> loadConsumerProducts(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(HashMap<String, Object> query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> getEligibleDevicesForPlan(HashMap<String, Object> query) {
        return null;
    }
}
