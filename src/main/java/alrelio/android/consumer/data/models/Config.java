/*
 * Holds the server-driven settings as a flat set of fields: login and captcha options, on/off
 * switches for app features, support contacts, legal and help texts or links, storage locations,
 * and lookup maps, lists and nested objects. Nothing here validates or derives a value; Gson sets
 * the fields when the JSON is parsed, callers read them through the getters and may overwrite them
 * through the setters. The getters hand out the stored maps, lists and arrays themselves, not
 * copies, so an edit to a returned collection changes this Config for every later reader.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import content.ContentSection;

import alrelio.android.consumer.diagnosis.models.events.DiagnosisConfigEvent;
import alrelio.android.consumer.service.models.track.ServiceFeedback;
import alrelio.android.consumer.user.models.CountryData;

/**
 * The app config served by Consumer/appConfig and cached in AppPrefs under "appConfig". Gson binds
 * every field by its name unless a SerializedName says otherwise; a missing flag reads false and a
 * missing object reads null.
 */
public class Config {

    /**
     * Unlike the other fields, this one reads a capitalised key; when the key is absent the value
     * stays 0.
     */
    @SerializedName("AndroidMinVersion")
    private int androidMinVersion;
    /**
     * Kept as raw strings; this class gives the values no meaning and does not check them against
     * any set of known choices.
     */
    private String loginType;
    private String challengeType;
    private boolean sendCaptcha;
    /**
     * Null when the config says nothing: login then takes either an email address or a mobile
     * number.
     */
    private Boolean globalLoginBoolean;

    /**
     * Each switch is a primitive, so a key the config omits reads as false and cannot be told
     * apart from an explicit false.
     */
    private boolean showTradeIn;
    private boolean showMyPlan;
    private boolean showRepairOptions;
    private boolean showNormalRepairOptions;
    private boolean showRaiseClaim;
    private boolean showInstallAndDemo;
    private boolean showFAQs;
    private boolean showCallOTP;
    private boolean showServicing;
    private boolean showAlrelioGuide;
    private boolean showFindServiceCenter;
    private boolean showServiceEstimator;
    private boolean requireProductForFindServiceCenter;

    /**
     * A negative value means unset (the helper then uses its own default), so a config without
     * the key keeps -1.
     */
    private double minimumInvoiceValue = -1;
    /**
     * Kept as a long, so the JSON has to give it as a whole number that fits 64 bits; it is 0 when
     * the key is absent.
     */
    private long callCenterNumber;
    private String supportEmail;

    /**
     * Each text or link below is null when the config omits it and has to be checked before it is
     * shown or opened.
     */
    private String privacy;
    private String terms;
    private String consentURL;
    private String aboutAlrelio;
    private String privacyPolicyForWarrantyRegistration;
    private String termsForWarrantyRegistration;
    private String warrantyDisclaimerHeader;
    private String warrantyDisclaimerDescription;
    private String diagnosisFirstHomeURL;

    /**
     * These storage pieces are kept exactly as received; this class never joins them into a full
     * address.
     */
    private String s3baseUrl;
    private String brandBucket;
    private String productSubCategorybucket;

    /**
     * Map values are typed Object, so Gson fills them with its default shapes: a JSON number
     * becomes a Double, an object a map and an array a list; a value of 5 reads back as 5.0, and
     * casting it to Integer throws ClassCastException.
     */
    private HashMap<String, Object> android;
    private HashMap<String, Object> actionLinks;
    private HashMap<String, RatingDisclaimer> ratingDisclaimers;
    /**
     * JSON object keys are strings, so Gson parses each key into an Integer, turning "3" into 3; a
     * key that is not a whole number makes parsing of the whole config fail.
     */
    private HashMap<Integer, ArrayList<ServiceFeedback>> serviceFeedbackList;
    private HashMap<String, DiagnosisConfigEvent> diagnosisConfig;

    /**
     * Lists and arrays are null, not empty, when the config leaves them out; an empty JSON array
     * gives an empty collection instead.
     */
    private ArrayList<ProductSubCategory> products;
    /**
     * Elements are Integer because of the declared type, so a fractional number such as 3.5 in
     * this list makes parsing fail.
     */
    private ArrayList<Integer> brands;
    private ArrayList<Integer> berDocuments;
    private ArrayList<Distance> distances;
    private ArrayList<ContentSection> serialImeiHelpContent;
    private ArrayList<AboutUsInfoItem> info;
    private ArrayList<CountryData> countryDatalist;
    private String[] applicationIDs;
    private String[] kotakPlanModels;

    /**
     * These nested objects are created only when the JSON has a value for them, so each one is
     * null when its key is absent.
     */
    private BrandConnect brandConnect;
    private FestiveConfig festiveConfig;
    private ConfigLegalParams configLegalParams;

    public int getAndroidMinVersion() {
        return androidMinVersion;
    }

    public void setAndroidMinVersion(int androidMinVersion) {
        this.androidMinVersion = androidMinVersion;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    public boolean isSendCaptcha() {
        return sendCaptcha;
    }

    public void setSendCaptcha(boolean sendCaptcha) {
        this.sendCaptcha = sendCaptcha;
    }

    /**
     * Unboxing this value into a boolean throws NullPointerException when it is null, so compare
     * it with Boolean.TRUE or check for null first.
     */
    public Boolean getGlobalLoginBoolean() {
        return globalLoginBoolean;
    }

    public void setGlobalLoginBoolean(Boolean globalLoginBoolean) {
        this.globalLoginBoolean = globalLoginBoolean;
    }

    public boolean isShowTradeIn() {
        return showTradeIn;
    }

    public void setShowTradeIn(boolean showTradeIn) {
        this.showTradeIn = showTradeIn;
    }

    public boolean isShowMyPlan() {
        return showMyPlan;
    }

    public void setShowMyPlan(boolean showMyPlan) {
        this.showMyPlan = showMyPlan;
    }

    public boolean isShowRepairOptions() {
        return showRepairOptions;
    }

    public void setShowRepairOptions(boolean showRepairOptions) {
        this.showRepairOptions = showRepairOptions;
    }

    public boolean isShowNormalRepairOptions() {
        return showNormalRepairOptions;
    }

    public void setShowNormalRepairOptions(boolean showNormalRepairOptions) {
        this.showNormalRepairOptions = showNormalRepairOptions;
    }

    public boolean isShowRaiseClaim() {
        return showRaiseClaim;
    }

    public void setShowRaiseClaim(boolean showRaiseClaim) {
        this.showRaiseClaim = showRaiseClaim;
    }

    public boolean isShowInstallAndDemo() {
        return showInstallAndDemo;
    }

    public void setShowInstallAndDemo(boolean showInstallAndDemo) {
        this.showInstallAndDemo = showInstallAndDemo;
    }

    public boolean isShowFAQs() {
        return showFAQs;
    }

    public void setShowFAQs(boolean showFAQs) {
        this.showFAQs = showFAQs;
    }

    public boolean isShowCallOTP() {
        return showCallOTP;
    }

    public void setShowCallOTP(boolean showCallOTP) {
        this.showCallOTP = showCallOTP;
    }

    public boolean isShowServicing() {
        return showServicing;
    }

    public void setShowServicing(boolean showServicing) {
        this.showServicing = showServicing;
    }

    public boolean isShowAlrelioGuide() {
        return showAlrelioGuide;
    }

    public void setShowAlrelioGuide(boolean showAlrelioGuide) {
        this.showAlrelioGuide = showAlrelioGuide;
    }

    public boolean isShowFindServiceCenter() {
        return showFindServiceCenter;
    }

    public void setShowFindServiceCenter(boolean showFindServiceCenter) {
        this.showFindServiceCenter = showFindServiceCenter;
    }

    public boolean isShowServiceEstimator() {
        return showServiceEstimator;
    }

    public void setShowServiceEstimator(boolean showServiceEstimator) {
        this.showServiceEstimator = showServiceEstimator;
    }

    public boolean isRequireProductForFindServiceCenter() {
        return requireProductForFindServiceCenter;
    }

    public void setRequireProductForFindServiceCenter(boolean requireProductForFindServiceCenter) {
        this.requireProductForFindServiceCenter = requireProductForFindServiceCenter;
    }

    /**
     * A config that sets 499 returns 499.0 and one without the key returns -1.0, so test for a
     * negative value; a test against zero would miss the unset case.
     */
    public double getMinimumInvoiceValue() {
        return minimumInvoiceValue;
    }

    /**
     * Passing any negative number puts the value back into the unset state, just as -1 does.
     */
    public void setMinimumInvoiceValue(double minimumInvoiceValue) {
        this.minimumInvoiceValue = minimumInvoiceValue;
    }

    public long getCallCenterNumber() {
        return callCenterNumber;
    }

    public void setCallCenterNumber(long callCenterNumber) {
        this.callCenterNumber = callCenterNumber;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getConsentURL() {
        return consentURL;
    }

    public void setConsentURL(String consentURL) {
        this.consentURL = consentURL;
    }

    public String getAboutAlrelio() {
        return aboutAlrelio;
    }

    public void setAboutAlrelio(String aboutAlrelio) {
        this.aboutAlrelio = aboutAlrelio;
    }

    public String getPrivacyPolicyForWarrantyRegistration() {
        return privacyPolicyForWarrantyRegistration;
    }

    public void setPrivacyPolicyForWarrantyRegistration(String privacyPolicyForWarrantyRegistration) {
        this.privacyPolicyForWarrantyRegistration = privacyPolicyForWarrantyRegistration;
    }

    public String getTermsForWarrantyRegistration() {
        return termsForWarrantyRegistration;
    }

    public void setTermsForWarrantyRegistration(String termsForWarrantyRegistration) {
        this.termsForWarrantyRegistration = termsForWarrantyRegistration;
    }

    public String getWarrantyDisclaimerHeader() {
        return warrantyDisclaimerHeader;
    }

    public void setWarrantyDisclaimerHeader(String warrantyDisclaimerHeader) {
        this.warrantyDisclaimerHeader = warrantyDisclaimerHeader;
    }

    public String getWarrantyDisclaimerDescription() {
        return warrantyDisclaimerDescription;
    }

    public void setWarrantyDisclaimerDescription(String warrantyDisclaimerDescription) {
        this.warrantyDisclaimerDescription = warrantyDisclaimerDescription;
    }

    public String getDiagnosisFirstHomeURL() {
        return diagnosisFirstHomeURL;
    }

    public void setDiagnosisFirstHomeURL(String diagnosisFirstHomeURL) {
        this.diagnosisFirstHomeURL = diagnosisFirstHomeURL;
    }

    public String getS3baseUrl() {
        return s3baseUrl;
    }

    public void setS3baseUrl(String s3baseUrl) {
        this.s3baseUrl = s3baseUrl;
    }

    public String getBrandBucket() {
        return brandBucket;
    }

    public void setBrandBucket(String brandBucket) {
        this.brandBucket = brandBucket;
    }

    public String getProductSubCategorybucket() {
        return productSubCategorybucket;
    }

    public void setProductSubCategorybucket(String productSubCategorybucket) {
        this.productSubCategorybucket = productSubCategorybucket;
    }

    /**
     * Values are raw Gson shapes, so numbers are read through Number, for example ((Number)
     * value).intValue(), rather than cast to Integer.
     */
    public HashMap<String, Object> getAndroid() {
        return android;
    }

    public void setAndroid(HashMap<String, Object> android) {
        this.android = android;
    }

    public HashMap<String, Object> getActionLinks() {
        return actionLinks;
    }

    public void setActionLinks(HashMap<String, Object> actionLinks) {
        this.actionLinks = actionLinks;
    }

    public HashMap<String, RatingDisclaimer> getRatingDisclaimers() {
        return ratingDisclaimers;
    }

    public void setRatingDisclaimers(HashMap<String, RatingDisclaimer> ratingDisclaimers) {
        this.ratingDisclaimers = ratingDisclaimers;
    }

    /**
     * Lookups need an Integer key such as 3; get("3") returns null because every key in this map
     * is an Integer.
     */
    public HashMap<Integer, ArrayList<ServiceFeedback>> getServiceFeedbackList() {
        return serviceFeedbackList;
    }

    public void setServiceFeedbackList(HashMap<Integer, ArrayList<ServiceFeedback>> serviceFeedbackList) {
        this.serviceFeedbackList = serviceFeedbackList;
    }

    /**
     * Null when the config has no such object, so any lookup on it has to be guarded.
     */
    public HashMap<String, DiagnosisConfigEvent> getDiagnosisConfig() {
        return diagnosisConfig;
    }

    public void setDiagnosisConfig(HashMap<String, DiagnosisConfigEvent> diagnosisConfig) {
        this.diagnosisConfig = diagnosisConfig;
    }

    /**
     * Adding or removing items in the returned list alters the list that every other holder of
     * this Config sees.
     */
    public ArrayList<ProductSubCategory> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductSubCategory> products) {
        this.products = products;
    }

    public ArrayList<Integer> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<Integer> brands) {
        this.brands = brands;
    }

    public ArrayList<Integer> getBerDocuments() {
        return berDocuments;
    }

    public void setBerDocuments(ArrayList<Integer> berDocuments) {
        this.berDocuments = berDocuments;
    }

    public ArrayList<Distance> getDistances() {
        return distances;
    }

    public void setDistances(ArrayList<Distance> distances) {
        this.distances = distances;
    }

    public ArrayList<ContentSection> getSerialImeiHelpContent() {
        return serialImeiHelpContent;
    }

    public void setSerialImeiHelpContent(ArrayList<ContentSection> serialImeiHelpContent) {
        this.serialImeiHelpContent = serialImeiHelpContent;
    }

    public ArrayList<AboutUsInfoItem> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<AboutUsInfoItem> info) {
        this.info = info;
    }

    /**
     * Null when the key is missing; the elements are parsed as CountryData objects in the order
     * the JSON lists them.
     */
    public ArrayList<CountryData> getCountryDatalist() {
        return countryDatalist;
    }

    public void setCountryDatalist(ArrayList<CountryData> countryDatalist) {
        this.countryDatalist = countryDatalist;
    }

    /**
     * The stored array is returned as is; it is null rather than empty when absent, so check it
     * before reading its length.
     */
    public String[] getApplicationIDs() {
        return applicationIDs;
    }

    public void setApplicationIDs(String[] applicationIDs) {
        this.applicationIDs = applicationIDs;
    }

    public String[] getKotakPlanModels() {
        return kotakPlanModels;
    }

    public void setKotakPlanModels(String[] kotakPlanModels) {
        this.kotakPlanModels = kotakPlanModels;
    }

    public BrandConnect getBrandConnect() {
        return brandConnect;
    }

    public void setBrandConnect(BrandConnect brandConnect) {
        this.brandConnect = brandConnect;
    }

    /**
     * Null when the config has no such object, so its fields can only be read after a null check.
     */
    public FestiveConfig getFestiveConfig() {
        return festiveConfig;
    }

    public void setFestiveConfig(FestiveConfig festiveConfig) {
        this.festiveConfig = festiveConfig;
    }

    /**
     * Null when the key is absent; the setter replaces the nested object as a whole rather than
     * merging into it.
     */
    public ConfigLegalParams getConfigLegalParams() {
        return configLegalParams;
    }

    public void setConfigLegalParams(ConfigLegalParams configLegalParams) {
        this.configLegalParams = configLegalParams;
    }
}
