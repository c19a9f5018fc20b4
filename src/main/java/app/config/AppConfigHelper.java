/*
 * Reads the cached remote app configuration and the stored current-country record from AppPrefs
 * and turns them into typed values for screens, each getter falling back to a fixed default when
 * the config, a field or the country is absent. Most getters fetch "appConfig" afresh on every
 * call, so they reflect whatever was last stored there, and this class keeps no state of its own.
 * Country handling is layered: initCurrentCountry reads the device locale, selectCountry matches
 * it against the config's country list, and saveCountry writes the keys that getCurrentCountryData
 * and the country getters read back. Because that list comes from the stored config, selectCountry
 * can only save a record once "appConfig" has been stored.
 */
package app.config;

import android.content.Context;
import android.os.LocaleList;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import prefs.AppPrefs;

import logging.Logger;

import app.config.FeatureFlags;

import devicefeatures.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.Flowable;

import preferences.UserPreferences;

import content.ContentSection;

import alrelio.android.consumer.data.models.AboutUsInfoItem;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.BrandConnect;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consent;
import alrelio.android.consumer.data.models.Distance;
import alrelio.android.consumer.data.models.FestiveConfig;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.RatingDisclaimer;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisConfigEvent;
import alrelio.android.consumer.service.models.track.ServiceFeedback;
import alrelio.android.consumer.user.models.CountryData;
import alrelio.base.sdk.util.Optional;

/**
 * Helper class to access AppConfig
 * <p>
 */

public class AppConfigHelper {

    /**
     * Feature toggles from here through isServiceEstimatorShown all return false when no config is
     * stored, so each feature stays hidden until a config arrives; every call rereads the config,
     * so a newly stored config takes effect on the next call.
     */
    public static boolean isTradeInShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowTradeIn();
        }
        return false;
    }

    public static boolean isMyPlanShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowMyPlan();
        }
        return false;
    }

    public static boolean isRepairOptionsShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowRepairOptions();
        }
        return false;
    }

    public static boolean isRaiseClaimShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowRaiseClaim();
        }
        return false;
    }

    public static boolean isInstallAndDemoShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowInstallAndDemo();
        }
        return false;
    }

    public static boolean isFaqShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowFAQs();
        }
        return false;
    }

    public static boolean isCallOtpShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowCallOTP();
        }
        return false;
    }

    public static boolean isServicingShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowServicing();
        }
        return false;
    }

    /**
     * Returns false without a config, so finding a service center does not demand a product before
     * the config has been stored.
     */
    public static boolean isProductRequiredForServiceCenter() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isRequireProductForFindServiceCenter();
        }
        return false;
    }

    public static boolean isGuideShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowAlrelioGuide();
        }
        return false;
    }

    public static boolean isFindServiceCenterShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowFindServiceCenter();
        }
        return false;
    }

    public static boolean isServiceEstimatorShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowServiceEstimator();
        }
        return false;
    }

    /**
     * Unlike the toggles above, the fallback here is true: with no stored config the normal repair
     * options are shown.
     */
    public static boolean isNormalRepairOptionsShown() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isShowNormalRepairOptions();
        }
        return true;
    }

    /**
     * A stored value is used only when it is zero or more; a negative value or a missing config
     * yields 500. For example a config value of -1 gives 500, while 0 gives 0.
     */
    public static double getMinimumInvoiceValue() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getMinimumInvoiceValue() >= 0) {
            return config.getMinimumInvoiceValue();
        }
        return 500;
    }

    /**
     * Takes the last entry as listed, so list order matters: [9, 10] gives 10 and [10, 9] gives 9.
     * No current country, a null list or an empty list gives 10.
     */
    public static int getMobileLength() {
        CountryData countryData = getCurrentCountryData();
        if (countryData != null && countryData.getAllowedMobileLengths() != null && !countryData.getAllowedMobileLengths().isEmpty()) {
            return countryData.getAllowedMobileLengths().get(countryData.getAllowedMobileLengths().size() - 1);
        }
        return 10;
    }

    /**
     * Uses the largest allowed length, so [4, 6] gives 6 whatever the order; the emptiness check
     * keeps Collections.max from throwing NoSuchElementException, and the fallback is 6.
     */
    public static int getPinCodeLength() {
        CountryData countryData = getCurrentCountryData();
        if (countryData != null && countryData.getAllowedPinCodeLengths() != null && !countryData.getAllowedPinCodeLengths().isEmpty()) {

            return Collections.max(countryData.getAllowedPinCodeLengths());
        }
        return 6;
    }

    /**
     * Builds an alternation of exact digit counts anchored only at the end. Trace for lengths [5,
     * 6]: the loop appends \d{5}, a bar, then \d{6}, giving (?:\d{5}|\d{6})$. With no start
     * anchor, a find() call also matches the tail of a longer digit run, while matches() needs the
     * whole input to fit one length.
     */
    public static String getPinCodeRegex() {
        CountryData countryData = getCurrentCountryData();
        if (countryData != null && countryData.getAllowedPinCodeLengths() != null) {
            ArrayList<Integer> lengths = countryData.getAllowedPinCodeLengths();
            StringBuilder regex = new StringBuilder("(?:");
            int size = lengths.size();
            for (int i = 0; i < size; i++) {
                int availableLength = lengths.get(i);
                regex.append("\\d{")
                        .append(availableLength)
                        .append("}");
                if (i != size - 1) {
                    regex.append("|");
                }

            }
            regex.append(")$");
            return regex.toString();
        } else {
            // The fallback has neither anchor and uses a capturing group, unlike the built pattern
            // above.
            return "(\\d{6})";
        }
    }

    /**
     * Reads the free-form Android map from the config; the value is returned only when it is a
     * String, so a number or list stored under the key gives the empty string, just as a missing
     * key does.
     */
    public static String getPincodeRegex() {
        Config config = AppPrefs.get("appConfig");
        // noinspection ConstantConditions
        if (config != null && config.getAndroid() != null) {
            HashMap<String, Object> androidRegex = config.getAndroid();
            if (androidRegex.containsKey("pincodeRegex") && androidRegex.get("pincodeRegex") instanceof String) {
                return (String) androidRegex.get("pincodeRegex");
            }
        }
        return "";
    }

    /**
     * Same lookup as getPincodeRegex under a different key; an unset or non-string value yields
     * "".
     */
    public static String getPincodeSubstringRegex() {
        Config config = AppPrefs.get("appConfig");
        // noinspection ConstantConditions
        if (config != null && config.getAndroid() != null) {
            HashMap<String, Object> androidRegex = config.getAndroid();
            if (androidRegex.containsKey("pincodeSubstringRegex") && androidRegex.get("pincodeSubstringRegex") instanceof String) {
                return (String) androidRegex.get("pincodeSubstringRegex");
            }
        }
        return "";
    }

    /**
     * The field is passed through without the emptiness check that getWarrantyPrivacyPolicyUrl
     * applies; only a missing config gives "".
     */
    public static String getPrivacyUrl() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.getPrivacy();
        }
        return "";
    }

    /**
     * An empty or null field falls back to the built-in policy link, so callers always receive a
     * non-empty string.
     */
    public static String getWarrantyPrivacyPolicyUrl() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && !TextUtils.isEmpty(config.getPrivacyPolicyForWarrantyRegistration())) {
            return config.getPrivacyPolicyForWarrantyRegistration();
        }
        return "https://provider.example/partner-privacy-policy/?mobile-tab";
    }

    /**
     * A missing list yields a new empty list, so callers can iterate without a null check.
     */
    public static ArrayList<ProductSubCategory> getProducts() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getProducts() != null) {
            return config.getProducts();
        }
        return new ArrayList<>();
    }

    /**
     * Disclaimers are keyed by the rating as a decimal string, so a rating of 4 looks up "4". A
     * missing key, a null entry or empty text all give "".
     */
    public static String getRatingDisclaimer(int ratingSelected) {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            HashMap<String, RatingDisclaimer> disclaimers = config.getRatingDisclaimers();
            if (disclaimers != null && disclaimers.containsKey(String.valueOf(ratingSelected))) {
                RatingDisclaimer ratingDisclaimer = disclaimers.get(String.valueOf(ratingSelected));
                if (ratingDisclaimer != null && !TextUtils.isEmpty(ratingDisclaimer.getDisclaimerText())) {
                    return ratingDisclaimer.getDisclaimerText();
                }
            }
        }
        return "";
    }

    /**
     * Same empty-list fallback as getProducts.
     */
    public static ArrayList<ContentSection> getSerialImeiHelpContent() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getSerialImeiHelpContent() != null) {
            return config.getSerialImeiHelpContent();
        }
        return new ArrayList<>();
    }

    /**
     * Falls back to the localized contact-us string resource only when there is no brand-connect
     * block; the title itself is returned without a check.
     */
    public static String getBrandTitle(Context context) {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getBrandConnect() != null) {
            return config.getBrandConnect().getTitle();
        }
        return context.getString(R.string.contact_us);
    }

    /**
     * Empty or missing support email falls back to the built-in address, so the result is never
     * empty.
     */
    public static String getSupportEmailAddress() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && !TextUtils.isEmpty(config.getSupportEmail())) {
            return config.getSupportEmail();
        }
        return "support@provider.example";
    }

    /**
     * The int is autoboxed for contains, which compares with equals; no config or no brand list
     * means false.
     */
    public static boolean isBrandSupported(int brandId) {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getBrands() != null) {
            return config.getBrands().contains(brandId);
        }
        return false;
    }

    public static String getTerms() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.getTerms();
        }
        return "";
    }

    /**
     * Null text becomes "", but an empty string from the config is returned as is.
     */
    public static String getAboutText() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getAboutAlrelio() != null) {
            return config.getAboutAlrelio();
        }
        return "";
    }

    /**
     * Same empty-or-null fallback rule as getWarrantyPrivacyPolicyUrl.
     */
    public static String getWarrantyTermsUrl() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && !TextUtils.isEmpty(config.getTermsForWarrantyRegistration())) {
            return config.getTermsForWarrantyRegistration();
        }
        return "https://provider.example/termsandconditions/terms-license-eula/?mobile-tab";
    }

    /**
     * Maps a numeric action code to a key in the config's action-link map; a non-null entry wins,
     * otherwise a built-in link for that code is returned. Unlisted codes, a missing config or a
     * missing map give "". Entries are cast to String, so a non-string value under a matched key
     * throws ClassCastException.
     */
    public static String getActionLink(int action) {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getActionLinks() != null) {
            HashMap<String, Object> actionLinks = config.getActionLinks();
            // The if chains are separate blocks, but every matched branch returns, so at most one
            // code matches and their order does not change the result. Example: action 13 with no
            // "shop" entry returns the built-in shop link.
            if (action == 18) {
                if (actionLinks.get("myDevices") != null) {
                    return (String) actionLinks.get("myDevices");
                } else {
                    return "https://www.vendor.example/gb/service/myAccount/products/main.do";
                }
            } else if (action == 20) {
                if (actionLinks.get("registerDefaultDevice") != null) {
                    return (String) actionLinks.get("registerDefaultDevice");
                } else {
                    return "https://www.vendor.example/gb/service/myAccount/products/main.do";
                }
            }
            if (action == 13) {
                if (actionLinks.get("shop") != null) {
                    return (String) actionLinks.get("shop");
                } else {
                    return "https://www.vendor.example/gb/";
                }
            } else if (action == 12) {
                if (actionLinks.get("youtube") != null) {
                    return (String) actionLinks.get("youtube");
                } else {
                    return "https://www.youtube.com/channel/YOUTUBE_CHANNEL_ID";
                }
            } else if (action == 11) {
                if (actionLinks.get("community") != null) {
                    return (String) actionLinks.get("community");
                } else {
                    return "https://community.vendor.example/t5/English/ct-p/UK";
                }
            }
            if (action == 17) {
                if (actionLinks.get("profile") != null) {
                    return (String) actionLinks.get("profile");
                } else {
                    return "https://www.vendor.example/gb/service/myAccount/start/init.do?displang=en";
                }
            } else if (action == 8) {
                if (actionLinks.get("faq") != null) {
                    return (String) actionLinks.get("faq");
                } else {
                    return "https://community.vendor.example/t5/FAQs/tkb-p/DEtkb-fxx?profile.language=en";
                }
            }
            if (action == 2) {
                if (actionLinks.get("repair") != null) {
                    return (String) actionLinks.get("repair");
                } else {
                    return "https://www.vendor.example/de/service/troubleshooter";
                }
            } else if (action == 22) {
                if (actionLinks.get("milaService") != null) {
                    return (String) actionLinks.get("milaService");
                } else {
                    return "https://vendor-service.example/en-uk";
                }
            } else if (action == 19) {
                if (actionLinks.get("getExpertHelp") != null) {
                    return (String) actionLinks.get("getExpertHelp");
                } else {
                    // This fallback holds a %s placeholder, so the returned text is a format
                    // pattern rather than a finished link.
                    return "https://www.vendor.example/de/service/troubleshooter?p_sn=%s&sectionCodes=3";
                }
            }
            if (action == 6) {
                if (actionLinks.get("getInTouch") != null) {
                    return (String) actionLinks.get("getInTouch");
                } else {
                    return "https://www.vendor.example/gb/service/contact";
                }
            } else if (action == 24) {
                if (actionLinks.get("troubleshooter") != null) {
                    return (String) actionLinks.get("troubleshooter");
                } else {
                    return "https://www.vendor.example/gb/service/troubleshooter";
                }
            } else if (action == 23) {
                if (actionLinks.get("servicePortal") != null) {
                    return (String) actionLinks.get("servicePortal");
                } else {
                    return "https://www.vendor.example/gb/service/start/";
                }
            }
            if (action == 21) {
                if (actionLinks.get("repairDefaultDevice") != null) {
                    return (String) actionLinks.get("repairDefaultDevice");
                } else {
                    // This fallback holds two %s placeholders, so it also needs formatting before
                    // use.
                    return "https://www.vendor.example/de/service/troubleshooter?p_sn=%s&sectionCodes=%s";
                }
            } else if (action == 25) {
                if (actionLinks.get("feedbackLink") != null) {
                    return (String) actionLinks.get("feedbackLink");
                } else {
                    return "https://www.netigate.se/a/s.aspx?s=SURVEY_ID";
                }
            }
        }
        return "";
    }

    // Maps a classify endpoint to the config endpoint of the same environment.
    public static String getCrackdConfigUrl(String classifyUrl) {
        // Only exact string matches are mapped, with the trailing slash and scheme included; any
        // other input gets the config endpoint beside its classify endpoint, in the same way. A
        // null argument throws NullPointerException from switch.
        switch (classifyUrl) {
            case "https://localweb.provider.example/crackd-api/classify_v9/":
                return "https://localweb.provider.example/crackd-api/get_config/";
            case "https://web-demov3.provider.example/crackd/classify_v9/":
                return "https://web-demov3.provider.example/crackd/get_config/";
            case "https://crackd.provider.example/classify_v9/":
                return "https://crackd.provider.example/get_config/";
            case "http://172.21.0.27:8000/classify_v9/":
                return "http://172.21.0.27:8000/get_config/";
            default:
                // Resolution is textual: a path ending in /x/classify_v9/ becomes /x/get_config/,
                // but without the trailing slash /a/x/classify_v9 becomes /a/get_config/. A
                // malformed string makes URI.create throw IllegalArgumentException.
                return java.net.URI.create(classifyUrl).resolve("../get_config/").toString();
        }
    }

    /**
     * Needs a festive block and a non-empty background link; anything less gives "".
     */
    public static String getFestiveTrackBackgroundUrl() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getFestiveConfig() != null && !TextUtils.isEmpty(config.getFestiveConfig().getTrackBackgroundURL())) {
            return config.getFestiveConfig().getTrackBackgroundURL();
        }
        return "";
    }

    /**
     * Passed through unchecked; only a missing config gives "".
     */
    public static String getS3BaseUrl() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.getS3baseUrl();
        }
        return "";
    }

    /**
     * Stores "" when the link is missing or empty, so an earlier festive background is cleared
     * instead of lingering.
     */
    public static void putFestiveBackground(FestiveConfig festiveConfig, UserPreferences userPreferences) {
        if (festiveConfig != null && !TextUtils.isEmpty(festiveConfig.getTrackBackgroundURL())) {
            userPreferences.putString("festiveBackgroundUrl", festiveConfig.getTrackBackgroundURL());
        } else {
            userPreferences.putString("festiveBackgroundUrl", "");
        }
    }

    /**
     * Same checks as getFestiveTrackBackgroundUrl, applied to the icon link.
     */
    public static String getFestiveTrackIconUrl() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getFestiveConfig() != null && !TextUtils.isEmpty(config.getFestiveConfig().getTrackIconURL())) {
            return config.getFestiveConfig().getTrackIconURL();
        }
        return "";
    }

    /**
     * Falls back to AppConstants.applicationIds only when the config array is null; an empty array
     * from the config is returned as is.
     */
    public static String[] getApplicationIds() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getApplicationIDs() != null) {
            return config.getApplicationIDs();
        }
        return AppConstants.applicationIds;
    }

    /**
     * A null description gives ""; an empty one is returned unchanged.
     */
    public static String getWarrantyDisclaimerDescription() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getWarrantyDisclaimerDescription() != null) {
            return config.getWarrantyDisclaimerDescription();
        }
        return "";
    }


    /**
     * Same null-only fallback as the description getter.
     */
    public static String getWarrantyDisclaimerHeader() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getWarrantyDisclaimerHeader() != null) {
            return config.getWarrantyDisclaimerHeader();
        }
        return "";
    }

    /**
     * A missing list yields a new empty list.
     */
    public static ArrayList<Integer> getBerDocuments() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getBerDocuments() != null) {
            return config.getBerDocuments();
        }
        return new ArrayList<>();
    }

    /**
     * Same membership check as isBrandSupported.
     */
    public static boolean isBrandEnabled(int brandId) {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getBrands() != null) {
            return config.getBrands().contains(brandId);
        }
        return false;
    }

    /**
     * Passed through unchecked; only a missing config gives "".
     */
    public static String getBrandBucket() {

        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.getBrandBucket();
        }
        return "";
    }

    /**
     * False without a config, so captcha is not sent before the config is stored.
     */
    public static boolean isSendCaptcha() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.isSendCaptcha();
        }
        return false;
    }

    /**
     * The "Us" fallback also reaches getAppName when FeatureFlags.useBrandName is set.
     */
    public static String getBrandName2() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getBrandConnect() != null && !TextUtils.isEmpty(config.getBrandConnect().getBrandName())) {
            return config.getBrandConnect().getBrandName();
        }
        return "Us";
    }

    /**
     * Requires a stored config as well as the preference, whose default is true; before any config
     * is stored this returns false even when the preference allows it.
     */
    public static boolean isGooglePlayServicesAllowed() {
        Config config = AppPrefs.get("appConfig");
        return config != null && AppPrefs.get("isGooglePlayServicesAllowed", true);
    }

    /**
     * With country data, only the listed lengths are accepted, so an empty list accepts nothing.
     */
    public static boolean isMobileLengthAllowed(int mobileLength) {
        CountryData countryData = getCurrentCountryData();
        if (countryData != null && countryData.getAllowedMobileLengths() != null) {
            return countryData.getAllowedMobileLengths().contains(mobileLength);
        }
        // Without country data the only accepted length is 10: 10 gives true and 9 gives false.
        ArrayList<Integer> allowedMobileLengths = new ArrayList<>();
        allowedMobileLengths.add(10);
        return allowedMobileLengths.contains(mobileLength);
    }

    /**
     * Runs a synchronous RxJava chain on the calling thread and blocks until the list is built;
     * with no config or product list the result is empty.
     */
    public static ArrayList<Integer> getBrandIdsForProducts() {
        ArrayList<Integer> brandsIds = new ArrayList<>();
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getProducts() != null) {
            // Each product's brand list, or the shared empty list when a product has none, is
            // flattened and mapped to brand ids. Duplicates are kept: two products both listing
            // brand 3 put 3 in twice.
            Flowable.fromIterable(config.getProducts())
                    .map(AppConfigHelper::getCategoryBrands)
                    .flatMapIterable(AppConfigHelper::toIterable)
                    .map(Brand::getBrandID)
                    .toList()
                    .blockingGet()
                    .forEach(brandsIds::add);
        }
        return brandsIds;
    }

    /**
     * This only adapts the list so flatMapIterable can take it; it adds no copying or filtering.
     */
    private static Iterable<Brand> toIterable(ArrayList<Brand> brands) {
        return brands;
    }

    /**
     * Substitutes emptyBrands for a null brand list, since RxJava's map rejects a null result with
     * a NullPointerException.
     */
    private static ArrayList<Brand> getCategoryBrands(ProductSubCategory category) {
        return Optional.orElse(category.getBrand(), emptyBrands).get();
    }

    /**
     * Shared by every call; the flatten step only iterates it, so it stays empty.
     */
    private static final ArrayList<Brand> emptyBrands = new ArrayList<>();

    private static final CountryData emptyCountryData = new CountryData();

    /**
     * True only with two or more emails; one email, none or a null array gives false.
     */
    public static boolean hasMultipleEmails() {
        Config config = AppPrefs.get("appConfig");
        return config != null && config.getBrandConnect() != null && config.getBrandConnect().getEmail() != null && config.getBrandConnect().getEmail().length > 1;
    }

    /**
     * The feature flag decides between the configured brand name and the app name string resource.
     */
    public static String getAppName(Context context) {
        if (FeatureFlags.useBrandName) {
            return getBrandName2();
        }
        return context.getString(R.string.alrelio);
    }

    /**
     * Passed through from the current country record; no country gives "".
     */
    public static String getConsumerServiceUrl() {
        CountryData countryData = getCurrentCountryData();
        if (countryData != null) {
            return countryData.getConsumerServiceUrl();
        }
        return "";
    }

    /**
     * Reads the code written by saveCountry or by selectCountry's no-list fallback.
     */
    private static String getCurrentCountryCode() {
        return AppPrefs.get("currentCountryCode");
    }

    /**
     * The string phones array takes priority; the numeric array is checked only when the string
     * array is null. So an empty string array gives false even when the numeric array has several
     * entries.
     */
    public static boolean hasMultiplePhones() {
        Config config = AppPrefs.get("appConfig");
        boolean hasMultiplePhones = false;
        if (config != null && config.getBrandConnect() != null) {
            if (config.getBrandConnect().getPhones() != null) {
                hasMultiplePhones = config.getBrandConnect().getPhones().length > 1;
            } else if (config.getBrandConnect().getPhone() != null) {
                hasMultiplePhones = config.getBrandConnect().getPhone().length > 1;
            }
        }
        return hasMultiplePhones;
    }

    /**
     * Text is returned only when the consent entity type equals "consent" ignoring case and the
     * text is non-empty; type "Consent" passes, while "notice" gives "".
     */
    public static String getConsentText() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            if (config.getConfigLegalParams() != null && config.getConfigLegalParams().getConsent() != null) {
                Consent consent = config.getConfigLegalParams().getConsent();
                if (!TextUtils.isEmpty(consent.getEntityType()) && consent.getEntityType().equalsIgnoreCase("consent") && !TextUtils.isEmpty(consent.getText())) {
                    return consent.getText();
                }
            }
        }
        return "";
    }

    /**
     * Passed through unchecked; only a missing config gives "".
     */
    public static String getConsentUrl() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.getConsentURL();
        }
        return "";
    }

    /**
     * Uses the first locale's region. Because getLocaleCountry returns "" rather than null,
     * selectCountry always runs and falls back when nothing matches.
     */
    public static void initCurrentCountry(Context context) {
        String currentRegionCode = getLocaleCountry(context);
        Logger.log("currentRegionCode " + currentRegionCode);
        selectCountry(currentRegionCode, true);
    }

    /**
     * A saved code wins. Otherwise shouldReturnDefault picks the device locale's country, itself
     * replaced by "IN" when empty. Trace with no saved code and locale country "DE": true gives
     * "DE", false gives "IN".
     */
    public static String resolveCountryCode(boolean shouldReturnDefault) {
        String countryCode = getCurrentCountryCode();

        String defaultCountryCode = Locale.getDefault().getCountry();

        if (TextUtils.isEmpty(defaultCountryCode)) {
            defaultCountryCode = "IN";
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = shouldReturnDefault ? defaultCountryCode : "IN";
        }

        return countryCode;
    }

    /**
     * Same result as resolveCountryCode(false), without reading the device locale.
     */
    public static String getCountryCode() {
        String countryCode = getCurrentCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "IN";
        }

        return countryCode;
    }

    /**
     * Prefers the full record stored by saveCountry. Failing that, it searches the config's
     * country list for the id saved under "currentCountryData", default 0, skipping null entries.
     * When selectCountry only wrote the no-list fallback id, this finds the matching entry once a
     * config containing it is stored. No match gives null.
     */
    public static CountryData getCurrentCountryData() {
        CountryData countryData = AppPrefs.get("currentCountry");
        if (countryData != null) {
            return countryData;
        }
        ArrayList<CountryData> countryList = getCountryList();
        if (countryList != null && countryList.size() != 0) {
            for (CountryData data : countryList) {
                if (data != null && data.getCountryID() == AppPrefs.get("currentCountryData", 0)) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Requires a country name as well as a record; a record without a name gives 0, the same as no
     * country.
     */
    public static int getCountryId() {
        CountryData countryData = getCurrentCountryData();
        if ((countryData != null) && countryData.getCountryName() != null) {
            return countryData.getCountryID();
        }
        return 0;
    }


    /**
     * A null flag link gives "".
     */
    public static String getFlagImageUrl() {
        CountryData countryData = getCurrentCountryData();
        if (countryData != null) {
            if (countryData.getFlagImageURL() != null) {
                return countryData.getFlagImageURL();
            }
        }
        return "";
    }

    /**
     * The remaining service links are passed through from the country record; no current country
     * gives "".
     */
    public static String getTradeInBaseUrl() {
        CountryData countryData = getCurrentCountryData();
        if (countryData != null) {
            return countryData.getTradeInBaseUrl();
        }
        return "";
    }

    public static String getAuthUrl() {
        CountryData countryData = getCurrentCountryData();
        if (countryData != null) {
            return countryData.getAuthUrl();
        }
        return "";
    }

    public static String getDocServiceUrl() {
        CountryData countryData = getCurrentCountryData();
        if (countryData != null) {
            return countryData.getDocServiceUrl();
        }
        return "";
    }

    /**
     * A missing country or name gives the fixed default "INDIA".
     */
    public static String getCountryName() {
        CountryData countryData = getCurrentCountryData();

        if ((countryData != null) && countryData.getCountryName() != null) {
            return countryData.getCountryName();
        }

        return "INDIA";
    }

    /**
     * Searches the config list by id instead of using the current country. The first entry with
     * that id wins; unknown ids and an empty or missing list give "".
     */
    public static String getCountryCodeById(int countryID) {
        ArrayList<CountryData> countryList = AppConfigHelper.getCountryList();
        if (countryList == null || countryList.size() == 0) {
            return "";
        }
        for (CountryData countryData : countryList) {
            if (countryData.getCountryID() == countryID) {
                return countryData.getCountryCode();
            }
        }

        return "";
    }

    /**
     * A missing country or phone code gives the fixed default "+91".
     */
    public static String getPhoneCode() {
        CountryData countryData = getCurrentCountryData();
        if ((countryData != null) && countryData.getPhoneCode() != null) {
            return countryData.getPhoneCode();
        }
        return "+91";
    }

    /**
     * Only the first configured distance is used, and Optional.orElse swaps a null list for an
     * empty one. With no config or an empty list the unit stays "km".
     */
    public static String getDistanceUnit() {
        Config config = AppPrefs.get("appConfig");
        String distanceUnit = "km";
        if (config != null) {
            ArrayList<Distance> distance = Optional.orElse(config.getDistances(), new ArrayList<Distance>()).get();
            if (!distance.isEmpty()) {
                distanceUnit = distance.get(0).getDisplayName();
            }
        }
        return distanceUnit;
    }

    /**
     * A zero multiplier counts as unset and leaves the factor at 1: 0 gives 1, while 1.6 gives
     * 1.6. Only the first distance entry is read.
     */
    public static float getDistanceMultiplier() {
        Config config = AppPrefs.get("appConfig");
        float multiplyingFactor = 1f;
        if (config != null) {
            if (config.getDistances() != null && !config.getDistances().isEmpty()) {
                if (config.getDistances().get(0).getMultiplier() != 0) {
                    multiplyingFactor = config.getDistances().get(0).getMultiplier();
                }
            }
        }
        return multiplyingFactor;
    }


    /**
     * Looks up the brand's list and falls back to the entry under key 0. No config or map gives a
     * new empty list; when neither the brand id nor 0 is a key, HashMap.get yields null.
     */
    public static ArrayList<ServiceFeedback> getServiceFeedbacks(int brandId) {
        Config config = AppPrefs.get("appConfig");
        ArrayList<ServiceFeedback> feedbackList = new ArrayList<>();
        if (config != null) {
            HashMap<Integer, ArrayList<ServiceFeedback>> feedbackMap = config.getServiceFeedbackList();
            if (feedbackMap != null) {
                if (feedbackMap.containsKey(brandId)) {
                    feedbackList = feedbackMap.get(brandId);
                } else {
                    feedbackList = feedbackMap.get(0);
                }
            }
        }
        return feedbackList;
    }


    /**
     * A null region code does nothing. With no country list, only a defaultCountry call writes the
     * fixed fallback id and code, and "currentCountry" is left untouched.
     */
    public static void selectCountry(String regionCode, boolean defaultCountry) {
        if (regionCode != null) {
            ArrayList<CountryData> countryList = getCountryList();
            if (countryList == null || countryList.size() == 0) {
                if (defaultCountry) {
                    AppPrefs.put("currentCountryData", 105);
                    AppPrefs.put("currentCountryCode", "IN");
                }
                return;
            }
            // Exact match wins; otherwise fall back to India, then to the first entry.
            CountryData countryData = null;
            for (CountryData data : countryList) {
                if ((data.getCountryCode() != null) && data.getCountryCode().equalsIgnoreCase(regionCode)) {
                    countryData = data;
                    break;
                } else if ("IN".equalsIgnoreCase(data.getCountryCode())) {
                    countryData = data;
                }
            }
            if (countryData == null) {
                countryData = countryList.get(0);
            }
            // Once a list exists, defaultCountry has no effect, because a match or a fallback is
            // always saved.
            saveCountry(countryData);
        }
    }

    /**
     * getCurrentCountryData reads the record first; the id is its lookup key when the record is
     * missing, and the code feeds getCurrentCountryCode.
     */
    private static void saveCountry(CountryData countryData) {
        AppPrefs.put("currentCountry", countryData);
        AppPrefs.put("currentCountryData", countryData.getCountryID());
        AppPrefs.put("currentCountryCode", countryData.getCountryCode());
    }

    /**
     * A null context or an empty locale list gives "". LocaleList needs API level 24 or later.
     */
    private static String getLocaleCountry(Context context) {
        if (context == null) {
            return "";
        }
        LocaleList localeList = context.getResources().getConfiguration().getLocales();
        if (localeList != null && !localeList.isEmpty()) {
            return context.getResources().getConfiguration().getLocales().get(0).getCountry();
        }
        return "";
    }

    /**
     * Adds exactly one identifier: "emailID" for email logins, otherwise "mobileNo". Any existing
     * value under that key is replaced.
     */
    public static void putContactInfo(HashMap<String, Object> params, UserPreferences sharedPrefManager) {
        if (sharedPrefManager.isEmailLogin()) {
            params.put("emailID", sharedPrefManager.getEmail());
        } else {
            params.put("mobileNo", sharedPrefManager.getMobile());
        }
    }

    /**
     * Unlike most getters here, this returns null rather than an empty map when absent, so callers
     * must check.
     */
    public static HashMap<String, DiagnosisConfigEvent> getDiagnosisConfig() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getDiagnosisConfig() != null) {
            return config.getDiagnosisConfig();
        }
        return null;
    }

    /**
     * Passed through unchecked; only a missing config gives "".
     */
    public static String getDiagnosisFirstHomeUrl() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            return config.getDiagnosisFirstHomeURL();
        }
        return "";
    }

    /**
     * The first configured email wins; with no config or no emails, the localized email string
     * resource is used.
     */
    public static String getBrandEmail(Context context) {
        // noinspection ConstantConditions
        Config config = AppPrefs.get("appConfig");
        if (config != null) {

            BrandConnect brandConnect = config.getBrandConnect();
            // noinspection ConstantConditions
            if (brandConnect != null && brandConnect.getEmail() != null && brandConnect.getEmail().length > 0) {
                return brandConnect.getEmail()[0];
            }
        }
        return context.getString(R.string.alrelio_email);
    }

    /**
     * Returns all emails in configured order, or an empty list.
     */
    public static List<String> getBrandEmails() {
        List<String> emails = new ArrayList<>();
        Config config = AppPrefs.get("appConfig");
        if (config != null) {

            BrandConnect brandConnect = config.getBrandConnect();
            // noinspection ConstantConditions
            if (brandConnect != null && brandConnect.getEmail() != null) {
                emails.addAll(Arrays.asList(brandConnect.getEmail()));
            }
        }
        return emails;
    }

    /**
     * Priority is the first string phone, then the first numeric phone as decimal text. When the
     * config has no usable brand phone, the call-center number is used, so a number 0 gives "0".
     * Only a missing config gives "".
     */
    public static String getBrandPhone() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            BrandConnect brandConnect = config.getBrandConnect();
            // noinspection ConstantConditions
            if (brandConnect != null) {
                if (brandConnect.getPhones() != null && brandConnect.getPhones().length > 0) {
                    return brandConnect.getPhones()[0];
                } else if (brandConnect.getPhone() != null && brandConnect.getPhone().length > 0) {
                    return Long.toString(brandConnect.getPhone()[0]);
                }
            }
            return Long.toString(config.getCallCenterNumber());
        }
        return "";
    }

    /**
     * Same priority as hasMultiplePhones: string phones when that array is non-null, otherwise
     * numeric phones converted with Long.toString.
     */
    public static List<String> getBrandPhones() {
        List<String> phones = new ArrayList<>();
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            BrandConnect brandConnect = config.getBrandConnect();
            // noinspection ConstantConditions
            if (brandConnect != null) {
                if (brandConnect.getPhones() != null) {
                    phones.addAll(Arrays.asList(brandConnect.getPhones()));
                } else if (brandConnect.getPhone() != null) {
                    long[] basePhones = brandConnect.getPhone();
                    for (long b : basePhones) {
                        phones.add(Long.toString(b));
                    }
                }
            }
        }
        return phones;
    }

    /**
     * A missing list yields a new empty list.
     */
    public static ArrayList<AboutUsInfoItem> getAboutUsInfo() {
        Config config = AppPrefs.get("appConfig");
        if (config != null && config.getInfo() != null) {
            return config.getInfo();
        }
        return new ArrayList<>();
    }

    /**
     * A config's list is returned as is, so callers here still check it for null; without a config
     * the result is an empty list.
     */
    public static ArrayList<CountryData> getCountryList() {
        ArrayList<CountryData> countryList = new ArrayList<>();

        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            countryList = config.getCountryDatalist();
        }

        return countryList;
    }

    /**
     * Returns an empty array rather than null when the config or the field is missing.
     */
    public static String[] getKotakPlanModels() {
        Config config = AppPrefs.get("appConfig");
        if (config != null) {
            if (config.getKotakPlanModels() != null) {
                return config.getKotakPlanModels();
            }

        }
        return new String[0];
    }

    // The screens ask for some values under these names too.

    public static String getBrandName() {
        return getBrandName2();
    }

    public static String getAppBrandName(Context context) {
        return getAppName(context);
    }

    public static String getAboutAlrelio() {
        return getAboutText();
    }

    public static boolean isAlrelioGuideShown() {
        return isGuideShown();
    }

    /**
     * Delegates to putContactInfo, so the same single-key rule applies.
     */
    public static void addConsumerDetails(HashMap<String, Object> params, UserPreferences sharedPrefManager) {
        putContactInfo(params, sharedPrefManager);
    }
}
