/*
 * Static helpers shared across the app's screens: input filters and validators, session and login
 * storage, request-map builders for service, claim and plan flows, and factories for dialogs,
 * bottom sheets, toolbars and toasts. Login state is written by saveAuth, saveConsumer and
 * saveExternalConsumer into ServifyPreferences and AppPrefs, read back by isUserLoggedIn and
 * isLinkedWithOpenId, and wiped by clearSession. Several screens share one
 * BaseActivity.bottomSheet, which showInfoBottomSheet and showListBottomSheet replace and show in
 * turn. The flag FeatureFlags.useCenteredDialogs switches dialogs between a centered 300dp window
 * and a full-width bottom sheet, and also changes fonts, toolbar icons and support options. One
 * static networkDialog is kept so that repeated connectivity warnings never stack.
 */
package app.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import app.bottomsheet.DiagnosisBottomSheet;
import app.bottomsheet.DiagnosisBottomSheetBuilder;

import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.alrelio.kaspersky.welratia.R;

import app.dialog.ContextAwareDialog;

import resources.DrawableUtils;

import app.config.FeatureFlags;

import prefs.AppPrefs;

import androidx.core.content.res.ResourcesCompat;

import list.holder.BindableViewHolder;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;

import logging.Logger;

import app.onboarding.TaggedValue;

import preferences.ServifyPreferences;

import io.reactivex.rxjava3.core.Flowable;

import alrelio.android.consumer.addDevice.gsx.SerialIMEIActivity;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.adapters.VH_SelectLanguage;
import alrelio.android.consumer.common.bottomSheet.models.BottomSheetInfo;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerAuth;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanPurchaseConsumerAddressParams;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.Optional;
import alrelio.consumer.models.user.AccessToken;

import androidx.transition.TransitionManager;

public class AppHelper {


    /**
     * Accepts input only when the last character of the inserted text is a letter or digit. Under
     * the InputFilter contract, returning null keeps the inserted text and returning "" drops it.
     * Typing "a" keeps it, while typing "-" drops it.
     */
    public static InputFilter letterOrDigitFilter = (source, start, end, dest, dstart, dend) ->
            filterLetterOrDigit(source, start, end, dest, dstart, dend);

    /**
     * Same as letterOrDigitFilter, but a trailing '-' is also accepted, so typing "AB-12" one key
     * at a time keeps every character.
     */
    public static InputFilter letterDigitDashFilter = (source, start, end, dest, dstart, dend) ->
            filterLetterDigitDash(source, start, end, dest, dstart, dend);


    /**
     * The one network warning currently known to this class; showNetworkDialog reuses it while it
     * is showing, and hideNetworkDialog dismisses it.
     */
    private static Dialog networkDialog;


    /**
     * Loads the current country data as a side effect, then always returns 1 whatever that call
     * did.
     */
    public static int initSession() {
        AppConfigHelper.getCurrentCountryData();
        return 1;
    }

    /**
     * Only the final character of source is tested, not the whole start..end range. A paste of
     * "a-b" therefore passes, since 'b' is a letter, while "ab-" is dropped. Deletions send an
     * empty source and always pass.
     */
    private static CharSequence filterLetterOrDigit(CharSequence source, int start, int end, Spanned dest,
                                                    int dstart, int dend) {
        if (source.length() > 0 && !Character.isLetterOrDigit(source.charAt(source.length() - 1))) {
            return "";
        }
        return null;
    }

    private static CharSequence filterLetterDigitDash(CharSequence source, int start, int end, Spanned dest,
                                                      int dstart, int dend) {
        // Rejects only when the last character is neither a letter, a digit nor a dash; for
        // example "x_" is dropped because '_' fails both tests.
        if (source.length() > 0 && !Character.isLetterOrDigit(source.charAt(source.length() - 1))
                && source.charAt(source.length() - 1) != '-') {
            return "";
        }
        return null;
    }


    /**
     * Builds a filter that tests each insertion on its own against the whole regex. It never tests
     * the resulting field text. With "[0-9]+", typing "5" is kept, "x" is dropped, and pasting
     * "12a" is dropped whole.
     */
    public static InputFilter regexFilter(final String regex) {
        return (source, start, end, dest, dstart, dend) ->
                filterWithPattern(regex, source, start, end, dest, dstart, dend);
    }

    private static CharSequence filterWithPattern(String regex,
                                                  CharSequence source,
                                                  int start,
                                                  int end,
                                                  Spanned dest,
                                                  int dstart,
                                                  int dend) {

        // An empty source means a deletion or replacement by nothing, and it is always allowed,
        // even when the regex would not match "".
        if (source.length() > 0) {
            // The pattern is compiled again on every keystroke. An invalid regex throws
            // PatternSyntaxException here while the user types, not when regexFilter is created.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(source);

            // matches() needs the whole inserted text to fit the pattern, not just a part of it.
            if (!matcher.matches()) {
                return "";
            }
        }
        return null;
    }


    /**
     * Anything Double.parseDouble accepts counts as numeric. That includes "1e3", "-0.5", text
     * with spaces around it such as " 12 ", and "NaN" or "Infinity". Null and "" give false
     * without parsing.
     */
    public static boolean isNumeric(String value) {
        if (value != null && !TextUtils.isEmpty(value)) {
            try {
                Double.parseDouble(value);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * AppPrefs is the store checked first. When it holds a token with a non-empty id and a
     * positive ConsumerID, those values are copied into preferences and IsLoggedIn is set, so both
     * stores agree. Otherwise the method falls back to the IsLoggedIn flag that preferences
     * already holds.
     */
    public static boolean isUserLoggedIn(ServifyPreferences preferences) {
        // The token is read as an AccessToken object; a missing entry yields null, which skips
        // straight to the fallback path below.
        AccessToken accessToken = AppPrefs.get("AccessToken", null);
        int consumerId = AppPrefs.get("ConsumerID", -1).intValue();

        // All three conditions are needed: a token whose id is "" or a ConsumerID of 0 or -1 does
        // not count as logged in here.
        if (accessToken != null && !accessToken.getId().isEmpty() && consumerId > 0) {
            preferences.putString("AccessToken", accessToken.getId());
            preferences.putString("AccessTokenID", accessToken.getId());
            preferences.putInt("ConsumerID", consumerId);
            preferences.putBoolean("IsLoggedIn", true);
            return true;
        }

        // Move a token stored under the old key to the current keys
        if (FeatureFlags.migrateLegacyToken) {
            // The old lowercase key "accessToken" is copied into both current token keys and then
            // removed, so the move happens at most once per stored value.
            String legacyToken = preferences.getString("accessToken");
            if (!TextUtils.isEmpty(legacyToken)) {
                preferences.putString("AccessToken", legacyToken);
                preferences.putString("AccessTokenID", legacyToken);
                preferences.remove("accessToken");
            }
        }
        // After migration the answer comes only from the stored IsLoggedIn flag; a moved legacy
        // token on its own does not set that flag.
        return preferences.getBoolean("IsLoggedIn");
    }

    /**
     * Whether a login is kept from an earlier start, moving a stored token to the current keys
     * first (see isUserLoggedIn).
     */
    public static boolean restoreLogin(ServifyPreferences preferences) {
        // A null preferences object yields false without reading either store.
        return preferences != null && isUserLoggedIn(preferences);
    }

    /**
     * Whether the consumer came in through a partner's login (saveExternalConsumer stored the
     * partner's consumer).
     */
    public static boolean isExternalLogin(ServifyPreferences preferences) {
        // Either a positive ExternalConsumerID or a non-empty openId is enough; both are written
        // by saveExternalConsumer.
        return preferences != null && (preferences.getInt("ExternalConsumerID", 0) > 0
                || !TextUtils.isEmpty(preferences.getString("openId")));
    }

    /**
     * Whether a country was chosen and stored (AppConfigHelper.selectCountry).
     */
    public static boolean isCountrySelected(ServifyPreferences preferences) {
        // The answer comes from AppPrefs alone.
        return AppPrefs.get("currentCountry") != null;
    }

    /**
     * Copies product ids and address fields onto the request, creating a new request when none is
     * given. Null product or address leaves those fields untouched, and the returned object is the
     * one that was changed.
     */
    public static ConsumerServiceRequest fillServiceRequest(ConsumerAddress consumerAddress,
                                                            ConsumerProduct consumerProduct,
                                                            ConsumerServiceRequest serviceRequest) {
        if (serviceRequest == null) {
            serviceRequest = new ConsumerServiceRequest();
        }
        if (consumerProduct != null) {
            serviceRequest.setConsumerID(consumerProduct.getConsumerID());
            serviceRequest.setConsumerProductID(consumerProduct.getConsumerProductID());
            serviceRequest.setProductID(consumerProduct.getProductID());
            serviceRequest.setBrandID(consumerProduct.getBrandID());
            serviceRequest.setProductSubCategoryID(consumerProduct.getProductSubCategoryID());
        }
        if (consumerAddress != null) {
            // Lat and Lng are stored as text on the address; a value that isNumeric rejects, such
            // as "" or "abc", leaves the request's coordinates as they were instead of throwing.
            if (isNumeric(consumerAddress.getLat())) {
                serviceRequest.setLat(Double.parseDouble(consumerAddress.getLat()));
            }
            if (isNumeric(consumerAddress.getLng())) {
                serviceRequest.setLng(Double.parseDouble(consumerAddress.getLng()));
            }
            serviceRequest.setZipcode(consumerAddress.getZipcode());
            serviceRequest.setPinCode(consumerAddress.getPostcode());
            serviceRequest.setLandmark(consumerAddress.getLandmark());
            serviceRequest.setAddress(consumerAddress.getAddress());
            serviceRequest.setAddressType(consumerAddress.getAddressType());
            serviceRequest.setRegionCode(consumerAddress.getRegionCode());
            serviceRequest.setConsumerFavouriteLocationID(consumerAddress.getConsumerFavouriteLocationID());
            serviceRequest.setState(consumerAddress.getState());
            serviceRequest.setCity(consumerAddress.getCity());
            serviceRequest.setStateID(consumerAddress.getStateId());
            serviceRequest.setUserLandmark(consumerAddress.getUserLandmark());
        }
        return serviceRequest;
    }

    /**
     * Walks the tab strip and gives every TextView inside each tab the chosen typeface.
     */
    public static void applyTabTypeface(Context context, TabLayout tabLayout) {
        // The TabLayout's first child is taken as the strip that holds one ViewGroup per tab.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        int tabCount = tabStrip.getChildCount();
        try {
            // Font key 91 is used under the centered-dialog flag, otherwise 92; see
            // getFontResource.
            Typeface typeface = getTypeface(context, FeatureFlags.useCenteredDialogs ? 91 : 92);
            for (int i = 0; i < tabCount; i++) {
                ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
                int tabChildCount = tabView.getChildCount();
                for (int j = 0; j < tabChildCount; j++) {
                    View tabChild = tabView.getChildAt(j);
                    if (tabChild instanceof TextView) {
                        ((TextView) tabChild).setTypeface(typeface);
                    }
                }
            }
        } catch (Resources.NotFoundException | NullPointerException e) {
            // A missing font resource or an unexpected null view ends the loop quietly, leaving
            // the remaining tabs in their current typeface.
            Logger.debug("Resources Not Found");
        }
    }

    /**
     * Clears the session first, then starts the splash screen in a fresh task.
     */
    public static void logoutAndRestart(ServifyPreferences preferences, Context context) {
        clearSession(preferences);
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK removes every
        // existing activity, so Back cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Removes the login, profile and linking keys that saveAuth, saveConsumer and
     * saveExternalConsumer wrote, then wipes AppPrefs and forgets the default product.
     */
    public static void clearSession(ServifyPreferences preferences) {
        preferences.remove("IsLoggedIn");
        // The flag is written back as false after removal, so isUserLoggedIn reads an explicit
        // false rather than whatever default getBoolean applies to a missing key.
        preferences.putBoolean("IsLoggedIn", false);
        preferences.remove("MobileNumber");
        preferences.remove("ConsumerEmail");
        preferences.remove("ConsumerName");
        preferences.remove("ConsumerAltMobile");
        preferences.remove("ConsumerID");
        preferences.remove("AccessToken");
        preferences.remove("AccessTokenID");
        preferences.remove("IsConsumerLinked");
        preferences.remove("openId");
        preferences.remove("defaultDeviceCPID");
        preferences.remove("states");
        preferences.remove("countryWrapper");
        // AppPrefs.clear() also drops the IMEI, Serial and AlternateIMEI copies that saveDeviceIds
        // stored there.
        AppPrefs.clear();
        AlrelioApp.setDefaultProduct(null);
        // Must run after AppPrefs.clear(). On API level Q and above it copies the device ids that
        // preferences still holds back into the emptied AppPrefs, so they survive a logout.
        migrateImeiPrefs(preferences);
        // Crash reports after logout are tagged with user id "0" rather than the last consumer.
        FirebaseCrashlytics.getInstance().setUserId("0");
    }


    /**
     * Stores the ids from an auth response; a null response changes nothing.
     */
    public static void saveAuth(ServifyPreferences preferences, ConsumerAuth consumerAuth) {
        if (consumerAuth != null) {

            AccessToken accessToken = consumerAuth.getAccessToken();

            // ConsumerID is written only when the response carries one, so an earlier stored id
            // stays otherwise.
            if (consumerAuth.getConsumerID() != null) {
                preferences.putInt(
                        "ConsumerID",
                        Optional.orElse(
                                consumerAuth.getConsumerID(),
                                Integer.valueOf(-1)).get()
                );
            }
            if (accessToken != null) {
                preferences.putString("AccessToken", accessToken.getId());
                preferences.putString("AccessTokenID", accessToken.getId());
                Logger.debug("ACCESS TOKEN saved");
            }
            // Order matters here. AccessToken first gets the token id and is then overwritten by a
            // non-empty authorization value, while AccessTokenID keeps the token id. With token id
            // "t1" and authorization "h1", the result is AccessToken "h1" and AccessTokenID "t1".
            if (!TextUtils.isEmpty(consumerAuth.getAuthorization())) {
                preferences.putString("AccessToken", consumerAuth.getAuthorization());
            }
        }
    }

    /**
     * Stores the profile, the external-login link and the token, then marks the session logged in.
     */
    public static void saveConsumer(Consumer consumer, ServifyPreferences preferences, boolean isSkipped) {
        if (consumer != null) {

            preferences.putInt("ConsumerID", consumer.getConsumerID());
            preferences.putString("ConsumerName",
                    Optional.orElse(consumer.getName(), "").get());

            // The defaults are chosen by isSkipped in opposite ways. A skipped sign-up stores ""
            // for a missing mobile number and null for a missing email. A normal sign-up stores
            // null for a missing mobile and "" for a missing email.
            preferences.putString("MobileNumber",
                    Optional.orElse(consumer.getMobileNo(), isSkipped ? "" : null).get());

            preferences.putString("ConsumerEmail",
                    Optional.orElse(consumer.getEmailID(), isSkipped ? null : "").get());

            preferences.putString("ConsumerAltMobile",
                    Optional.orElse(consumer.getAlternateMobileNo(), "").get());

            // External linking data is stored before the token, and it changes nothing when the
            // consumer has no external details.
            saveExternalConsumer(consumer, preferences);

            AccessToken accessToken = consumer.getAccessToken();

            if (accessToken != null) {
                preferences.putString("AccessToken", accessToken.getId());
                preferences.putString("AccessTokenID", accessToken.getId());
                Logger.debug("ACCESS TOKEN saved");
            }

            // IsLoggedIn is set last and is set even when no access token was present.
            preferences.putBoolean("IsLoggedIn", true);
        }
    }


    /**
     * Sends "plan_sales_plan_activated" with plan and product names; any null argument means no
     * event is logged.
     */
    public static void logPlanActivated(ConsumerProduct consumerProduct, PlanDetail plan, AnalyticsManager analyticsManager) {
        if (plan != null && consumerProduct != null && analyticsManager != null) {
            Bundle bundle = new Bundle();

            bundle.putString("plan_name", plan.getPlanHeader());
            bundle.putString("plan_type", plan.getPlanType());
            bundle.putString("category", consumerProduct.getProductSubcategoryName());
            bundle.putString("brand", consumerProduct.getBrandName());
            bundle.putString("product", consumerProduct.getConsumerProductName());

            analyticsManager.logEvent("plan_sales_plan_activated", bundle);

        }
    }


    /**
     * Writes to the default shared preferences file, not to ServifyPreferences. The two keys are
     * committed by separate asynchronous apply() calls.
     */
    public static void saveAppVersion(Context context, int versionCode, String versionName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("versionCode", versionCode).apply();
        prefs.edit().putString("versionName", versionName).apply();
    }


    /**
     * Accepts a number whose digit count is allowed for the current country and that
     * libphonenumber either rates valid or types as mobile, fixed line or personal. Parse failures
     * give false.
     */
    public static boolean isValidPhone(PhoneNumberUtil phoneUtil,
                                       String phone, String regionCode) {

        boolean isValid = false;

        try {

            // Separators are stripped only to count the length. For example "98765 43210" counts
            // as 10 characters.
            final String phoneNumber =
                    PhoneNumberUtils.stripSeparators(phone);

            int phoneLength = phoneNumber.length();
            // The length gate comes first, so a number of the wrong length is rejected without
            // being parsed.
            if (AppConfigHelper.isMobileLengthAllowed(phoneLength)) {

                // The raw text, separators included, is parsed, since libphonenumber ignores
                // common punctuation and spaces.
                Phonenumber.PhoneNumber phoneNumberInstance =
                        phoneUtil.parse(phone, regionCode);

                // The second test parses the number again. It lets through numbers whose type is
                // accepted even when isValidNumber is false.
                if (phoneUtil.isValidNumber(phoneNumberInstance)
                        || isMobileNumber(phone, phoneUtil, regionCode)) {
                    isValid = true;
                }
            }
        } catch (NumberParseException e) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Parses the number in the given region and accepts the types listed below; a
     * NumberParseException gives false.
     */
    private static boolean isMobileNumber(String phone, PhoneNumberUtil phoneUtil,
                                          String regionCode) {
        try {

            Phonenumber.PhoneNumber phoneNumberInstance = phoneUtil.parse
                    (phone, regionCode);

            PhoneNumberUtil.PhoneNumberType numberType =
                    phoneUtil.getNumberType(phoneNumberInstance);

            // FIXED_LINE is accepted as well, so despite the method's name a landline-typed number
            // also returns true.
            return numberType == PhoneNumberUtil.PhoneNumberType.MOBILE ||
                    numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE ||
                    numberType == PhoneNumberUtil.PhoneNumberType.PERSONAL_NUMBER ||
                    numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE;

        } catch (NumberParseException e) {
            return false;
        }
    }


    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) &&
                Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Reads the secure setting "user_setup_complete"; when it is absent the default 0 gives false.
     */
    public static boolean isUserSetupComplete(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "user_setup_complete", 0) == 1;
    }

    public static void setPhoneHint(EditText etMobileNumber, PhoneNumberUtil phoneUtil,
                                    String countryCode,
                                    String prefix) {
        setPhoneHintAndLength(etMobileNumber, phoneUtil,
                countryCode, prefix, false);
    }

    /**
     * Sets the hint to an example mobile number for the region and caps the field length to fit
     * that hint. The setFilters call replaces any filters already on the field.
     */
    public static void setPhoneHintAndLength(EditText etMobileNumber,
                                             PhoneNumberUtil phoneUtil,
                                             String countryCode,
                                             String prefix, boolean hideCountryCode) {

        // This fallback is used only when libphonenumber has no example number. For example, an
        // allowed mobile length of 10 and a 3-character prefix give a cap of 14. prefix must not
        // be null.
        int length = AppConfigHelper.getMobileLength() + prefix.length() + 1;


        final Phonenumber.PhoneNumber exampleNum =
                phoneUtil.getExampleNumberForType(countryCode, PhoneNumberUtil.PhoneNumberType.MOBILE);

        if (exampleNum != null) {

            String mobileNumberExample = phoneUtil.format(exampleNum,
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

            // Removes the dialling code text from the formatted example. The space after it stays
            // and counts toward the length below.
            if (hideCountryCode) {
                String countryCodeToReplace = AppConfigHelper.getPhoneCode();
                mobileNumberExample = mobileNumberExample.replace(countryCodeToReplace, "");
            }

            etMobileNumber.setHint(mobileNumberExample);
            // The cap becomes the length of the hint as shown, spaces included, so the user can
            // type in the same format as the hint.
            length = mobileNumberExample.length();
        }

        // The single LengthFilter replaces any earlier filters, including regexFilter or
        // letterOrDigitFilter set on this field.
        InputFilter filters[] = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(length);
        etMobileNumber.setFilters(filters);

    }

    /**
     * Stops copy/paste menus and selection on the field.
     */
    public static void disableTextSelection(EditText edittext) {

        edittext.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                // Returning false from onCreateActionMode cancels the selection action mode before
                // any menu appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });

        // Long-press is turned off as well, since the action-mode callback alone does not stop the
        // long-press that begins a selection.
        edittext.setLongClickable(false);
        edittext.setTextIsSelectable(false);
    }

    /**
     * True only when the product's service request is flagged to show a rating and its rating is
     * still 0; any missing link in the chain gives false.
     */
    public static boolean shouldShowRating(ConsumerProduct consumerProduct) {
        return consumerProduct != null &&
                consumerProduct.getConsumerServiceRequest() != null &&
                consumerProduct.getConsumerServiceRequest().getDisplayInfo() != null &&
                consumerProduct.getConsumerServiceRequest().getDisplayInfo().isShowRating() &&
                consumerProduct.getConsumerServiceRequest().getRating() == 0;
    }

    /**
     * Fills the activity's shared bottomSheet with a title, a possibly clickable description and
     * one button that dismisses it. Any content the sheet showed before is replaced.
     */
    public static void showInfoBottomSheet(String title, SpannableString description, String okText, BaseActivity context) {

        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_image_with_action, null, false);

        TextView textViewTitle = view.findViewById(R.id.tvBottomSheetTitle);
        TextView textViewMessage = view.findViewById(R.id.tvBottomSheetDescription);
        textViewMessage.setText(description);
        // LinkMovementMethod is needed for the ClickableSpans built by showSupportContact to
        // receive taps.
        textViewMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored flash that a tapped span would otherwise show.
        textViewMessage.setHighlightColor(Color.TRANSPARENT);
        ImageView imageViewIcon = view.findViewById(R.id.ivBottomSheetImage);
        imageViewIcon.setVisibility(View.GONE);
        Button btnNext = view.findViewById(R.id.btnNext);


        textViewTitle.setText(title);
        btnNext.setText(okText);

        // The button only dismisses the sheet; no callback is run.
        btnNext.setOnClickListener((v) -> dismissBottomSheetCheck(context, v));

        context.bottomSheet.setContentView(view);

        context.bottomSheet.show();

    }

    private static void dismissBottomSheetCheck(BaseActivity context, View v) {
        context.bottomSheet.dismiss();
    }


    /**
     * Shows support contact text in which the phone number, and the email when shown, open the
     * dialer or a mail app.
     */
    public static void showSupportContact(BaseActivity context) {

        final String supportEmail = AppConfigHelper.getBrandEmail(context);
        final String supportPhone = AppConfigHelper.getBrandPhone();

        String descriptionCustomerSupport;

        // Under the centered-dialog flag the text leaves out the email, so the email span below
        // finds no match and is skipped.
        if (FeatureFlags.useCenteredDialogs) {
            descriptionCustomerSupport =
                    context.getString(R.string.contact_customer_support_details_without_email, supportPhone);
        } else {
            descriptionCustomerSupport =
                    context.getString(R.string.contact_customer_support_details, supportEmail, supportPhone);
        }


        //Clickable email id
        ClickableSpan spanEmail = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
            }

            public void onClick(View tv) {
                sendEmail(context, supportEmail);
            }
        };

        //Clickable phone number
        ClickableSpan spanMobile = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
            }

            public void onClick(View tv) {
                dialPhone(context, supportPhone);
            }
        };


        // Each span covers the first place its value appears in the text. indexOf returns -1 when
        // the value is missing.
        int startIndexOfLinkPhone = descriptionCustomerSupport.indexOf(supportPhone);
        final int startend = startIndexOfLinkPhone + supportPhone.length();

        int startIndexOfLinkEmail = descriptionCustomerSupport.indexOf(supportEmail);
        final int EmailEnd = startIndexOfLinkEmail + supportEmail.length();

        SpannableString spannableString = new SpannableString(descriptionCustomerSupport);


        // The bounds check stops setSpan from throwing when the value is not in the text. For
        // example, a missing phone gives a start of -1, and no span is set.
        if (startIndexOfLinkPhone >= 0 && startend <= descriptionCustomerSupport.length()) {
            spannableString.setSpan(spanMobile, startIndexOfLinkPhone, startend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (startIndexOfLinkEmail >= 0 && EmailEnd <= descriptionCustomerSupport.length()) {
            spannableString.setSpan(spanEmail, startIndexOfLinkEmail, EmailEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        showInfoBottomSheet(context.getString(R.string.contact_customer_support),
                spannableString, context.getString(R.string.okay_got_it), context);

    }


    /**
     * Case-insensitive check that ".pdf" occurs in the trimmed name. Null and "" give false.
     */
    public static boolean isPdfFile(String fileName) {

        if (!TextUtils.isEmpty(fileName)) {

            fileName = fileName.trim();

            String lowerCase = fileName.toLowerCase();
            // Both searches must use the same text. The lowercase copy keeps every index the same
            // as in the trimmed name, so index is valid there too.
            int index = lowerCase.lastIndexOf(".pdf");

            if (index != -1) {
                // "report.PDF" passes the first test. "a.pdf.txt" fails it but passes the
                // case-sensitive contains test. "A.PDF.txt" fails both tests.
                return fileName.substring(index).equalsIgnoreCase(".pdf") ||
                        fileName.contains(".pdf");
            }
        }
        return false;
    }


    /**
     * Makes a tap anywhere on the container focus the text field and open the keyboard; focus
     * changes animate the container's gravity.
     */
    public static void bindFocusAndClick(TextView textView,
                                         ViewGroup viewGroup) {

        viewGroup.setOnClickListener(view -> focusAndShowKeyboard(textView, viewGroup, view));
        textView.setOnFocusChangeListener((view, hasFocus) -> onFocusGravity(viewGroup, view, hasFocus));

    }

    /**
     * Only a LinearLayout container is changed. Its parent must be a ViewGroup, because the
     * transition is started on that parent.
     */
    private static void onFocusGravity(ViewGroup viewGroup, View view, boolean hasFocus) {
        if (viewGroup instanceof LinearLayout) {
            if (hasFocus) {
                // beginDelayedTransition must come before the gravity change so the change is
                // animated.
                TransitionManager.beginDelayedTransition((ViewGroup) viewGroup.getParent());
                ((LinearLayout) viewGroup).setGravity(Gravity.START);
            } else {
                TransitionManager.beginDelayedTransition((ViewGroup) viewGroup.getParent());
                ((LinearLayout) viewGroup).setGravity(Gravity.START);
            }
        }
    }

    /**
     * Focus is requested before the keyboard is shown, so the keyboard attaches to this field.
     */
    private static void focusAndShowKeyboard(TextView textView, ViewGroup viewGroup, View view) {
        textView.requestFocus();
        ActivityUtilsKt.showKeyboard(textView, viewGroup.getContext());
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
     * permission is used.
     */
    @SuppressLint("MissingPermission")
    public static void dialPhone(Activity activity, String phone) {
        try {
            // The number is put after "tel:" as given, without reformatting.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {
            Logger.debug("Activity Not Found Exception");
        }
    }


    /**
     * Queues a system download into the public Downloads folder; a null activity or a missing
     * DownloadManager means nothing is queued.
     */
    private static void enqueueDownload(BaseActivity activity, String url, String fileName) {
        if (activity == null) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // fileName becomes the saved file's name inside Downloads.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // The system notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    // Storage permission is only needed below Android 10
    public static void downloadFileFromFragment(BaseActivity activity, Fragment fragment, String url, String fileName) {
        // Below API level Q the download runs only from the permission callback, so it waits until
        // storage permission is granted. With a null activity the else branch is taken, and
        // enqueueDownload returns at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity != null) {
            PermissionHelper.requestPermissionWithFragment(activity, fragment, "android.permission.WRITE_EXTERNAL_STORAGE",
                    () -> enqueueDownload(activity, url, fileName));
        } else {
            enqueueDownload(activity, url, fileName);
        }
    }

    /**
     * Same as downloadFileFromFragment, but the permission is requested through the activity
     * instead of a fragment.
     */
    public static void downloadFile(BaseActivity activity, String url, String fileName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity != null) {
            PermissionHelper.requestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE",
                    () -> enqueueDownload(activity, url, fileName));
        } else {
            enqueueDownload(activity, url, fileName);
        }
    }


    /**
     * Formats a number in international form and returns countryCode followed by the rest. On a
     * parse error the input comes back unchanged.
     */
    public static String formatPhoneNumber(PhoneNumberUtil phoneUtil, String mobileNumber, String countryCode) {

        String formattedPhoneNumber;

        try {
            // Parsing uses the app's configured country, not the countryCode argument. That
            // argument is only used as text to strip and re-add.
            Phonenumber.PhoneNumber phoneNumberInstance = phoneUtil.parse
                    (mobileNumber, AppConfigHelper.getCountryCode());

            String e164 = phoneUtil.format
                    (phoneNumberInstance, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

            // Formatting then stripping, for a countryCode of "+44", turns "+44 20 7946 0000" into
            // " 20 7946 0000", which is rejoined below.
            e164 = e164.replace(countryCode, "");


            // Applies only when the configured country is "AE" and the formatted digits, spaces
            // removed, are fewer than the characters typed. In that case leading zeros are put
            // back.
            if (e164.replace(" ", "").length() < mobileNumber.length()
                    && AppConfigHelper.getCountryCode().equals("AE")) {
                e164 = formatPhoneWithZeros(phoneNumberInstance, e164);
            }

            // The prefix is put back exactly as given, so the result starts with the caller's
            // countryCode text.
            formattedPhoneNumber = String.format("%s%s", countryCode, e164);

        } catch (NumberParseException e) {
            AlrelioApp.logException(e);
            // The exception is reported through AlrelioApp before the raw input is returned.
            formattedPhoneNumber = mobileNumber;
        }

        return formattedPhoneNumber;
    }

    /**
     * Puts back as many zeros as libphonenumber recorded as leading zeros. With 2 zeros and " 12
     * 345", the result is " 0012 345", including the leading space.
     */
    public static String formatPhoneWithZeros(Phonenumber.PhoneNumber phoneNumberInstance, String e164) {

        // With no recorded leading zeros the text is returned untouched, leading space included.
        if (phoneNumberInstance.getNumberOfLeadingZeros() > 0) {
            StringBuilder zeros = new StringBuilder();
            for (int i = 1; i <= phoneNumberInstance.getNumberOfLeadingZeros(); i++) {
                zeros.append("0");
            }
            e164 = " " + zeros + e164.trim();
        }
        return e164;
    }


    /**
     * Opens the serial/IMEI entry screen for result code 102, and only when the product has no
     * unique id yet.
     */
    public static void openSerialImeiScreen(Activity activity, ConsumerProduct consumerProduct, int requestType,
                                            String source) {
        // A product that already has a unique id, or any null argument, means nothing is started.
        if (activity != null && consumerProduct != null && TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
            activity.startActivityForResult(SerialIMEIActivity.createIntentWithSource(activity, consumerProduct, requestType,
                    consumerProduct.getAllowedValues(), source), 102);
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * The buy-a-plan choice for the given plan groups (see showBuyNowOptions).
     */
    public static void showBuyPlanDialog(Dialog dialog, Activity activity, ArrayList<PlanGroup> planGroups) {
        showBuyNowOptions(dialog, activity, planGroups);
    }

    /**
     * Chooses how the user buys a plan. A default product without a unique id goes first to the
     * IMEI screen. Otherwise, plan groups that are all standard or all customisable go straight to
     * their screen. A mix shows a two-option sheet.
     */
    public static void showBuyNowOptions(Dialog dialog, Activity activity, ArrayList<PlanGroup> planGroups) {
        ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();
        // This check runs before planGroups is looked at, so the IMEI screen opens even when
        // planGroups is null.
        if (consumerProduct != null && TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
            openSerialImeiScreen(activity, consumerProduct, 21, "home");
            return;
        }
        // No groups means nothing happens at all.
        if (planGroups == null) {
            return;
        }
        try {
            // Without customisable plans every plan from every group goes to plan selection,
            // tagged "planBuyNow".
            if (!PlanHelper.hasCustomisablePlans(planGroups)) {
                activity.startActivity(SelectPlanActivity.newIntentForGroups(activity,
                        new ArrayList<>(PlanHelper.collectPlans(planGroups)), "planBuyNow", true));
                return;
            }
            // Only customisable plans means the customise flow opens with no choice shown.
            if (!PlanHelper.hasStandardPlans(planGroups)) {
                openPlanPurchase(activity, planGroups);
                return;
            }
            // Both kinds exist, so the sheet offers a standard option and a customise option in
            // the caller's dialog.
            View view = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_buy_now, null, false);
            ((TextView) view.findViewById(R.id.tvHeader)).setText(R.string.protect_this_device);
            LinearLayout standardPlanOption = view.findViewById(R.id.li_standardPlan);
            LinearLayout customiseOption = view.findViewById(R.id.li_customise);
            // Both options share one listener, and it tells them apart by view id.
            View.OnClickListener listener = v -> onBuyNowOptionClick(activity, planGroups, dialog, v);
            standardPlanOption.setOnClickListener(listener);
            customiseOption.setOnClickListener(listener);
            dialog.setContentView(view);
            dialog.show();
        } catch (Exception e) {
            // The options sheet is simply not shown on failure
        }
    }

    /**
     * Runs the chosen buy flow and always dismisses the options dialog afterwards.
     */
    private static void onBuyNowOptionClick(Activity activity, ArrayList planGroups, Dialog dialog, View view) {
        switch (view.getId()) {
            case R.id.li_customise:
                openPlanPurchase(activity, planGroups);
                break;
            case R.id.li_standardPlan:
                // The standard option passes only the plans from groups whose customisable value
                // is false.
                activity.startActivity(SelectPlanActivity.newIntentForGroups(activity,
                        new ArrayList<>(PlanHelper.collectPlans(PlanHelper.filterByCustomisable(planGroups, false))),
                        "planBuyNow", true));
                break;
            default:
                break;
        }
        // Dismissal happens even for an unknown view id.
        dialog.dismiss();
    }


    /**
     * Copies address values into inputMap for each required parameter the server listed, under the
     * request key each one maps to. consumerAddress and inputMap must not be null.
     */
    public static HashMap<String, Object> fillAddressParams
            (ArrayList<PlanPurchaseConsumerAddressParams> requiredParams, ConsumerAddress consumerAddress, HashMap<String, Object> inputMap) {

        // A null requiredParams list returns inputMap unchanged.
        if (requiredParams != null) {
            for (PlanPurchaseConsumerAddressParams requiredParam : requiredParams) {

                if (!TextUtils.isEmpty(requiredParam.getRequiredParameter())) {

                    String requiredParamInfo = requiredParam.getRequiredParameter();

                    // Names other than the six below are skipped.
                    switch (requiredParamInfo) {

                        // "PinCode" and "Zipcode" both write the "Zipcode" key. If both are
                        // listed, the later one in the list wins.
                        case "PinCode":

                            if (!TextUtils.isEmpty(consumerAddress.getPincode())) {
                                inputMap.put("Zipcode", consumerAddress.getPincode());
                            }

                            break;

                        case "Zipcode":

                            // Unlike the other cases this value is always written, so a zipcode of
                            // 0 is sent as "0".
                            inputMap.put("Zipcode",
                                    String.valueOf(consumerAddress.getZipcode()));

                            break;

                        case "Address":

                            if (!TextUtils.isEmpty(consumerAddress.getAddress())) {
                                inputMap.put("AddressLine2", consumerAddress.getAddress());
                            }

                            break;

                        case "City":

                            if (!TextUtils.isEmpty(consumerAddress.getCity())) {
                                inputMap.put("City", consumerAddress.getCity());
                            }

                            break;

                        case "State":

                            if (!TextUtils.isEmpty(consumerAddress.getState())) {
                                inputMap.put("State", consumerAddress.getState());
                                // StateID is written only with a non-empty State, so it never goes
                                // out alone.
                                inputMap.put("StateID", consumerAddress.getStateId());
                            }

                            break;

                        case "UserLandmark":

                            if (!TextUtils.isEmpty(consumerAddress.getUserLandmark())) {
                                inputMap.put("AddressLine1", consumerAddress.getUserLandmark());
                            }

                            break;

                    }
                } else {
                    // The first entry with an empty parameter name ends the loop, and later
                    // entries are ignored. For example, in [City, "", State] only City is copied.
                    return inputMap;
                }

            }
        }

        return inputMap;


    }

    /**
     * Both a non-empty openId and the IsConsumerLinked flag are required.
     */
    public static boolean isLinkedWithOpenId(ServifyPreferences preferences) {
        return !TextUtils.isEmpty(preferences.getString("openId")) &&
                preferences.getBoolean("IsConsumerLinked");
    }

    /**
     * Writes through the app component's preference store, and only when the application is an
     * AlrelioApp; otherwise nothing is stored.
     */
    public static void storePref(Application application, String key, String value) {
        Logger.debug("storing information in vendor pref : " + key + " " + value);
        if (application instanceof AlrelioApp) {
            ((AlrelioApp) application).getAppComponent().getAlrelioPref().putString(key, value);
        }
    }


    /**
     * Gives every tab a left and right margin of the given pixel size, so adjacent tabs end up 2 ×
     * margin apart. For example, 8 gives 16 px.
     */
    public static void setTabMargins(TabLayout tabLayout, int margin) {
        if (tabLayout.getChildAt(0) instanceof ViewGroup) {
            ViewGroup mTabStrip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                // Tabs whose layout params carry no margins are left as they are.
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = margin;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = margin;
                }
            }
            // Changing the params in place does not trigger a new layout, so one is requested
            // explicitly.
            tabLayout.requestLayout();
        }
    }


    /**
     * Opens the guide post in WebViewActivity, with a URL ending in the post's id and the post
     * title as the screen title.
     */
    public static void openGuide(GuidePost guide, Context context) {
        context.startActivity(
                WebViewActivity.createIntentWithGuidePost(context,
                        "https://guide.vendor.example/wp-json/guide/v1/post/" + guide.getID(), "", guide.getPostTitle(),
                        true, false, true, true,
                        true, true, guide.getPostStatusID() <= 0, true, guide)
        );
        // The slide-in transition can only be set on an Activity context; other contexts open
        // without it.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }


    /**
     * Builds an error sheet from the server's supporting data. Title and Description override the
     * defaults when they are strings, and AllowCall and AllowEmail choose the buttons when they
     * are Booleans.
     */
    public static void showServerMessage(AlrelioResponse alrelioResponse, BaseActivity activity) {

        String title, description, positiveText, negativeText = "";

        title = activity.getString(R.string.oops);
        description = activity.getString(R.string.sorry_something_went_wrong);
        positiveText = activity.getString(R.string.okay);

        boolean allowCall = false;
        boolean allowEmail = false;

        if (alrelioResponse != null && alrelioResponse.getSupportingData() != null) {

            HashMap<String, Object> data = alrelioResponse.getSupportingData();

            // A value of the wrong type, such as a numeric Title, is ignored and the default text
            // is kept.
            if (data.containsKey("Title") && data.get("Title") != null
                    && data.get("Title") instanceof String) {
                title = (String) data.get("Title");
            }

            if (data.containsKey("Description") && data.get("Description") != null
                    && data.get("Description") instanceof String) {
                description = (String) data.get("Description");
            }

            if (data.containsKey("AllowCall") && data.get("AllowCall") != null
                    && data.get("AllowCall") instanceof Boolean) {
                allowCall = (Boolean) data.get("AllowCall");
            }

            if (data.containsKey("AllowEmail") && data.get("AllowEmail") != null
                    && data.get("AllowEmail") instanceof Boolean) {
                // Under the centered-dialog flag, email is never offered, whatever the server
                // sent.
                allowEmail = (Boolean) data.get("AllowEmail")
                        && !FeatureFlags.useCenteredDialogs;
            }
        }

        // Button labels: both allowed gives call and email; call only gives cancel and call; email
        // only gives cancel and email; neither keeps okay with an empty second label.
        if (allowCall && allowEmail) {
            positiveText = activity.getString(R.string.call);
            negativeText = activity.getString(R.string.email);
        } else if (allowCall) {
            positiveText = activity.getString(R.string.cancel);
            negativeText = activity.getString(R.string.call);
        } else if (allowEmail) {
            positiveText = activity.getString(R.string.cancel);
            negativeText = activity.getString(R.string.email);
        }

        final boolean finalAllowCall = allowCall;
        final boolean finalAllowEmail = allowEmail;

        // The final argument is true unless the first button reads cancel. That means it is true
        // exactly when both were allowed or neither was.
        BottomSheetUtils.showBottomSheet(activity,
                title,
                "",
                description,
                positiveText,
                negativeText,
                true,
                () -> callOrEmail(finalAllowCall, finalAllowEmail, activity),
                () -> emailIfBoth(finalAllowCall, finalAllowEmail, activity),
                null,
                !TextUtils.equals(positiveText, activity.getString(R.string.cancel))
        );

    }


    /**
     * Runs the call action only when both call and email were allowed.
     */
    private static void callOrEmail(boolean finalAllowCall, boolean finalAllowEmail, BaseActivity activity) {

        if (finalAllowCall && finalAllowEmail) {
            callSupport(activity);
        }
    }


    /**
     * With several brand phones a list sheet lets the user choose; with one, the dialer opens
     * directly.
     */
    private static void callSupport(BaseActivity activity) {
        if (AppConfigHelper.hasMultiplePhones()) {

            showListBottomSheet(activity, String.format(activity.getString(R.string.call_brand),
                    AppConfigHelper.getBrandName()), AppConfigHelper.getBrandPhones(), "phone");

        } else {
            dialPhone(activity, AppConfigHelper.getBrandPhone());
        }
    }


    /**
     * Runs the email action only when both call and email were allowed.
     */
    private static void emailIfBoth(boolean finalAllowCall, boolean finalAllowEmail, BaseActivity activity) {

        if (finalAllowCall && finalAllowEmail) {
            emailSupport(activity);
        }
    }

    private static void emailSupport(BaseActivity activity) {
        if (AppConfigHelper.hasMultipleEmails()) {

            showListBottomSheet(activity, String.format(activity.getString(R.string.email_brand),
                    AppConfigHelper.getBrandName()), AppConfigHelper.getBrandEmails(), "email");

        } else {
            sendEmail(activity, AppConfigHelper.getBrandEmail(activity));
        }
    }

    /**
     * Shows a list in the activity's shared bottomSheet; selectionType decides what a tap does
     * ("phone" dials, "email" opens mail).
     */
    public static void showListBottomSheet(BaseActivity context, String title, List<String> list, final String selectionType) {

        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_list, null, false);

        TextView textViewTitle = view.findViewById(R.id.tvBottomSheetTitle);

        ListView listView = view.findViewById(R.id.bottomSheetList);


        textViewTitle.setText(title);


        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.item_bottom_sheet_with_list, list);
        listView.setAdapter(arrayAdapter);

        // The clicked position indexes the same list given to the adapter, so the two stay in
        // step.
        listView.setOnItemClickListener((parent, view1, position, id) ->
                onBottomSheetItemClick(list, selectionType, context, parent, view1, position, id));

        context.bottomSheet.setContentView(view);

        context.bottomSheet.show();

    }

    /**
     * Acts on the tapped entry, then closes the sheet if it is still showing.
     */
    private static void onBottomSheetItemClick(List<String> labels, String selectionType, BaseActivity context,
                                               AdapterView<?> parent, View v, int position, long id) {

        String label = labels.get(position);

        // Any other selectionType does nothing, but the sheet is still dismissed.
        switch (selectionType) {

            case "phone":
                dialPhone(context, label);
                break;

            case "email":
                sendEmail(context, label);
                break;
        }

        // The isShowing check avoids dismissing a sheet that already closed.
        if (context.bottomSheet != null && context.bottomSheet.isShowing()) {

            context.bottomSheet.dismiss();
        }
    }


    /**
     * Tells the user the documents were emailed; the button only closes the dialog.
     */
    public static void showDocumentsMailedDialog(Context context, Dialog dialog, int serviceTypeId) {
        String message = context.getString(R.string.pickup_documents_mailed_successfully);
        // Service type 23 or 17 uses the drop-off text, and every other type uses the pickup text.
        showMessageBottomSheet(dialog, context,
                serviceTypeId == 23 || serviceTypeId == 17
                        ? context.getString(R.string.drop_off_documents_mailed_successfully) : message,
                true, context.getString(R.string.ok_i_will_do_it),
                () -> dialog.dismiss(), true);
    }


    /**
     * Fills the given dialog with a message and one button and shows it. The button dismisses the
     * dialog and then runs onOkClick, if one is given.
     */
    public static void showMessageBottomSheet(Dialog dialog,
                                              Context context,
                                              CharSequence message,
                                              boolean isNormal,
                                              String buttonText,
                                              Runnable onOkClick,
                                              boolean isCancellable) {


        // A null context or a finishing Activity returns before anything is built. Showing a
        // window for such an activity would fail.
        if (isActivityDead(context)) {
            return;
        }

        // isNormal chooses between the normal and large text layouts.
        View toastLayout = isNormal ?
                LayoutInflater.from(context).inflate(R.layout.bottomsheet_toast_message_normal, null, false) :
                LayoutInflater.from(context).inflate(R.layout.bottomsheet_toast_message_large, null, false);

        TextView description = toastLayout.findViewById(R.id.tvDescription);

        description.setText(message);

        Button button = toastLayout.findViewById(R.id.btnYes);

        // An empty buttonText keeps the label the layout already defines.
        if (!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
        }

        // The click does nothing once the activity is finishing, so onOkClick never runs against a
        // dead screen.
        button.setOnClickListener(v -> dismissBottomSheetIfAlive(context, dialog, onOkClick, v));

        // Under the centered-dialog flag the window is fixed at 300dp wide with height wrapping
        // the content.
        if (FeatureFlags.useCenteredDialogs) {
            Window dialogWindow = dialog.getWindow();

            if (dialogWindow != null) {

                dialogWindow.setLayout(ActivityUtilsKt.dpToPx(300.0F, context),
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }

        // One flag controls both Back and touch-outside cancelling.
        dialog.setCancelable(isCancellable);
        dialog.setCanceledOnTouchOutside(isCancellable);
        dialog.setContentView(toastLayout);
        dialog.show();
    }

    /**
     * True for a null context or an Activity that is finishing; any other non-Activity context
     * counts as alive.
     */
    private static boolean isActivityDead(Context context) {
        return context == null ||
                context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * Dismisses first and then runs the callback, so a callback that opens another dialog is not
     * covered by this one.
     */
    private static void dismissBottomSheetIfAlive(Context context, Dialog dialog, Runnable onOkClick, View v) {
        if (!isActivityDead(context)) {
            dialog.dismiss();
            if (onOkClick != null)
                onOkClick.run();
        }
    }

    /**
     * Builds, but does not show, a dialog for entering an email address. The caller must call
     * show() and attach the send action to btnYes.
     */
    public static Dialog showEmailDocumentsDialog(BaseActivity baseActivity, ServifyPreferences preferences) {

        Dialog emailDocumentsDialog = createDialog(baseActivity, R.style.NonFloatingDialogSlideAnim,
                R.layout.dailog_with_input_action, true, true, FeatureFlags.useCenteredDialogs);

        TextView tvTitle = emailDocumentsDialog.findViewById(R.id.tvTitle);
        TextView tvDescription = emailDocumentsDialog.findViewById(R.id.tvDescription);
        EditText etInput = emailDocumentsDialog.findViewById(R.id.etInput);

        TextView btnNo = emailDocumentsDialog.findViewById(R.id.btnNo);

        Button yesButton = emailDocumentsDialog.findViewById(R.id.btnYes);


        // The send button starts disabled and grey until the field has text.
        yesButton.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.border_rectangle_fill_disabled));
        yesButton.setTextColor(ContextCompat.getColor(baseActivity, R.color.white));
        yesButton.setEnabled(false);

        // Every text change switches the button between disabled and enabled, along with its
        // background and text colour.
        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (TextUtils.isEmpty(charSequence)) {
                    yesButton.setEnabled(false);
                    yesButton.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.border_rectangle_fill_disabled));
                    yesButton.setTextColor(ContextCompat.getColor(baseActivity, R.color.white));
                } else {
                    yesButton.setEnabled(true);
                    yesButton.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.accent_button_ripple));
                    yesButton.setTextColor(ContextCompat.getColor(baseActivity, R.color.colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The stored email is set after the watcher is attached, so a prefilled address enables
        // Send at once.
        etInput.setText(preferences.getString("ConsumerEmail"));

        etInput.setHint(baseActivity.getString(R.string.hint_enter_here));

        etInput.setPadding(0, 0, 0, baseActivity.getResources().getDimensionPixelSize(R.dimen._5dp));

        btnNo.setVisibility(View.GONE);

        tvDescription.setVisibility(View.GONE);

        yesButton.setText(R.string.send);

        tvTitle.setText(R.string.email_documents);

        // Closing the dialog hides the keyboard opened for the input field.
        emailDocumentsDialog.setOnDismissListener(dialogInterface -> hideKeyboardOnDismiss(baseActivity, dialogInterface));
        return emailDocumentsDialog;
    }


    /**
     * Colours and titles the activity's shared toolbar and sets its up icon. The status bar takes
     * the toolbar's background colour.
     */
    public static void setupToolbar(BaseActivity activity, String title, int textColor, int backgroundColor, int iconId) {

        activity.baseToolbar.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));

        activity.tvToolbarTitle.setTextColor(ContextCompat.getColor(activity, textColor));

        activity.tvToolbarTitle.setText(title);

        activity.baseToolbar.setVisibility(View.VISIBLE);

        // Without a support action bar, only the colours, title and visibility above are applied.
        if (activity.getSupportActionBar() == null) {
            return;
        }

        Drawable bmp = DrawableUtils.getDrawable(activity, iconId);

        // Under either flag the icon is padded, drawn offset on a transparent bitmap, and scaled;
        // otherwise it is tinted in place.
        if (FeatureFlags.useCenteredDialogs || FeatureFlags.compactToolbarIcon) {

            // The padding is added on the left and top only. The defaults are 10 px and 25 px, and
            // the compact flag uses 13 px for both.
            int width = 10;
            int height = 25;

            if (FeatureFlags.compactToolbarIcon) {
                width = 13;
                height = 13;
            }
            Bitmap bitmap = drawableToBitmap(activity, iconId);
            // A 24×24 icon with the default padding becomes a 34×49 bitmap with the icon drawn at
            // (10, 25).
            Bitmap paddedBitmap = Bitmap.createBitmap(bitmap.getWidth() + width, bitmap.getHeight() + height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(paddedBitmap);
            canvas.drawBitmap(bitmap, width, height, null);

            // The padded bitmap is always scaled to 80×80 px, whatever its shape.
            BitmapDrawable resultDrawable = new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(paddedBitmap,
                    80, 80, true));

            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            activity.getSupportActionBar().setHomeAsUpIndicator(resultDrawable);

            BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(activity, backgroundColor), activity);

        } else {

            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same resource.
            if (bmp != null) {
                if (iconId == R.drawable.ic_back_cross) {
                    // The cross icon gets the toolbar_cross colour, and every other icon gets
                    // toolbar_back.
                    bmp.mutate().setColorFilter(ContextCompat.getColor(activity, R.color.toolbar_cross), PorterDuff.Mode.SRC_IN);
                } else {
                    bmp.mutate().setColorFilter(ContextCompat.getColor(activity, R.color.toolbar_back), PorterDuff.Mode.SRC_IN);
                }

            }
            activity.getSupportActionBar().setHomeAsUpIndicator(bmp);

            BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(activity, backgroundColor), activity);
        }

    }


    /**
     * Renders a drawable resource into a new ARGB_8888 bitmap of its minimum size.
     */
    public static Bitmap drawableToBitmap(BaseActivity activity, int drawable) {


        Drawable d = ContextCompat.getDrawable(activity, drawable);
        // Bitmap.createBitmap throws IllegalArgumentException when either minimum size is 0; a
        // missing resource makes d null here.
        Bitmap bitmap = Bitmap.createBitmap(d.getMinimumWidth(),
                d.getMinimumHeight(), Bitmap.Config.ARGB_8888);
        final android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        // Bounds must be set before draw(), or the drawable paints nothing.
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);

        return bitmap;
    }


    /**
     * Collects the claim's optional details under server keys, skipping any empty text field. A
     * null argument gives an empty map.
     */
    public static HashMap<String, Object> buildClaimDetails(InvoiceForClaimArguments arguments) {
        HashMap<String, Object> details = new HashMap<>();
        if (arguments != null) {
            if (!TextUtils.isEmpty(arguments.getIncidentDate())) {
                details.put("lossDateTime", arguments.getIncidentDate());
            }
            // The damage name decides whether damageId is sent, but the value sent is the id, not
            // the name.
            if (!TextUtils.isEmpty(arguments.getDamage())) {
                details.put("damageId", arguments.getDamageId());
            }
            if (!TextUtils.isEmpty(arguments.getDescriptionOfDamage())) {
                details.put("descriptionOfLoss", arguments.getDescriptionOfDamage());
            }
            if (!TextUtils.isEmpty(arguments.getPlaceOfDamage())) {
                details.put("placeOfDamage", arguments.getPlaceOfDamage());
                details.put("locationOfDamage", arguments.getLocationOfDamage());
            }
            if (!TextUtils.isEmpty(arguments.getPlaceOfDevice())) {
                details.put("placeOfDevice", arguments.getPlaceOfDevice());
            }
            // The switch-on text decides presence, and the boolean isDeviceOn() is what gets
            // stored.
            if (!TextUtils.isEmpty(arguments.getDeviceSwitchOn())) {
                details.put("deviceSwitchOn", arguments.isDeviceOn());
            }
            if (arguments.getDescriptionVoice() != null) {
                details.put("DescriptionRecording", arguments.getDescriptionVoice().getFilePath());
            }
        }
        return details;
    }

    /**
     * Builds the claim request body and writes the same plan and coverage ids onto serviceRequest.
     * serviceRequest must not be null when arguments are given.
     */
    public static HashMap<String, Object> buildClaimRequestParams(ConsumerServiceRequest serviceRequest,
                                                                  InvoiceForClaimArguments arguments) {
        HashMap<String, Object> params = new HashMap<>();
        if (arguments != null) {
            HashMap<String, Object> claimDetails = buildClaimDetails(arguments);
            params.put("SoldPlanID", arguments.getSoldPlanID());
            // serviceRequest is updated along with the map, so the object sent under
            // ConsumerServiceRequest carries the same ids.
            serviceRequest.setSoldPlanID(arguments.getSoldPlanID());
            params.put("ConsumerID", arguments.getConsumerID());
            params.put("ConsumerProductID", arguments.getConsumerProductID());
            params.put("ServiceTypeID", arguments.getServiceTypeID());
            params.put("Description", arguments.getDescriptionOfDamage());
            params.put("IncidentDate", arguments.getIncidentDate());
            params.put("consumerServiceRequestDetails", claimDetails);
            params.put("SoldPlanCoverageID",
                    Optional.orElse(Integer.valueOf(arguments.getSoldPlanCoverageID()), Integer.valueOf(0)).get());
            serviceRequest.setSoldPlanCoverageID(Optional.orElse(
                    Integer.valueOf(arguments.getSoldPlanCoverageID()), Integer.valueOf(0)).get());
            params.put("PlanCoverageID",
                    Optional.orElse(Integer.valueOf(arguments.getPlanCoverageID()), Integer.valueOf(0)).get());
            serviceRequest.setPlanCoverageID(Optional.orElse(
                    Integer.valueOf(arguments.getPlanCoverageID()), Integer.valueOf(0)).get());
            params.put("RequiresClaimForm", arguments.isRequiresClaimForm());
            if (arguments.getIssues() != null && arguments.getIssues().size() > 0) {
                params.put("Issues", arguments.getIssues());
                serviceRequest.setIssues(arguments.getIssues());
            }
            // Attributes come from the request itself and are sent only when non-empty.
            if (serviceRequest.getAttributes() != null && serviceRequest.getAttributes().size() > 0) {
                params.put("Attributes", serviceRequest.getAttributes());
            }
        }
        // The request is always included, even when arguments is null and the map is otherwise
        // empty.
        params.put("ConsumerServiceRequest", serviceRequest);
        return params;
    }


    /**
     * Adds the product ids, category, coordinates and location fields to the caller's map,
     * together with fixed Radius and Partnered values.
     */
    public static void putServiceableParams(ConsumerProduct consumerProduct,
                                            ConsumerAddress consumerAddress,
                                            String complaintSubcategory,
                                            HashMap<String, Object> inputMap) {

        if (consumerProduct != null) {
            inputMap.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            inputMap.put("ProductID", consumerProduct.getProductID());
            inputMap.put("BrandID", consumerProduct.getBrandID());
            inputMap.put("ProductSubCategoryID", consumerProduct.getProductSubCategoryID());
        }

        if (!TextUtils.isEmpty(complaintSubcategory)) {
            inputMap.put("Category", complaintSubcategory);
        }

        if (consumerAddress != null) {
            // Lat and Lng go in as the address holds them, as text, without the isNumeric check
            // used by fillServiceRequest.
            inputMap.put("Lat", consumerAddress.getLat());
            inputMap.put("Lng", consumerAddress.getLng());
            putAddressFields(consumerAddress, inputMap);
        }


        // Radius and Partnered are always written, overwriting any values the caller put earlier.
        inputMap.put("Radius", 80);
        inputMap.put("Partnered", 1);

    }

    /**
     * Adds only meaningful values: a zipcode of 0 or less, or a pin code that is "" or "0", is
     * left out.
     */
    private static void putLocationFields(int zipcode, String pinCode, String state, String city,
                                          HashMap<String, Object> inputMap) {
        if (zipcode > 0) {
            inputMap.put("Zipcode", zipcode);
        }
        // For example, pinCode "0" together with zipcode 560001 writes only Zipcode.
        if (!TextUtils.isEmpty(pinCode) && !pinCode.equalsIgnoreCase("0")) {
            inputMap.put("PinCode", pinCode);
        }
        if (!TextUtils.isEmpty(state)) {
            inputMap.put("State", state);
        }
        if (!TextUtils.isEmpty(city)) {
            inputMap.put("City", city);
        }
    }

    /**
     * A null request adds nothing.
     */
    public static void putRequestAddressFields(ConsumerServiceRequest serviceRequest, HashMap<String, Object> inputMap) {
        if (serviceRequest != null) {
            putLocationFields(serviceRequest.getZipcode(), serviceRequest.getPostcode(), serviceRequest.getState(),
                    serviceRequest.getCity(), inputMap);
        }
    }

    public static void putAddressFields(ConsumerAddress consumerAddress, HashMap<String, Object> inputMap) {
        if (consumerAddress != null) {
            putLocationFields(consumerAddress.getZipcode(), consumerAddress.getPostcode(), consumerAddress.getState(),
                    consumerAddress.getCity(), inputMap);
        }
    }


    /**
     * Relaunches the app's launcher activity in a fresh task and then ends the process.
     */
    private static void restartApp(BaseActivity baseActivity) {
        Intent launchIntent = baseActivity.
                getPackageManager().getLaunchIntentForPackage(baseActivity.getPackageName());

        // makeRestartActivityTask clears the task and starts the launcher component as its root.
        final Intent restartIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
        baseActivity.startActivity(restartIntent);

        // Exiting the process resets all static state, such as networkDialog and the default
        // product, so the new start reads saved settings like the language again.
        Runtime.getRuntime().exit(0);
    }


    public static boolean isProductMatch(RemoteDataSource dataSource, Product product, String requestType) {
        if (product != null) {
            return isMatchingRequest(dataSource, product.getProductID(), 0, requestType);
        }
        return false;
    }

    public static boolean isProductRequestMatch(RemoteDataSource dataSource, ConsumerProduct consumerProduct, String requestType) {
        if (consumerProduct != null) {
            int productId = (int) consumerProduct.getProductID();
            int consumerProductID = consumerProduct.getConsumerProductID();
            return isMatchingRequest(dataSource, productId, consumerProductID, requestType);
        }
        return false;
    }

    private static boolean isMatchingRequest(RemoteDataSource dataSource, int productId, int consumerProductId, String requestType) {
        TextUtils.isEmpty(requestType);
        return false;
    }

    /**
     * Evaluates as (serviceable and servicing shown) or (at least one active plan).
     * consumerProduct must not be null.
     */
    public static boolean hasServiceablePlan(ConsumerProduct consumerProduct) {


        // getActivePlans is only evaluated when the first pair is false, because ||
        // short-circuits.
        return consumerProduct.isServiceable() && AppConfigHelper.isServicingShown()
                || getActivePlans(consumerProduct).size() > 0;
    }

    /**
     * Lists the product's plans that isActivePlan accepts and that are not marked hideDialog. The
     * list is empty while the product has an open service request.
     */
    public static ArrayList<ProductDetails> getActivePlans(ConsumerProduct consumerProduct) {
        ArrayList<ProductDetails> activePlanList = new ArrayList<>();

        // A non-zero service request id counts as an open request, and then no plan is listed.
        if (hasProductDetails(consumerProduct)) {
            for (ProductDetails productDetail : consumerProduct.getProductDetails()) {

                if (isActivePlan(productDetail)) {
                    // A plan that is active but flagged hideDialog is left out.
                    if (!productDetail.isHideDialog()) {
                        Logger.debug("Plan found : " + (new Gson()).toJson(productDetail));
                        activePlanList.add(productDetail);
                    }
                }
            }
        }

        return activePlanList;
    }

    /**
     * Active means: a plan type, at least one repair left, status 1, and a known type. Protect
     * plans also need a non-empty claim intro. For example, 3 repairs allowed with 3 used leaves 0
     * and fails.
     */
    public static boolean isActivePlan(ProductDetails productDetail) {
        return productDetail != null &&
                !TextUtils.isEmpty(productDetail.getPlanType()) &&
                productDetail.getNoOfRepairsAllowed() - productDetail.getNoOfRepairsUsed() > 0 &&
                productDetail.getStatus() == 1 &&
                (productDetail.getPlanType().equals("Protect") && productDetail.getClaimIntro() != null && !productDetail.getClaimIntro().isEmpty()
                        || productDetail.getPlanType().equals("Secure")
                        || productDetail.getPlanType().equals("Buyback")
                        || productDetail.getPlanType().equals("Custom"));
    }

    /**
     * Requires no open service request (id 0) and at least one product detail.
     */
    private static boolean hasProductDetails(ConsumerProduct consumerProduct) {
        return consumerProduct.getConsumerServiceRequestID() == 0 &&
                consumerProduct.getProductDetails() != null && consumerProduct.getProductDetails().size() > 0;
    }

    /**
     * Opens the eligibility screen for the plan PlanHelper picks from the groups, labelled "Buy a
     * Plan".
     */
    public static void openPlanPurchase(Context context, ArrayList<PlanGroup> planGroups) {


        final ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();

        PlanGroup planGroupEntry = PlanHelper.findPlanGroup(planGroups);


        PlanDetail planDetail = PlanHelper.findPlanDetail(planGroupEntry);

        // Nothing opens without a default product or a chosen plan.
        if (consumerProduct != null && planDetail != null) {
            context.startActivity(PlansEligibilityActivity.newIntent(context, planGroupEntry, planDetail,
                    consumerProduct, true, "Buy a Plan"));
        }
    }

    /**
     * Measures how wide the text needs to be in the given layout, plus the padding dimension on
     * both sides, in pixels.
     */
    public static int measureTextWidth(Context context,
                                       String item,
                                       int width,
                                       int layout,
                                       int textViewId,
                                       int padding) {

        // UNSPECIFIED ignores the given width, so the view measures to fit its content with no
        // upper limit.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED); // No height restriction
        TextView previousTextView;

        // Inflating with a null root ignores the root's own layout params; only its content
        // decides the measure.
        View heightMeasure = LayoutInflater.from(context).inflate(layout, null);
        previousTextView = heightMeasure.findViewById(textViewId);
        previousTextView.setText(item);
        heightMeasure.measure(widthMeasureSpec, heightMeasureSpec);

        // The padding is counted twice, once per side. For example, 120 px of content with an 8 px
        // padding gives 136.
        final int measuredWidth =
                heightMeasure.getMeasuredWidth() + context.getResources().getDimensionPixelSize(padding) * 2;

        Logger.verbose(" text : " + item + " ; measure : " + measuredWidth);


        return measuredWidth;

    }


    /**
     * Failure messages get a custom red toast across the top of the screen; other messages use the
     * standard toast.
     */
    public static void showToast(Context context, CharSequence message, int duration, boolean isFailed) {

        if (isFailed) {
            Toast toast = new Toast(context);
            //set toast duration, gravity and text
            final View toastView = LayoutInflater.from(context).inflate(R.layout.alrelio_toast, null);
            TextView textView = toastView.findViewById(R.id.tvToastText);
            textView.setText(message);
            final LinearLayout layout123 = toastView.findViewById(R.id.llToastBackground);
            layout123.setBackgroundResource(R.drawable.error_toast);
            toast.setView(toastView);
            // FILL_HORIZONTAL stretches the custom view to the screen width at the top edge.
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.setDuration(duration);
            toast.show();
        } else {
            Toast.makeText(context, message, duration).show();
        }

    }

    /**
     * Compares against the default product's id; with no default product the answer is false.
     */
    public static boolean isCurrentProduct(int consumerProductId) {

        ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();

        return consumerProduct != null && consumerProduct.getConsumerProductID() == consumerProductId;
    }


    /**
     * Opens a mail app addressed to the given email; with no mail app installed this only logs.
     */
    public static void sendEmail(Context context, String email) {

        try {
            // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
            context.startActivity(intent);
        } catch (ActivityNotFoundException activityException) {
            Logger.debug("Activity Not Found Exception");
        }

    }


    /**
     * Returns the version name wrapped as "(v" + name + ")", for example "(v2.3.1)". A null
     * activity or a lookup failure gives "".
     */
    public static String getAppVersionLabel(Activity context) {

        String appVersionLabel = "";
        if (context == null) {
            return appVersionLabel;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String appVersion = packageInfo.versionName;
            appVersionLabel = "(v" + appVersion + ")";
        } catch (Exception e) {
            Logger.debug("Couldn't read appVersion");
        }

        return appVersionLabel;
    }

    /**
     * Centered dialogs get a 300dp-wide window. Otherwise the window sits at the bottom at full
     * width. Both get a transparent background so the layout's own shape shows.
     */
    public static void setDialogWindowLayout(Context context, Window window) {
        if (window != null) {

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            if (FeatureFlags.useCenteredDialogs) {

                window.setLayout(ActivityUtilsKt.dpToPx(300.0F, context),
                        WindowManager.LayoutParams.WRAP_CONTENT);

            } else {
                // The width and height are written into the window's attribute object as taken
                // from getAttributes().
                window.setGravity(Gravity.BOTTOM);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // Without a transparent background the default window frame would show around the
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

    }


    /**
     * Builds the upload entry for an attachment, always typed "video" and not marked as an
     * identification document.
     */
    public static HashMap<String, Object> buildAttachmentMap(AttachFile attachFile) {

        HashMap<String, Object> inputMap = new HashMap<>();

        inputMap.put("FilePath", attachFile.getFilePath());

        inputMap.put("FileName", attachFile.getFileName());

        // FileUrl repeats the remote file path; local_file_path carries the on-device copy.
        inputMap.put("FileUrl", attachFile.getFilePath());

        inputMap.put("local_file_path", attachFile.getLocalFilePath());

        inputMap.put("PendingDocID", attachFile.getPendingDocID());

        inputMap.put("Type", "video");

        inputMap.put("IsIdentificationDocument", 0);

        inputMap.put("ConsumerServiceRequestDocumentID", 0);

        return inputMap;
    }


    /**
     * True when any input contains lookupString, ignoring case. Null entries count as "". For
     * example, "Pro" with {null, "iPhone PRO"} is true. A null array gives false, and an empty
     * array gives false.
     */
    public static boolean anyContains(final String lookupString, String... inputStrings) {
        Logger.debug("logging");

        // range() emits synchronously, so blockingGet() returns at once. isEmpty() is true when
        // nothing matched, and the leading ! turns that into "found".
        return inputStrings != null &&
                !Flowable.range(0, inputStrings.length)
                        .map(index -> getOrEmpty(inputStrings, index))
                        .filter(input -> matchesFilter(lookupString, input))
                        .doOnError(AppHelper::logError)
                        .isEmpty()
                        .blockingGet();
    }

    /**
     * Replaces a null array entry with "", so matchesFilter never sees null.
     */
    private static Optional getOrEmpty(String[] inputString, Integer index) {
        return Optional.orElse(inputString[index], "");
    }

    /**
     * Both sides are lowercased in the default locale before the substring check; lookupString
     * must not be null.
     */
    private static boolean matchesFilter(String lookupString, Optional input) {
        return ((String) input.get()).toLowerCase().contains(lookupString.toLowerCase());
    }

    /**
     * Errors in the stream are only logged; they still reach blockingGet and are thrown from it.
     */
    private static void logError(Throwable throwable) {
        Logger.debug(throwable.getMessage());
    }


    // One year from now, or one year (less a day) from the stored activation date
    private static Double getWarrantyExpiry() {

        // Time here is in whole seconds since the epoch, matching formatDate and the stored
        // ActivationDate.
        long now = System.currentTimeMillis() / 1000;

        // 365 × 24 × 60 × 60 = 31,536,000 seconds, which fits in an int; the sum is long because
        // now is long.
        double expiry = Double.parseDouble((now + 365 * 24 * 60 * 60) + "");

        if (AppPrefs.get("FirstBoot", null) != null) {

            HashMap<String, Object> firstBoot =
                    AppPrefs.get("FirstBoot", null);

            if (firstBoot != null) {
                // The value goes through text before parsing, so it must be present and numeric. A
                // missing ActivationDate becomes "null", and parseDouble throws
                // NumberFormatException.
                double activationDate = Double.parseDouble(firstBoot.get("ActivationDate") + "");
                // For example, an activation at 1,000,000 s gives 1,000,000 + 31,536,000 − 86,400
                // = 32,449,600 s.
                expiry = activationDate + (365 * 24 * 60 * 60) - (24 * 60 * 60.0);
            }
        }

        return expiry;

    }

    /**
     * Formats seconds since the epoch as yyyy-MM-dd in the device's time zone. For example, 86400
     * gives "1970-01-02" in UTC.
     */
    public static String formatDate(long dateInSec) {
        // Date takes milliseconds, so the seconds are multiplied by 1000; the long multiply cannot
        // overflow for real dates.
        Date date = new Date(dateInSec * 1000);
        // Locale.ENGLISH keeps ASCII digits whatever the user's language is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    /**
     * Marks the device as under warranty when it is a system app with the flag on, or when its
     * brand matches one of a fixed set of brand strings, ignoring case.
     */
    public static void addWarrantyForDevice(Context context, DeviceInfo deviceInfo, HashMap<String, Object> inputMap) {
        if ((FeatureFlags.systemAppWarranty &&
                isSystemApp(context)) || (deviceInfo.getBrand() != null &&
                (deviceInfo.getBrand().equalsIgnoreCase("10or") ||
                        deviceInfo.getBrand().equalsIgnoreCase("Huaqin")
                        || deviceInfo.getBrand().equalsIgnoreCase("Longcheer")))) {
            putWarrantyInfo(inputMap);
        }
    }

    /**
     * Writes the warranty flag, the expiry date as yyyy-MM-dd, and the same expiry in seconds.
     */
    private static void putWarrantyInfo(HashMap<String, Object> inputMap) {
        inputMap.put("IsUnderWarranty", true);
        long warrantyExpiry = getWarrantyExpiry().longValue();
        // The date and the timestamp come from the same expiry value, so they always agree.
        inputMap.put("WarrantyTill", "" + formatDate(warrantyExpiry));

        long date = warrantyExpiry;
        // WarrantyTimestamp is in seconds, not milliseconds.
        inputMap.put("WarrantyTimestamp", date);


    }


    /**
     * Adds warranty info when every device qualifies, or when the brand check is on and the brand
     * matches, ignoring case. The brand must not be null once the brand check runs.
     */
    public static void addWarrantyIfEligible(DeviceInfo deviceInfo, HashMap<String, Object> inputMap) {

        // When alwaysUnderWarranty is set the brand is never read, because || short-circuits.
        if (FeatureFlags.alwaysUnderWarranty ||
                (FeatureFlags.brandWarrantyCheck && (deviceInfo.getBrand().equalsIgnoreCase("nuu") || deviceInfo.getBrand().equalsIgnoreCase("q626")))) {

            putWarrantyInfo(inputMap);

        }
    }


    /**
     * Puts plain text on the system clipboard with title as its label, then shows a short "copied"
     * toast.
     */
    public static void copyToClipboard(Context context, String title, String textToCopy) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(title, textToCopy));
        showToast(context, context.getString(R.string.copied), Toast.LENGTH_SHORT, false);
    }


    /**
     * On API level Q and above, stores the product's IMEI, serial and alternate IMEI in both
     * AppPrefs and preferences. Below Q nothing is stored. Empty values never overwrite.
     */
    public static void saveDeviceIds(ConsumerProduct consumerProduct,
                                     ServifyPreferences preferences) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

        } else {

            if (!TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
                // Keeping a copy in preferences is what lets migrateImeiPrefs restore AppPrefs
                // after clearSession wipes it.
                AppPrefs.put("IMEI", consumerProduct.getProductUniqueID());
                preferences.putString("IMEI", consumerProduct.getProductUniqueID());
            }

            if (!TextUtils.isEmpty(consumerProduct.getDownloadedDeviceUniqueKey())) {
                AppPrefs.put("Serial", consumerProduct.getDownloadedDeviceUniqueKey());
                preferences.putString("Serial", consumerProduct.getDownloadedDeviceUniqueKey());
            }

            if (!TextUtils.isEmpty(consumerProduct.getAlternateUniqueKey())) {
                AppPrefs.put("AlternateIMEI", consumerProduct.getAlternateUniqueKey());
                preferences.putString("AlternateIMEI", consumerProduct.getAlternateUniqueKey());
            }

        }
    }


    /**
     * Tells whether the request map already carries a device identifier; the keys checked depend
     * on the OS level.
     */
    public static boolean hasDeviceId(HashMap<String, Object> dataMap) {

        boolean hasDeviceId = false;

        if (dataMap != null) {
            // Above P, that is from Q on, only DeviceID is checked.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                hasDeviceId = !TextUtils.isEmpty(Optional.orElse(dataMap.get("DeviceID"), "")
                        .get().toString());

            } else {

                // Below Q any one of the three id keys is enough; null values count as "" through
                // Optional.orElse.
                if (!TextUtils.isEmpty(Optional.orElse(dataMap.get("ProductUniqueID"), "")
                        .get().toString())
                        || !TextUtils.isEmpty(Optional.orElse(dataMap.get("AlternateUniqueKey"), "")
                        .get().toString()) || !TextUtils.isEmpty(Optional.orElse(dataMap.get("DownloadedDeviceUniqueKey"), "")
                        .get().toString())) {
                    hasDeviceId = true;
                }
            }
        }

        return hasDeviceId;
    }


    /**
     * Two-digit text for positive numbers, for example 7 gives "07" and 12 gives "12". Zero or a
     * negative number gives defaultValue.
     */
    public static String padNumber(int number, String defaultValue) {
        String stringValue = "";

        if (number > 0 && number <= 9) {
            stringValue = "0" + number;
        } else if (number >= 10) {
            stringValue = String.valueOf(number);
        } else {
            stringValue = defaultValue;
        }

        return stringValue;
    }


    /**
     * Decodes the file at full size, then scales it to the target width keeping the aspect ratio.
     * A file that cannot be decoded gives null.
     */
    public static Bitmap decodeScaledBitmap(String filePath, int targetWidth) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // Default options decode every pixel, so a very large photo is fully loaded before
        // scaling.
        Bitmap image = BitmapFactory.decodeFile(filePath, options);

        if (image == null) {
            return null;
        }

        // For example, a 4000×3000 image scaled to width 800 gives a height of round(800 × 0.75) =
        // 600.
        float aspectRatio = (float) image.getHeight() / (float) image.getWidth();
        int targetHeight = Math.round(targetWidth * aspectRatio);

        image = Bitmap.createScaledBitmap(image, targetWidth, targetHeight, true);

        return image;

    }


    /**
     * Same scaling for a bitmap already in memory; image must not be null.
     */
    public static Bitmap scaleBitmapToWidth(Bitmap image, int targetWidth) {

        float aspectRatio = (float) image.getHeight() / (float) image.getWidth();
        int targetHeight = Math.round(targetWidth * aspectRatio);

        image = Bitmap.createScaledBitmap(image, targetWidth, targetHeight, true);

        return image;

    }

    /**
     * Compares the device brand, ignoring case, with fixed strings, together with the
     * partner-build flag. The brand must not be null.
     */
    public static boolean isSpecialDevice(AppCompatActivity homeActivity) {
        final String brand = DeviceInfo.getInstance(homeActivity).getBrand();
        return FeatureFlags.isPartnerBuild && brand.equalsIgnoreCase("10or") || brand.equalsIgnoreCase("Huaqin")
                || brand.equalsIgnoreCase("D");
    }

    /**
     * On API level Q and above, copies each device id from preferences into AppPrefs only where
     * AppPrefs has none, so existing AppPrefs values are never overwritten.
     */
    public static void migrateImeiPrefs(ServifyPreferences preferences) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

        } else {

            // Both conditions are needed: a stored value in preferences and an empty slot in
            // AppPrefs.
            if (!TextUtils.isEmpty(preferences.getString("IMEI"))
                    && TextUtils.isEmpty(AppPrefs.get("IMEI", ""))) {
                AppPrefs.put("IMEI", preferences.getString("IMEI"));
            }

            if (!TextUtils.isEmpty(preferences.getString("Serial"))
                    && TextUtils.isEmpty(AppPrefs.get("Serial", ""))) {

                AppPrefs.put("Serial", preferences.getString("Serial"));
            }

            if (!TextUtils.isEmpty(preferences.getString("AlternateIMEI"))
                    && TextUtils.isEmpty(AppPrefs.get("AlternateIMEI", ""))) {
                AppPrefs.put("AlternateIMEI", preferences.getString("AlternateIMEI"));
            }
        }

    }

    /**
     * Maps a plan status code to its label; any code not listed, for example 5, gives "Buy Now".
     */
    public static String getPlanStatusText(int planStatus) {
        String statusText;
        switch (planStatus) {

            case -1:
                statusText = "Plan Activation Failed";
                break;

            case 1:
                statusText = "Plan Active";
                break;

            case 0:
                statusText = "Pending for Registration";
                break;

            case 3:
                statusText = "Refund initiated";
                break;

            case 2:
                statusText = "Pending for Activation";
                break;

            case 4:
                statusText = "Refund completed";
                break;

            case -3:
                statusText = "Expired";
                break;

            default:
                statusText = "Buy Now";
        }

        return statusText;
    }

    /**
     * True when the app is flagged as a system app or as an updated system app. A failed package
     * lookup gives false.
     */
    public static boolean isSystemApp(Context context) {
        try {
            String packageName = context.getPackageName();
            android.content.pm.ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            // An updated system app loses nothing here, because FLAG_UPDATED_SYSTEM_APP is checked
            // as well as FLAG_SYSTEM.
            boolean isSystemApp = ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) | ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
            Logger.debug("Is System App : " + isSystemApp);
            Logger.debug(appInfo.packageName + ", isSystemApp=" + isSystemApp);
            return isSystemApp;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Returns "en" until saveSelectedLanguage stores a code.
     */
    public static String getSelectedLanguage(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("selectedLangCode", "en");
    }

    /**
     * Stored with apply(), which writes asynchronously; the new value is still visible to
     * getSelectedLanguage at once.
     */
    public static void saveSelectedLanguage(Context context, String lang) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("selectedLangCode", lang).apply();
    }


    /**
     * Saves the code, then restarts the whole app so every screen picks up the new language.
     */
    private static void changeLanguage(BaseActivity context, final String label, final String code) {
        saveSelectedLanguage(context, code);
        // Handler() binds to the current thread's looper, so this must run on a thread that has
        // one, such as the main thread. The 500 ms delay lets the dialog dismissal finish first.
        new Handler().postDelayed(() -> restartApp(context), 500L);
    }

    /**
     * Tags a value with an int taken from the bytes of its class's simple name. Values of the same
     * class always get the same tag.
     */
    public static <T> TaggedValue wrapWithClassId(T toWrap) {
        // BigInteger reads the bytes as one big-endian number and intValue() keeps the low 32
        // bits, so only the last four bytes of the name decide the tag.
        return new TaggedValue(new BigInteger(toWrap.getClass().getSimpleName().getBytes()).intValue(), toWrap);
    }

    /**
     * Shows a dialog listing the supported languages; choosing a different one saves it and
     * restarts the app.
     */
    public static void showLanguageDialog(final Context context, final BaseActivity baseActivity) {
        // A plain Dialog is used here, not createDialog, so the centered or bottom-sheet window
        // layout is not applied.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_select_language);

        final ImageView ivCross = dialog.findViewById(R.id.ivCross);
        final List languages = LanguageUtilsKt.getSupportedLanguages();
        final RecyclerView rvLanguage = dialog.findViewById(R.id.rvLanguage);
        // Single selection with click-to-select; the selection binder ticks the chosen row and the
        // listener handles the change.
        RecyclerAdapter languageAdapter =
                new RecyclerAdapterBuilder<>
                        (context,
                                TaggedValue.class,
                                VH_SelectLanguage.layoutId,
                                VH_SelectLanguage::new)
                        .setItems(ListUtilsKt.toActionItems(VH_SelectLanguage.layoutId, languages))
                        .setMultiSelectEnabled(false)
                        .setSelectionEnabled(true)
                        .setClickToSelect(true)
                        .setSelectionType(2)
                        .setSelectionBinder(AppHelper::setLanguageChecked)
                        .setOnSelectionListener((adapterPosition, item, isSelected) -> onLanguageSelected(baseActivity, dialog, adapterPosition, item, isSelected))
                        .build();


        ivCross.setOnClickListener(b -> dismissDialogOnClick(dialog, b));


        rvLanguage.setAdapter(languageAdapter);
        // The vertical layout manager is set after the adapter; the RecyclerView lays out once
        // both are present.
        rvLanguage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        dialog.show();

    }

    private static void dismissDialogOnClick(Dialog dialog, View v) {
        dialog.dismiss();

    }

    /**
     * The holder must be a VH_SelectLanguage, since its tvData view is the checkable item.
     */
    private static void setLanguageChecked(BindableViewHolder holder, boolean isChecked) {
        ((VH_SelectLanguage) holder).tvData.setChecked(isChecked);
    }

    /**
     * Restarts only when the chosen language differs from the saved one, compared by language
     * name; the dialog closes either way.
     */
    private static void onLanguageSelected(BaseActivity baseActivity, Dialog dialog, int adapterPosition,
                                           Object item, boolean isSelectedFromUser) {

        final String selectedLocale = getSelectedLanguage(baseActivity);

        // item.toString() is the language name, turned into a code with languageToCode before it
        // is saved.
        if (!LanguageUtilsKt.codeToLanguage(selectedLocale).equals(item.toString())) {
            changeLanguage(baseActivity, item.toString(), LanguageUtilsKt.languageToCode(item.toString()));
        }
        // Dismissing right away fits the 500 ms delay before the restart in changeLanguage.
        dialog.dismiss();
    }

    /**
     * Hides the keyboard for whatever view has focus when the dialog closes; that view may be
     * null.
     */
    private static void hideKeyboardOnDismiss(BaseActivity baseActivity, DialogInterface dialogInterface) {

        final View currentFocus = baseActivity.getCurrentFocus();

        ActivityUtilsKt.hideKeyboard(currentFocus, baseActivity);
    }

    /**
     * Height in px of the home banner pager shown at full screen width (banners are 2:1).
     */
    public static int getBannerHeight() {
        // For example, a 1080 px wide screen gives a 540 px banner.
        return (int) (ActivityUtilsKt.getScreenWidth() * 0.5F);
    }

    /**
     * An id coming from the server (e.g. a saved consumer product's id) is valid when positive.
     */
    public static boolean isValidId(int id) {
        return id > 0;
    }

    public static boolean isValidId(Integer id) {
        return id != null && id > 0;
    }

    /**
     * The address values of the given required fields, put under their request keys into {@code out}
     * (same keys as {@link #fillAddressParams}); returns {@code out}.
     */
    public static HashMap<String, Object> putPaymentAddressHashMap(
            ArrayList<PlanPurchaseConsumerAddressParams> fields, ConsumerAddress address, HashMap<String, Object> out) {
        // A null map is replaced by a new one, so callers always get a map back.
        if (out == null) out = new HashMap<>();
        // A null address returns the map untouched, since fillAddressParams needs a non-null
        // address.
        if (address == null) return out;
        return fillAddressParams(fields, address, out);
    }

    /**
     * Letters and digits only (e.g. a courier waybill number).
     */
    public static final InputFilter CHARACTER_FILTER = letterOrDigitFilter;

    /** The request body of a claim service request; see {@link #buildClaimRequestParams}. */
    public static HashMap<String, Object> buildClaimMap(ConsumerServiceRequest serviceRequest,
                                                        InvoiceForClaimArguments arguments) {
        // serviceRequest is changed as well as read; see buildClaimRequestParams.
        return buildClaimRequestParams(serviceRequest, arguments);
    }

    /** Downloads the file, asking for storage permission first below Android 10; see {@link #downloadFile}. */
    public static void downloadWithPermissionLegacy(BaseActivity activity, String url, String fileName) {
        downloadFile(activity, url, fileName);
    }

    /** As {@link #downloadWithPermissionLegacy}, the permission asked through the fragment; see {@link #downloadFileFromFragment}. */
    public static void downloadWithPermission(BaseActivity activity, Fragment fragment, String url, String fileName) {
        downloadFileFromFragment(activity, fragment, url, fileName);
    }

    /** See {@link #showDocumentsMailedDialog}. */
    public static void showDocumentMailedDialog(Context context, Dialog dialog, int serviceTypeId) {
        showDocumentsMailedDialog(context, dialog, serviceTypeId);
    }

    /** The request's location fields (zipcode / pin code, state, city); see {@link #putRequestAddressFields}. */
    public static void putRequestAddressParams(ConsumerServiceRequest serviceRequest, HashMap<String, Object> inputMap) {
        putRequestAddressFields(serviceRequest, inputMap);
    }

    /** The product, category and location fields of a serviceability request; see {@link #putServiceableParams}. */
    public static void addProductParams(ConsumerProduct consumerProduct, ConsumerAddress consumerAddress,
                                        String category, HashMap<String, Object> inputMap) {
        putServiceableParams(consumerProduct, consumerAddress, category, inputMap);
    }

    /** See {@link #wrapInHtml}. */
    public static String buildHtml(Context context, String body) {
        return wrapInHtml(context, body);
    }

    /** See {@link #isUserSetupComplete}. */
    public static boolean isSetupComplete(Context context) {
        return isUserSetupComplete(context);
    }

    /**
     * 58% of the screen width, cut to whole pixels. For example, 1080 px gives 626 px.
     */
    public static int getPartialScreenWidth() {
        return (int) (ActivityUtilsKt.getScreenWidth() * 0.58F);
    }

    /**
     * Style 0 picks the default dialog type for the current flag; the dialog can be cancelled by
     * Back and by touching outside.
     */
    public static Dialog createSimpleDialog(Context context, int layoutResId) {
        return createDialog(context, 0, layoutResId, true, true, false);
    }

    /**
     * Resolves a font key through getFontResource and loads the font. A missing font resource
     * throws Resources.NotFoundException, which applyTabTypeface catches.
     */
    public static Typeface getTypeface(Context context, int fontKey) {


        int fontResference = getFontResource(fontKey);

        Typeface font = ResourcesCompat.getFont(context, fontResference);

        return font;
    }

    // Font keys: 91 light, 92 book, 93 medium
    private static int getFontResource(int fontKey) {
        // 91 falls through to light, 92 gives book and 93 gives medium. Any other key gives book
        // on a partner build and light otherwise.
        switch (fontKey) {
            case 91:
                break;
            case 92:
                return R.font.book;
            case 93:
                return R.font.medium;
            default:
                if (FeatureFlags.isPartnerBuild) {
                    return R.font.book;
                }
                break;
        }
        return R.font.light;
    }

    /**
     * Same key mapping as getFontResource, but returns the font URL string. A null context gives
     * "".
     */
    public static String getFontUrl(int fontKey, Context context) {
        if (context != null) {
            // All three URLs are built every time, because the switch below only picks one of
            // them.
            String lightFontUrl = context.getString(R.string.FontNameUrl, context.getString(R.string.light_font));
            String bookFontUrl = context.getString(R.string.FontNameUrl, context.getString(R.string.book_font));
            String mediumFontUrl = context.getString(R.string.FontNameUrl, context.getString(R.string.medium_font));
            switch (fontKey) {
                case 91:
                    break;
                case 92:
                    return bookFontUrl;
                case 93:
                    return mediumFontUrl;
                default:
                    if (FeatureFlags.isPartnerBuild) {
                        return bookFontUrl;
                    }
                    break;
            }
            return lightFontUrl;
        }
        return "";
    }

    public static String wrapInHtml(Context context, String body) {
        String fontUrl = getFontUrl(91, context);
        String backgroundStyle;
        // Only under the centered-dialog flag does the page get an explicit RGB background taken
        // from light_background_grey.
        if (FeatureFlags.useCenteredDialogs) {
            int backgroundColor = ContextCompat.getColor(context, R.color.light_background_grey);
            backgroundStyle = "    background-color: rgb(" + Color.red(backgroundColor) + ", "
                    + Color.green(backgroundColor) + ", " + Color.blue(backgroundColor) + ");\n";
        } else {
            backgroundStyle = "";
        }
        // The body is inserted as-is with no escaping, inside a page that sets the light font and
        // the configured font size with zero margin and padding.
        return "<html>\n<head>\n<style type=\"text/css\">\n@font-face {\n    font-family: MyFont;\n    src: url(\"" + fontUrl
                + "\")\n}\nbody {\n" + backgroundStyle + "    font-family: MyFont;\n    font-size: "
                + context.getString(R.string.fontSize)
                + ";\n    margin: 0;\n    padding: 0;\n}\n</style>\n</head>\n<body>\n" + body + "</body>\n</html>\n";
    }


    /**
     * Creates a centered dialog or a bottom sheet, optionally sets its layout, applies the shared
     * window layout and the cancel rules. The caller still has to show it.
     */
    public static Dialog createDialog(Context context, int style, int layoutId, boolean isCancelable,
                                      boolean isCancelableOnTouchOutside, boolean liftKeyboardOnFocus) {
        Dialog dialog = createBottomSheetStyleDialog(context, style);
        // A layoutId of 0 leaves the content empty for the caller to set.
        if (layoutId != 0) {
            dialog.setContentView(layoutId);
        }


        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // SOFT_INPUT_STATE_VISIBLE opens the keyboard when the dialog window gets focus.
            if (liftKeyboardOnFocus) {
                dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }

            if (style == R.style.NonFloatingDialogSlideAnim) {
                boolean centeredDialogs = FeatureFlags.useCenteredDialogs;
            }
        }


        // Runs even when the window is null, because setDialogWindowLayout checks for null itself.
        AppHelper.setDialogWindowLayout(context, dialogWindow);

        // Back-button cancelling and touch-outside cancelling are set separately.
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside);
        return dialog;
    }


    /**
     * Picks the dialog class: ContextAwareDialog under the centered flag, otherwise
     * BottomSheetDialog. Style 0 means the class's default, which for a bottom sheet is
     * RoundedBottomSheetDialog.
     */
    private static Dialog createBottomSheetStyleDialog(Context context, int style) {
        Dialog dialog;

        if (style == 0) {

            if (FeatureFlags.useCenteredDialogs) {
                dialog = new ContextAwareDialog(context);
            } else {
                dialog = new BottomSheetDialog(context, R.style.RoundedBottomSheetDialog);
            }
        } else {
            if (FeatureFlags.useCenteredDialogs) {
                dialog = new ContextAwareDialog(context, style);
            } else {
                dialog = new BottomSheetDialog(context, style);
            }

        }
        return dialog;
    }

    /**
     * Shows a non-cancellable "connect to the internet" sheet unless the one kept in networkDialog
     * is already showing.
     */
    public static void showNetworkDialog(Context context) {
        // Only a dialog that is missing or not showing is replaced, so repeated calls while
        // offline never stack sheets.
        if (networkDialog == null || !networkDialog.isShowing()) {
            BottomSheetInfo info = new BottomSheetInfo();
            info.setDescription(context.getString(R.string.please_connect_to_internet));
            networkDialog = createBottomSheet(context,
                    null, info, false, null);
            // Back and touch-outside cannot close it; only hideNetworkDialog does.
            networkDialog.setCancelable(false);
            // show() can fail when the context's window is gone; the failure is logged and the new
            // dialog is still kept.
            try {
                networkDialog.show();
            } catch (Exception ignored) {
                Logger.debug("Exception in showing the network bottomsheet");
            }
        }


    }

    /**
     * Dismisses the network sheet if it is showing; failures while dismissing are only logged.
     */
    public static void hideNetworkDialog() {
        try {
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
        } catch (Exception ignored) {
            Logger.debug("Exception in hiding the network bottomsheet");
        }
    }

    /**
     * Same as createConfiguredBottomSheet with the app name shown.
     */
    public static Dialog createBottomSheet(Context context, RequestManager requestManager, BottomSheetInfo info, boolean isCancelable, DiagnosisBottomSheet.ClickListener clickListener) {
        return createConfiguredBottomSheet(context, requestManager, info, isCancelable, false, clickListener);
    }

    public static Dialog createConfiguredBottomSheet(Context context, RequestManager requestManager,
                                                     BottomSheetInfo info, boolean isCancelable, boolean shouldHideAppName, DiagnosisBottomSheet.ClickListener clickListener) {
        // create() is given the inverse of the centered-dialog flag, so the sheet's form follows
        // the same setting as createDialog.
        final DiagnosisBottomSheetBuilder builder = new DiagnosisBottomSheetBuilder(context, info, isCancelable, clickListener);
        return builder
                .setHideAppName(shouldHideAppName)
                .setGlide(requestManager)
                .create(!FeatureFlags.useCenteredDialogs);
    }


    public static void saveExternalUser(Consumer consumer, ServifyPreferences preferences) {
        saveExternalConsumer(consumer, preferences);
    }

    /**
     * Stores external-login data only when the consumer has external details; otherwise nothing
     * changes.
     */
    public static void saveExternalConsumer(Consumer consumer, ServifyPreferences preferences) {
        if (consumer != null && consumer.getExternalConsumerDetails() != null) {
            preferences.putBoolean("IsConsumerLinked",
                    consumer.getExternalConsumerDetails().isLinked());
            // ExternalConsumerID is set to the consumer's own id, which is what isExternalLogin
            // tests for.
            preferences.putInt("ExternalConsumerID", consumer.getConsumerID());
            // A missing openId is stored as "", which isLinkedWithOpenId and isExternalLogin treat
            // as absent.
            preferences.putString("openId",
                    Optional.orElse(consumer.getExternalConsumerDetails().getOpenId(), "").get());
        }

    }


    /**
     * The parent types -1, 0 and 12 get the generic unique-id label, and every other type gets the
     * serial label.
     */
    public static String getUniqueIdLabel(int selectedParentType, Context context) {
        if (selectedParentType != -1 && selectedParentType != 0 && selectedParentType != 12) {
            return context.getString(R.string.unique_id_serial);
        }
        return context.getString(R.string.unique_id);
    }


    /**
     * Shows an optional subtitle under the title, then sets up the toolbar as setupToolbar does.
     */
    public static void setupToolbarWithSubtitle(BaseActivity activity, String title,
                                                int titleTextColor, String subtitle, int subTitleTextColor,
                                                int toolbarColor, int icon) {

        // An empty subtitle leaves the subtitle view, toolbar height and margins as they were.
        if (!TextUtils.isEmpty(subtitle)) {
            activity.tvToolbarSubTitle.setText(subtitle);
            activity.tvToolbarSubTitle.setTextColor(ContextCompat.getColor(activity, subTitleTextColor));
            activity.tvToolbarSubTitle.setVisibility(View.VISIBLE);

            // The height changes to wrap content so the extra subtitle line fits; the margins are
            // changed in place on the container's params.
            final ViewGroup.LayoutParams layoutParams = activity.baseToolbar.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            activity.baseToolbar.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) activity.llToolbarTextContainer.getLayoutParams();
            marginLayoutParams.topMargin =
                    activity.getResources().getDimensionPixelOffset(R.dimen._15dp);
            marginLayoutParams.bottomMargin =
                    activity.getResources().getDimensionPixelOffset(R.dimen._15dp);
        }

        // The shared toolbar setup runs last, so its colours and icon apply in either case.
        setupToolbar(activity, title, titleTextColor, toolbarColor, icon);
    }


    /**
     * True unless a foreground process in the running list includes this app's package.
     */
    public static boolean isAppInBackground(final Context context) {
        boolean isInBackground = true;
        // A missing ActivityManager gives an empty list, so the answer is true.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses;
        if (am != null) {
            runningProcesses = am.getRunningAppProcesses();
        } else runningProcesses = new ArrayList<>();

        if (runningProcesses != null)
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                // Only IMPORTANCE_FOREGROUND counts. A visible process that is not in the
                // foreground still counts as background.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        // The loop never stops early; one matching foreground entry is enough to return false.
        return isInBackground;
    }

}
