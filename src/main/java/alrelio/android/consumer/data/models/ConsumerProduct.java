/*
 * Holds one consumer device as read from JSON by Gson and passed between Android components as a
 * Parcelable, and turns its data into UI decisions. Settings come from two sources, the product's
 * own productConfig and the nested product, and most rules check productConfig first and then fall
 * back to product. The device-state checks read deviceState and its meta, with defaults when
 * either is missing. getDeviceDetailsFields builds the details form from the editability flags and
 * the IMEI and serial validators, and writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package alrelio.android.consumer.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.home.ViewTypeProvider;
import app.home.ViewTypeResolver;

import com.google.gson.annotations.SerializedName;
import com.alrelio.kaspersky.welratia.R;

import devicefeatures.AppConstants;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Objects;

import io.reactivex.rxjava3.core.Flowable;

import app.config.AppHelper;
import app.config.ArrayUtils;
import app.config.BottomSheetUtils;
import app.config.DateFormats;
import app.config.DeviceInfo;

import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.ownership.models.ProductConfig;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.base.sdk.util.Optional;

/**
 * The class keeps no view state of its own: type hands the whole object to a ViewTypeResolver,
 * which picks the list view type.
 */
public class ConsumerProduct implements ViewTypeProvider, Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor. newArray only allocates, so
     * every slot in the new array starts out null.
     */
    public static final Creator<ConsumerProduct> CREATOR = new Creator<ConsumerProduct>() {
        @Override
        public ConsumerProduct createFromParcel(Parcel in) {
            return new ConsumerProduct(in);
        }

        @Override
        public ConsumerProduct[] newArray(int size) {
            return new ConsumerProduct[size];
        }
    };

    private boolean IsRequestActive = false;
    private int ServiceLocationAppointmentID;
    private int RepairCount;
    private long ProductOfflineID;
    private String WarrantyDescription;
    private String StorageCapacity;
    private int CatalogueID;
    private String RAM;
    private String Colour;
    private int Flag;
    private boolean isRepairAllowed = true;
    private String purchaseCountry;
    private boolean isSerialNoEditable;

    /**
     * When verificationStateMeta is absent, these flags set the editability defaults in
     * getDeviceDetailsFields. A device that is app-downloaded or verified, or has
     * VerifiedByEngineer equal to 1, gets a read-only serial and model number.
     */
    private boolean IsUnderWarranty, IsVerified, IsAppDownlodedDevice;
    private String WarrantyTill;
    private double ProductPurchaseCost;
    private boolean IsActive;

    private int ConsumerServiceRequestID;
    private int ConsumerProductID;
    private int ConsumerUnregisteredProductID;
    private int ConsumerID;
    private int VerifiedByEngineer;
    /**
     * BrandID 4 changes several rules. The serial field then shows AlternateUniqueKey, the second
     * IMEI field is left out, hasValidUniqueID ignores DownloadedDeviceUniqueKey, and the warranty
     * date needs an active plan.
     */
    private int BrandID;
    private long ProductID;
    private long FinishedGoodID;
    private String ProductName;
    /**
     * Subcategory 12 turns on the two IMEI fields and sends all-digit unique ids to isValidIMEI.
     * When this is 0, getConsumerProductImageUrl falls back to the productSubCategory object.
     */
    private int ProductSubCategoryID;
    private String WarrantyType;
    private String DateOfPurchase;
    private boolean DopExists;
    /**
     * Most configuration rules (IMEI prefix and lengths, invoice, model-number visibility, request
     * states) check this before product. isWarrantyCheckValid is the exception: it consults
     * product first.
     */
    private ProductConfig productConfig;
    /**
     * A null state means no state restrictions, so most of the is/show checks below then return
     * true.
     */
    private DeviceState deviceState;

    private boolean ShowMessage = false;
    private boolean ShowContact = false;
    private String HeaderText;

    /**
     * For annotated fields the JSON key comes from the annotation, so the Java name can change
     * freely. The key string must still match the payload exactly, including case, as with the
     * lower-case brand and product keys.
     */
    @SerializedName("ProductDetails")
    private ArrayList<ProductDetails> productDetails;
    @SerializedName("ProductUniqueID")
    private String productUniqueID;
    @SerializedName("AlternateUniqueKey")
    private String AlternateUniqueKey;
    @SerializedName("DownloadedDeviceUniqueKey")
    private String DownloadedDeviceUniqueKey;
    @SerializedName("ModelNo")
    private String modelNo;
    @SerializedName("TagName")
    private String tagName;
    @SerializedName("ProductSubcategory")
    private ProductSubCategory productSubCategory;
    @SerializedName("ConsumerServiceRequest")
    private ConsumerServiceRequest consumerServiceRequest;
    @SerializedName("brand")
    private Brand brand;
    @SerializedName("product")
    private Product product;
    @SerializedName("consumerProductDocument")
    private ArrayList<ConsumerProductDoc> documents;
    @SerializedName("status_message")
    private String statusMessage;

    /**
     * When present, this overrides the serial and warranty editability defaults in
     * getDeviceDetailsFields. It also decides whether warranty status shows and whether an invoice
     * is required for activation.
     */
    private DeviceVerificationMeta verificationStateMeta;

    public ConsumerProduct() {
    }


    /**
     * Returns a list with at most one prefix. The prefix comes from productConfig, or else from
     * the nested product's config, and empty prefixes are skipped at both levels.
     */
    private ArrayList<String> getIMEIBeginsWith()
    {
        ArrayList<String> stringArrayList=new ArrayList<>();
        if(productConfig!=null && !TextUtils.isEmpty(productConfig.getIMEIShouldStartWith())){
            stringArrayList.add(productConfig.getIMEIShouldStartWith());
        } else if(product!=null && product.getProductConfig()!=null && !TextUtils.isEmpty(product.getProductConfig().getIMEIShouldStartWith())){
            stringArrayList.add(product.getProductConfig().getIMEIShouldStartWith());
        }
        return stringArrayList;
    }

    /**
     * Returns the first non-empty length array, checking productConfig, then product, and
     * otherwise AppConstants.DEFAULT_VALID_IMEI_LENGTHS. The result feeds both the form fields and
     * the length checks.
     */
    private int[] getValidIMEILengths()
    {
        int[] lengths=AppConstants.DEFAULT_VALID_IMEI_LENGTHS;
        if(productConfig!=null && productConfig.getValidIMEILength()!=null && productConfig.getValidIMEILength().length>0) {
            lengths=productConfig.getValidIMEILength();
        } else if(product!=null && product.getValidIMEILengths()!=null && product.getValidIMEILengths().length>0){
            lengths=product.getValidIMEILengths();
        }
        return lengths;
    }


    /**
     * Unlike getIMEIBeginsWith, this reads product.getIMEIShouldStartWith() rather than the nested
     * product's config, and it only skips null. So an empty prefix set in productConfig still
     * takes priority over product's prefix. isValidIMEI has already ruled out a null serial.
     */
    private boolean isIMEIHasValidStart(String serialNumber)
    {
        String startWith="";
        if(productConfig!=null && productConfig.getIMEIShouldStartWith()!=null) {
            startWith=productConfig.getIMEIShouldStartWith();
        } else if(product!=null && product.getIMEIShouldStartWith()!=null){
            startWith=product.getIMEIShouldStartWith();
        }
        return serialNumber.startsWith(startWith);
    }

    /**
     * The null and empty checks repeat isValidIMEI's, so this method also works on its own. A
     * value passes only if its exact length appears in the list: lengths {15} accept a 15-digit
     * value and reject a 14-digit one.
     */
    private boolean isValidIMEILength(String imei,boolean isMandatory)
    {
        if(imei==null) return false;
        if(imei.length()==0) return !isMandatory;
        int[] lengths=getValidIMEILengths();
        return ArrayUtils.contains(lengths,imei.length());
    }

    /**
     * Identity is the registered id when it is non-zero, otherwise the unregistered id: a
     * registered product never equals an unregistered one with the same unregistered id, whichever
     * side the comparison starts from.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj instanceof ConsumerProduct) {

            ConsumerProduct p = (ConsumerProduct) obj;

            if (ConsumerProductID != 0) {
                return (ConsumerProductID == p.getConsumerProductID()) ? true : false;
            } else {
                return (p.getConsumerProductID() == 0 && ConsumerUnregisteredProductID == p.getConsumerUnregisteredProductID()) ? true : false;
            }
        } else {
            // Any other type, including null, falls back to Object.equals, which compares
            // references, so the result is false.
            return super.equals(obj);
        }
    }

    /**
     * Always returns a new list, which is empty when productConfig, its warranty details or their
     * allowed values are null. Callers can add to it without touching the config.
     */
    public ArrayList<AllowedValue> getAllowedValues() {
        ArrayList<AllowedValue> allowedValues = new ArrayList<>();
        if (productConfig != null && productConfig.getWarrantyCheckDetails() != null && productConfig.getWarrantyCheckDetails().getAllowedValues() != null) {
            allowedValues.addAll(productConfig.getWarrantyCheckDetails().getAllowedValues());
        }
        return allowedValues;
    }

    public String getBrandName() {
        // Returns an empty string, never null, when there is no brand or its name is empty.
        return (brand != null && !TextUtils.isEmpty(brand.getBrandName())) ? brand.getBrandName() : "";
    }

    public String getConsumerProductImageUrl() {
        // The subcategory object's id is used only when ProductSubCategoryID is 0. A non-zero
        // field always wins, even if the object disagrees.
        int subCategoryID = ProductSubCategoryID;
        if (subCategoryID == 0 && productSubCategory != null) {
            subCategoryID = productSubCategory.getProductSubCategoryId();
        }
        return BottomSheetUtils.getSubcategoryImageUrl(subCategoryID);
    }

    /**
     * A non-null ProductName is returned as is, even when it is empty. Only a null name triggers
     * the fallbacks: the product's name, then the model number, then the subcategory name, and
     * finally an empty string. So the result is never null.
     */
    public String getConsumerProductName() {

        String name = getProductName();
        if (name == null) {
            if (product != null && product.getProductName() != null) {
                name = product.getProductName();
            } else if (getProductName() != null) {
                name = getProductName();
            } else if (modelNo != null) {
                name = modelNo;
            }else if (productSubCategory!=null && productSubCategory.getProductSubCategory()!=null){
                name=productSubCategory.getProductSubCategory();
            }else{
                name="";
            }
        }
        return name;
    }


    /**
     * Builds the ordered field list for the device details form. Editability comes from
     * verificationStateMeta when present, otherwise from the verification flags. Any non-zero
     * ConsumerServiceRequestID then locks the serial and warranty fields. The model number is
     * locked under the same conditions without consulting the meta. isReadMode only affects when
     * the warranty date is hidden.
     */
    public ArrayList<DeviceDetailField> getDeviceDetailsFields(boolean isReadMode, Context context) {
        ArrayList<DeviceDetailField> deviceDetails = new ArrayList<>();
        boolean serialNoEditable = verificationStateMeta != null ?
                verificationStateMeta.IsUniqueIdEditable() : !IsAppDownlodedDevice && !IsVerified && VerifiedByEngineer != 1;

        // A non-zero service request id makes the serial read-only whatever the earlier result
        // was. For example, if the meta allows editing but ConsumerServiceRequestID is 5, the
        // result is false.
        if (serialNoEditable && ConsumerServiceRequestID == 0) {
            serialNoEditable = true;
        } else {
            serialNoEditable = false;
        }
        boolean modelNumberEditable = (!IsAppDownlodedDevice && !IsVerified && VerifiedByEngineer != 1 && ConsumerServiceRequestID == 0);
        boolean warrantyEditable = (verificationStateMeta != null) ? verificationStateMeta.IsWarrantyEditable() :
                !IsVerified && VerifiedByEngineer != 1;
        if (warrantyEditable && ConsumerServiceRequestID == 0) {
            warrantyEditable = true;
        } else {
            warrantyEditable = false;
        }

        // WarrantyTill counts as a usable date only when it is non-empty and does not end in 1969,
        // 1970 or 1971. Those year endings are treated the same as a missing date.
        boolean hasWarrantyTill = (!TextUtils.isEmpty(WarrantyTill) && !WarrantyTill.endsWith("1970") && !WarrantyTill.endsWith("1971")
                && !WarrantyTill.endsWith("1969"));

        DeviceDetailField tag = new DeviceDetailField();
        tag.setField("TagName");
        tag.setValue(tagName);
        tag.setDisplayText(context.getString(R.string.lets_tag));
        // The placeholder names the subcategory, or the literal "Phone" when there is no
        // subcategory object.
        tag.setPlaceHolderText(context.getString(R.string.eg_my_phone, productSubCategory != null ? productSubCategory.getProductSubCategory() : "Phone"));
        tag.setType("Text");
        tag.setEditable(isTagEditable());
        tag.setMandatory(false);


        DeviceDetailField warrantyStatus = new DeviceDetailField();
        warrantyStatus.setField("IsUnderWarranty");
        warrantyStatus.setValue(String.valueOf(IsUnderWarranty));
        warrantyStatus.setDisplayText(context.getString(R.string.warranty_status));
        // A non-empty WarrantyType replaces the generic in/out-of-warranty label. A non-empty
        // WarrantyDescription likewise replaces the default description on the next line.
        warrantyStatus.setPlaceHolderText(TextUtils.isEmpty(WarrantyType) ? context.getString(IsUnderWarranty ? R.string.in_warranty : R.string.out_of_warranty) : WarrantyType);
        warrantyStatus.setFieldDescription(TextUtils.isEmpty(WarrantyDescription) ? context.getString(R.string.please_update_if_this_device_is_in_warranty_n_subject_to_manufacturer_s_terms) : WarrantyDescription);
        warrantyStatus.setType("Bool");
        warrantyStatus.setEditable(warrantyEditable);
        warrantyStatus.setMandatory(false);

        DeviceDetailField warrantyDate = new DeviceDetailField();
        warrantyDate.setField("WarrantyTill");
        // The value is blanked when the device is not under warranty, so an old WarrantyTill is
        // not shown as a current date.
        warrantyDate.setValue(IsUnderWarranty ? WarrantyTill : "");
        warrantyDate.setDisplayText(context.getString(R.string.warranty_till_date));
        // Uses the app's date pattern as the hint, falling back to "dd MMM, yyyy" when the pattern
        // is empty.
        warrantyDate.setPlaceHolderText(!TextUtils.isEmpty(DateFormats.getDatePattern()) ? DateFormats.getDatePattern() : "dd MMM, yyyy");
        warrantyDate.setType("Date");
        warrantyDate.setEditable(warrantyEditable);
        warrantyDate.setMandatory(false);
        warrantyDate.setFutureDateAllowed(true);
        // In read mode the date is hidden only when the device is not under warranty. In edit mode
        // it is also hidden when hasWarrantyTill is false. Example: under warranty with an empty
        // WarrantyTill, the date is visible in read mode but hidden in edit mode.
        warrantyDate.setHidden(isReadMode ? !IsUnderWarranty : !IsUnderWarranty || !hasWarrantyTill);


        DeviceDetailField uniqueKey = new DeviceDetailField();
        uniqueKey.setField("DownloadedDeviceUniqueKey");
        // For BrandID 4 the serial-number field carries AlternateUniqueKey. That is the same value
        // as the IMEI 2 field, which is then left out of the list.
        uniqueKey.setValue(BrandID == 4 ? AlternateUniqueKey : DownloadedDeviceUniqueKey);
        uniqueKey.setDisplayText(context.getString(R.string.serial_number));
        uniqueKey.setPlaceHolderText(context.getString(R.string.hint_eg_xh5sn7ak12));
        uniqueKey.setType("AlphaNumeric");
        uniqueKey.setEditable(serialNoEditable);
        uniqueKey.setMandatory(false);
        uniqueKey.setValidLength(AppConstants.VALID_SERIAL_LENGTHS);
        // The error text fills the imei_notValid format with this field's own label. The IMEI
        // fields below follow the same pattern.
        uniqueKey.setValidationErrorMsg(String.format(context.getString(R.string.imei_notValid), context.getString(R.string.serial_number)));


        DeviceDetailField imei1 = new DeviceDetailField();
        imei1.setField("ProductUniqueID");
        imei1.setValue(productUniqueID);
        imei1.setDisplayText(context.getString(R.string.imei_1));
        imei1.setPlaceHolderText(context.getString(R.string.hint_eg_352066060926230));
        imei1.setType("Number");
        imei1.setEditable(serialNoEditable);
        imei1.setMandatory(false);
        // Both IMEI fields share the same length array and prefix list, so they validate the same
        // way.
        imei1.setValidLength(getValidIMEILengths());
        imei1.setBeginsWith(getIMEIBeginsWith());
        imei1.setValidationErrorMsg(String.format(context.getString(R.string.imei_notValid), context.getString(R.string.imei_1)));

        DeviceDetailField imei2 = new DeviceDetailField();
        imei2.setField("AlternateUniqueKey");
        imei2.setValue(AlternateUniqueKey);
        imei2.setDisplayText(context.getString(R.string.imei_2));
        imei2.setPlaceHolderText(context.getString(R.string.hint_eg_352066060926231));
        imei2.setType("Number");
        imei2.setEditable(serialNoEditable);
        imei2.setMandatory(false);
        imei2.setValidLength(getValidIMEILengths());
        imei2.setBeginsWith(getIMEIBeginsWith());
        imei2.setValidationErrorMsg(String.format(context.getString(R.string.imei_notValid), context.getString(R.string.imei_2)));

        DeviceDetailField modelNumber = new DeviceDetailField();
        modelNumber.setField("ModelNo");
        modelNumber.setValue(getModelNo());
        modelNumber.setDisplayText(context.getString(R.string.model_number));
        modelNumber.setPlaceHolderText(context.getString(R.string.hint_eg_a3003));
        modelNumber.setType("AutoComplete");
        modelNumber.setEditable(modelNumberEditable);
        modelNumber.setMandatory(false);


        // This clickable entry replaces the warranty, serial, IMEI and model fields when a
        // warranty check applies. Its label is rewritten below when allowed values are configured.
        DeviceDetailField warrantyCheck = new DeviceDetailField();
        warrantyCheck.setField("GSX");
        warrantyCheck.setDisplayText(context.getString(R.string.add_serial_or_imei_number));
        warrantyCheck.setType("Clickable");
        warrantyCheck.setEditable(false);
        warrantyCheck.setMandatory(false);

        DeviceDetailField divider = new DeviceDetailField();
        divider.setField("Divider");
        divider.setType("Divider");


        // The tag field is always first, whichever branch runs next.
        deviceDetails.add(tag);

        // When a warranty check applies and the serial is editable, the form shrinks to the tag
        // plus, unless adding by IMEI is disabled, the clickable entry at index 1 right after it.
        // Every other field built above is then omitted.
        if (isWarrantyCheckValid() && serialNoEditable) {
            if (productConfig != null && productConfig.getWarrantyCheckDetails() != null && productConfig.getWarrantyCheckDetails().getAllowedValues() != null) {
                // Builds the text inserted into add_unique_id_number from the configured allowed
                // values and this product's subcategory id.
                String uniqueID = WarrantyCheckDetails.getValidUniqueIdString(productConfig.getWarrantyCheckDetails().getAllowedValues(), getProductSubCategoryID(), context);
                warrantyCheck.setDisplayText(String.format(context.getString(R.string.add_unique_id_number), uniqueID));
            }
            if (!isAddDeviceByIMEIDisabled()) {
                deviceDetails.add(1, warrantyCheck);
            }
        } else {
            // Warranty status shows unless the meta turns it off. The date also needs an active
            // plan or a BrandID other than 4, plus either an editable warranty or a usable date.
            if (verificationStateMeta == null || verificationStateMeta.getDisplayWarrantyStatus()) {

                deviceDetails.add(warrantyStatus);
                if (hasActivePlan() || BrandID != 4) {
                    if (warrantyEditable || hasWarrantyTill) {
                        deviceDetails.add(warrantyDate);
                    }
                }
            }

            // A read-only field appears only when it has a value, so an empty field is shown only
            // if the user can fill it. The same rule applies to the IMEI and model fields below.
            if (serialNoEditable || !TextUtils.isEmpty(uniqueKey.getValue())) {
                deviceDetails.add(uniqueKey);
            }

            // IMEI fields exist only for subcategory 12. IMEI 2 is skipped for BrandID 4, whose
            // AlternateUniqueKey already fills the serial field.
            if (ProductSubCategoryID == 12) {
                if (serialNoEditable || !TextUtils.isEmpty(imei1.getValue()))
                    deviceDetails.add(imei1);
                if (BrandID != 4) {
                    if (serialNoEditable || !TextUtils.isEmpty(imei2.getValue()))
                        deviceDetails.add(imei2);
                }
            }

            // isShowModelNumber can hide the field even when it is editable or already filled.
            if (isShowModelNumber() && (modelNumberEditable || !TextUtils.isEmpty(modelNumber.getValue()))) {
                deviceDetails.add(modelNumber);
            }
        }
        return deviceDetails;
    }

    /**
     * Returns an empty string when there is no state or the state id is 1. Otherwise it prefers
     * the description over the state name and turns null into an empty string. The local variable
     * shadows the field, so the field is reached through this.
     */
    public String getDeviceStateName() {
        if (deviceState != null && deviceState.getDeviceStateID() != 1) {
            String deviceState = TextUtils.isEmpty(this.deviceState.getDescription()) ? this.deviceState.getDeviceState() : this.deviceState.getDescription();
            if (deviceState == null) deviceState = "";
            return deviceState;
        }
        return "";
    }

    /**
     * Treats the last entry as the maximum, so the length arrays are expected in ascending order:
     * {15, 17} gives 17. An empty array gives 16.
     */
    public int getMaxValidIMEILength()
    {
        int[] lengths=getValidIMEILengths();
        if(lengths.length>0){
            return lengths[lengths.length-1];
        }
        return 16;
    }

    public String getProductSubcategoryName() {
        if (productSubCategory != null && !TextUtils.isEmpty(productSubCategory.getProductSubCategory())) {
            return productSubCategory.getProductSubCategory();
        } else if (productSubCategory != null && !TextUtils.isEmpty(productSubCategory.getDisplayName())) {
            return productSubCategory.getDisplayName();
        }
        return "";
    }

    public String getStorageCapacity() {
        return StorageCapacity;
    }

    /**
     * A null or empty StorageCapacity falls back to the device's default capacity. The
     * one-argument getStorageCapacity above returns the raw field.
     */
    public String getStorageCapacity(DeviceInfo deviceInfo) {
        if (StorageCapacity == null || StorageCapacity.isEmpty()) {
            return deviceInfo.getDefaultStorageCapacity();
        }
        return StorageCapacity;
    }

    /**
     * Filters productDetails with AppHelper.isActivePlan and blocks for the first match. When
     * nothing matches, including a null or empty list, blockingFirst throws
     * NoSuchElementException, which is mapped to false. RxJava never emits null, so a returned
     * element always passes the != null test.
     */
    public boolean hasActivePlan() {
        try {
            return Flowable.fromIterable(productDetails == null ? new ArrayList<>() : productDetails).filter(AppHelper::isActivePlan).blockingFirst() != null;
        } catch (NoSuchElementException e) {
            return false;
        }
    }

    public boolean hasValidUniqueID() {
        String imeiOrSerial = productUniqueID;
        if (TextUtils.isEmpty(imeiOrSerial)) {
            // With an empty productUniqueID, this uses AlternateUniqueKey when set. Otherwise it
            // uses nothing for BrandID 4 and DownloadedDeviceUniqueKey for other brands. Example:
            // both keys empty and BrandID 4 gives "", so the method returns false.
            imeiOrSerial = TextUtils.isEmpty(AlternateUniqueKey) ? BrandID == 4 ? "" : DownloadedDeviceUniqueKey : AlternateUniqueKey;
        }
        if (TextUtils.isEmpty(imeiOrSerial)) return false;

        imeiOrSerial = imeiOrSerial.trim();
        // When a warranty check applies, the configured allowed values alone decide, and the IMEI
        // and serial rules below are skipped.
        if (isWarrantyCheckValid() && productConfig != null && productConfig.getWarrantyCheckDetails() != null) {
            return productConfig.getWarrantyCheckDetails().isValidAllowedValue(imeiOrSerial);
        }
        if (ProductSubCategoryID == 12) {

            // Within subcategory 12, an all-digit value must pass the full IMEI check with
            // isMandatory true, while anything else is treated as a serial. Example: "A1B2C3" has
            // length 6, more than 5, so it passes as a serial.
            if (imeiOrSerial.matches("[0-9]+")) {
                return isValidIMEI(imeiOrSerial, true);
            } else {
                return isValidSerial(imeiOrSerial);
            }
        }
        return isValidSerial(imeiOrSerial);
    }

    /**
     * Most device-state checks share one fallback. With no deviceState the action is allowed. A
     * state without meta allows it only for state id 1. Otherwise the matching meta flag must
     * equal 1.
     */
    public boolean isAllowBillAddition() {
        if (deviceState == null) return true;
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getAllowBillAddition() == 1;
    }

    public boolean isDeletable() {
        if (deviceState == null) return true;
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getIsDeviceDeletable() == 1;
    }

    /**
     * With meta present, a state other than 1 allows editing if either the tag or the device is
     * editable. State 1 allows editing only without a service request. With no state or meta, any
     * ConsumerServiceRequestID above 0 blocks editing.
     */
    public boolean isDeviceEditable() {
        return deviceState != null && deviceState.getDeviceStateMeta() != null ?
                ((deviceState.getDeviceStateID() != 1) ?
                        isTagEditable() || isEditable()
                        : getConsumerServiceRequestID() <= 0)
                : !(this.getConsumerServiceRequestID() > 0);
    }

    public boolean isEditable() {
        if (deviceState == null) return true;
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getIsDeviceEditable() == 1;
    }

    /**
     * The state-derived value is combined with productConfig.IsServiceable when a config exists.
     * Without a config, the state alone decides.
     */
    public boolean isServiceable() {
        boolean deviceStateServiceable;
        if (deviceState == null) deviceStateServiceable = true;
        else if (deviceState.getDeviceStateMeta() == null) deviceStateServiceable = deviceState.getDeviceStateID() == 1;
        else deviceStateServiceable = deviceState.getDeviceStateMeta().getIsServiceable() == 1;
        if (productConfig != null)
            return deviceStateServiceable && productConfig.IsServiceable();
        return deviceStateServiceable;


    }

    /**
     * There is no fallback here: the product config and the state meta must both enable the
     * option, and a missing state or meta gives false.
     */
    public boolean isShowFindServiceCenter() {
        return (productConfig != null && productConfig.isShowFindServiceCenter()) && deviceState != null && deviceState.getDeviceStateMeta() != null && deviceState.getDeviceStateMeta().getShowFindServiceCenter() == 1;
    }

    public boolean isShowGetInTouch() {
        if (deviceState == null) return true;
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getShowGetInTouch() == 1;
    }

    /**
     * True only when the state meta flag is 1. A missing state or meta gives false, unlike the
     * checks that default to true.
     */
    public boolean isShowRaiseClaim() {
        return deviceState != null && deviceState.getDeviceStateMeta() != null && deviceState.getDeviceStateMeta().getShowRaiseClaim() == 1;
    }

    public boolean isShowServiceEstimator() {
        if (deviceState == null) return true;
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getShowServiceEstimator() == 1;
    }

    public boolean isShowAlrelioGuide() {
        // Unlike its siblings, a missing deviceState hides the guide, although a state without
        // meta still shows it for state id 1.
        if (deviceState == null) return false;
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }

        return deviceState.getDeviceStateMeta().getShowAlrelioGuide() == 1;
    }

    public boolean isShowTrackRequest() {
        if (deviceState == null) return true;
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getShowTrackRequest() == 1;
    }

    /**
     * There is no state-id check: a missing state or meta makes the tag editable.
     * isShowInstallAndDemo, isShowRepair and isShowService follow the same rule.
     */
    public boolean isTagEditable() {
        return deviceState == null || (deviceState.getDeviceStateMeta() == null || deviceState.getDeviceStateMeta().getIsTagEditable() == 1);
    }


    /**
     * An empty value passes only when it is optional. Otherwise the prefix, the length and the
     * Luhn checksum must all pass, checked in that order and stopping at the first failure.
     */
    public boolean isValidIMEI(String imeiOrSerial, boolean isMandatory) {
        if (imeiOrSerial==null) return false;
        if(imeiOrSerial.length()==0) return !isMandatory;
        return isIMEIHasValidStart(imeiOrSerial) && isValidIMEILength(imeiOrSerial, isMandatory) &&
                BottomSheetUtils.isValidLuhn(imeiOrSerial);
    }


    /**
     * When product is present it decides alone, even if productConfig has warranty check details.
     * Otherwise the details must apply to the whole brand or list allowed values.
     */
    public boolean isWarrantyCheckValid() {
        if (product != null) {
            return product.isWarrantyCheckValid();
        } else {

            return productConfig != null && productConfig.getWarrantyCheckDetails() != null &&
                    (productConfig.getWarrantyCheckDetails().isValidForEntireBrand() || productConfig.getWarrantyCheckDetails().getAllowedValues() != null);
        }
    }


    /**
     * Writes every field in a fixed order that the Parcel constructor reads back exactly.
     * Inserting, removing or reordering a write here without the matching read shifts every later
     * field. Null strings, parcelables and lists round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ConsumerProductID);
        dest.writeInt(this.ConsumerUnregisteredProductID);
        dest.writeInt(this.ConsumerServiceRequestID);
        dest.writeInt(this.ConsumerID);
        dest.writeInt(this.BrandID);
        dest.writeInt(this.ProductSubCategoryID);
        dest.writeInt(this.VerifiedByEngineer);
        dest.writeInt(this.ServiceLocationAppointmentID);
        dest.writeInt(this.RepairCount);
        dest.writeDouble(this.ProductPurchaseCost);
        dest.writeLong(this.ProductOfflineID);
        dest.writeLong(this.ProductID);
        dest.writeLong(this.FinishedGoodID);
        // Booleans go out as bytes 1 or 0 and are read back with != 0.
        dest.writeByte((byte) (this.IsAppDownlodedDevice ? 1 : 0));
        dest.writeByte((byte) (this.IsUnderWarranty ? 1 : 0));
        dest.writeByte((byte) (this.IsVerified ? 1 : 0));
        dest.writeByte((byte) (this.IsRequestActive ? 1 : 0));
        dest.writeString(this.WarrantyTill);
        dest.writeString(this.WarrantyType);
        dest.writeString(this.WarrantyDescription);
        dest.writeString(this.DateOfPurchase);
        dest.writeByte((byte) (this.DopExists ? 1 : 0));
        dest.writeString(this.StorageCapacity);
        dest.writeString(this.ProductName);
        dest.writeInt(this.CatalogueID);
        dest.writeString(this.RAM);
        dest.writeString(this.Colour);
        dest.writeInt(this.Flag);
        dest.writeByte((byte) (this.isRepairAllowed ? 1 : 0));
        dest.writeByte((byte) (this.isSerialNoEditable ? 1 : 0));
        // Nested objects are written as Parcelables, and the reader unmarshals each with its own
        // class's loader.
        dest.writeParcelable(this.productConfig, flags);
        dest.writeParcelable(this.deviceState, flags);
        dest.writeParcelable(this.verificationStateMeta, flags);
        dest.writeByte((byte) (this.IsActive ? 1 : 0));
        dest.writeString(this.tagName);
        dest.writeString(this.modelNo);
        dest.writeString(this.productUniqueID);
        dest.writeString(this.AlternateUniqueKey);
        dest.writeString(this.DownloadedDeviceUniqueKey);
        dest.writeParcelable(this.productSubCategory, flags);
        dest.writeParcelable(this.brand, flags);
        dest.writeParcelable(this.product, flags);
        dest.writeParcelable(this.consumerServiceRequest, flags);
        dest.writeString(this.purchaseCountry);
        dest.writeTypedList(this.documents);
        dest.writeTypedList(this.productDetails);
        dest.writeString(this.HeaderText);
        dest.writeString(this.statusMessage);
        dest.writeByte(this.ShowMessage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ShowContact ? (byte) 1 : (byte) 0);
    }


    /**
     * Only product is set, so the ids stay 0 and the configuration rules fall back to product's
     * values.
     */
    public ConsumerProduct(Product product) {
        this.product = product;
    }


    /**
     * Copies field values from obj, but the lists and the nested config, state, product and brand
     * objects are the same instances. Mutating one of them therefore affects both products.
     */
    public ConsumerProduct(ConsumerProduct obj) {

        ConsumerProductID = obj.getConsumerProductID();
        ConsumerUnregisteredProductID = obj.getConsumerUnregisteredProductID();
        ConsumerServiceRequestID = obj.getConsumerServiceRequestID();
        ConsumerID = obj.getConsumerID();
        BrandID = obj.getBrandID();
        ProductID = obj.getProductID();
        FinishedGoodID = obj.getFinishedGoodID();
        ProductSubCategoryID = obj.getProductSubCategoryID();
        WarrantyTill = obj.getWarrantyTill();
        WarrantyType = obj.getWarrantyType();
        WarrantyDescription = obj.getWarrantyDescription();
        DateOfPurchase = obj.getDateOfPurchase();
        VerifiedByEngineer = obj.getVerifiedByEngineer();
        ServiceLocationAppointmentID = obj.getServiceLocationAppointmentID();
        RepairCount = obj.getRepairCount();
        ProductPurchaseCost = obj.getProductPurchaseCost();
        ProductOfflineID = obj.getProductOfflineID();
        StorageCapacity = obj.getStorageCapacity();
        ProductName = obj.getProductName();
        productConfig = obj.getProductConfig();
        deviceState = obj.getDeviceState();
        productDetails = obj.getProductDetails();
        IsAppDownlodedDevice = obj.IsAppDownlodedDevice();
        IsUnderWarranty = obj.IsUnderWarranty();
        IsVerified = obj.IsVerified();
        IsActive = obj.IsActive();
        this.product = obj.getProduct();
        tagName = obj.getTagName();
        modelNo = obj.getModelNo();
        productUniqueID = obj.getProductUniqueID();
        AlternateUniqueKey = obj.getAlternateUniqueKey();
        DownloadedDeviceUniqueKey = obj.getDownloadedDeviceUniqueKey();
        documents = obj.getDocuments();
        productSubCategory = obj.getProductSubCategory();
        consumerServiceRequest = obj.getConsumerServiceRequest();
        brand = obj.getBrand();
        deviceState = obj.getDeviceState();
        productConfig = obj.getProductConfig();
        verificationStateMeta = obj.getVerificationStateMeta();
        IsRequestActive = obj.IsRequestActive();
        purchaseCountry = obj.getPurchaseCountry();
        RAM = obj.getRAM();
        Colour = obj.getColour();

    }

    /**
     * Reads in exactly writeToParcel's order. A new field must be added at the same position in
     * both methods.
     */
    protected ConsumerProduct(Parcel in) {
        this.ConsumerProductID = in.readInt();
        this.ConsumerUnregisteredProductID = in.readInt();
        this.ConsumerServiceRequestID = in.readInt();
        this.ConsumerID = in.readInt();
        this.BrandID = in.readInt();
        this.ProductSubCategoryID = in.readInt();
        this.VerifiedByEngineer = in.readInt();
        this.ServiceLocationAppointmentID = in.readInt();
        this.RepairCount = in.readInt();
        this.ProductPurchaseCost = in.readDouble();
        this.ProductOfflineID = in.readLong();
        this.ProductID = in.readLong();
        this.FinishedGoodID = in.readLong();
        this.IsAppDownlodedDevice = in.readByte() != 0;
        this.IsUnderWarranty = in.readByte() != 0;
        this.IsVerified = in.readByte() != 0;
        this.IsRequestActive = in.readByte() != 0;
        this.WarrantyTill = in.readString();
        this.WarrantyType = in.readString();
        this.WarrantyDescription = in.readString();
        this.DateOfPurchase = in.readString();
        this.DopExists = in.readByte() != 0;
        this.StorageCapacity = in.readString();
        this.ProductName = in.readString();
        this.CatalogueID = in.readInt();
        this.RAM = in.readString();
        this.Colour = in.readString();
        this.Flag = in.readInt();
        this.isRepairAllowed = in.readByte() != 0;
        this.isSerialNoEditable = in.readByte() != 0;
        this.productConfig = in.readParcelable(ProductConfig.class.getClassLoader());
        this.deviceState = in.readParcelable(DeviceState.class.getClassLoader());
        this.verificationStateMeta = in.readParcelable(DeviceVerificationMeta.class.getClassLoader());
        this.IsActive = in.readByte() != 0;
        this.tagName = in.readString();
        this.modelNo = in.readString();
        this.productUniqueID = in.readString();
        this.AlternateUniqueKey = in.readString();
        this.DownloadedDeviceUniqueKey = in.readString();
        this.productSubCategory = in.readParcelable(ProductSubCategory.class.getClassLoader());
        this.brand = in.readParcelable(Brand.class.getClassLoader());
        this.product = in.readParcelable(Product.class.getClassLoader());
        this.consumerServiceRequest = in.readParcelable(ConsumerServiceRequest.class.getClassLoader());
        this.purchaseCountry = in.readString();
        this.documents = in.createTypedArrayList(ConsumerProductDoc.CREATOR);
        this.productDetails = in.createTypedArrayList(ProductDetails.CREATOR);
        this.HeaderText = in.readString();
        this.statusMessage = in.readString();
        this.ShowMessage = in.readByte() != 0;
        this.ShowContact = in.readByte() != 0;
    }

    public boolean IsActive() {
        return IsActive;
    }

    public boolean IsAppDownlodedDevice() {
        return IsAppDownlodedDevice;
    }

    public boolean IsRequestActive() {
        return IsRequestActive;
    }

    public boolean IsUnderWarranty() {
        return IsUnderWarranty;
    }

    public boolean IsVerified() {
        return IsVerified;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public String getAlternateUniqueKey() {
        return AlternateUniqueKey;
    }

    public Brand getBrand() {
        return brand;
    }

    public int getBrandID() {
        return BrandID;
    }

    /**
     * Unlike getBrandID, this also consults the brand object: it passes Optional.orElse the
     * BrandID field, the brand's id (0 when brand is null), and a test for zero.
     */
    public int getBrandId() {
        return Optional.orElse(BrandID, brand != null ? brand.getBrandID() : 0, brandId -> brandId == 0).get();
    }

    public int getCatalogueID() {
        return CatalogueID;
    }

    public String getColour() {
        return Colour;
    }

    public int getConsumerID() {
        return ConsumerID;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public ConsumerServiceRequest getConsumerServiceRequest() {
        return consumerServiceRequest;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public int getConsumerUnregisteredProductID() {
        return ConsumerUnregisteredProductID;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public ArrayList<ConsumerProductDoc> getDocuments() {
        return documents;
    }

    public String getDownloadedDeviceUniqueKey() {
        return DownloadedDeviceUniqueKey;
    }

    /**
     * Uses only the nested product's name, returning an empty string otherwise, unlike the
     * fallback chain in getConsumerProductName.
     */
    public String getEnrollmentProductName() {
        return getProduct() != null && !TextUtils.isEmpty(getProduct().getProductName()) ? getProduct().getProductName() : "";
    }

    public long getFinishedGoodID() {
        return FinishedGoodID;
    }

    public int getFlag() {
        return Flag;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public String getModelNo() {
        return modelNo;
    }

    public Product getProduct() {
        return product;
    }

    public ProductConfig getProductConfig() {
        return productConfig;
    }

    public ArrayList<ProductDetails> getProductDetails() {
        return productDetails;
    }

    public long getProductID() {
        return ProductID;
    }

    public String getProductName() {
        return ProductName;
    }

    public long getProductOfflineID() {
        return ProductOfflineID;
    }

    public double getProductPurchaseCost() {
        return ProductPurchaseCost;
    }

    public ProductSubCategory getProductSubCategory() {
        return productSubCategory;
    }

    public int getProductSubCategoryID() {
        return ProductSubCategoryID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        ProductSubCategoryID = productSubCategoryID;
    }

    public String getProductUniqueID() {
        return productUniqueID;
    }

    public String getPurchaseCountry() {
        return purchaseCountry;
    }

    public String getRAM() {
        return RAM;
    }

    public int getRepairCount() {
        return RepairCount;
    }

    public int getServiceLocationAppointmentID() {
        return ServiceLocationAppointmentID;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getTagName() {
        return tagName;
    }

    public DeviceVerificationMeta getVerificationStateMeta() {
        return verificationStateMeta;
    }

    public int getVerifiedByEngineer() {
        return VerifiedByEngineer;
    }

    public String getWarrantyDescription() {
        return WarrantyDescription;
    }

    public String getWarrantyTill() {
        return WarrantyTill;
    }

    public String getWarrantyType() {
        return WarrantyType;
    }

    /**
     * True when the flag is set or a purchase date is present, whereas isDopExists returns the
     * flag alone.
     */
    public boolean hasDopExists() {
        return DopExists || !TextUtils.isEmpty(DateOfPurchase);
    }

    /**
     * Hashes only ConsumerProductID. Products that are equal under equals share that id (both the
     * same non-zero id, or both 0), so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ConsumerProductID);
    }

    /**
     * Either source can disable adding by IMEI. Neither can re-enable it once the other has
     * disabled it.
     */
    public boolean isAddDeviceByIMEIDisabled() {
        return (productConfig != null && productConfig.isDisableAddDeviceByIMEI()) || (product != null && product.isAddDeviceByIMEIDisabled());
    }

    /**
     * True when productConfig, or the nested product's config, has a non-empty list of allowed
     * request states.
     */
    public boolean isAllowedRequestStatesValid(){
        return (productConfig!=null && Optional.orElse(productConfig.getAllowedRequestStates(),new int[0]).get().length>0)
                || (product!=null && product.getProductConfig()!=null
                && Optional.orElse(product.getProductConfig().getAllowedRequestStates(),new int[0]).get().length>0);
    }

    public boolean isDopExists() {
        return DopExists;
    }

    /**
     * Both this and isExceedValidIMEILength compare against getMaxValidIMEILength: with a maximum
     * of 16, a length of 16 is equal and 17 exceeds.
     */
    public boolean isEqualToMaxValidIMEILength(int length) {
        return length == getMaxValidIMEILength();
    }

    public boolean isExceedValidIMEILength(int length) {


        return length > getMaxValidIMEILength();
    }

    public boolean isInvoiceRequired() {
        return (productConfig != null && productConfig.IsInvoiceRequired()) || (product != null && product.isInvoiceRequired());
    }

    /**
     * With no verification meta, an invoice is required for activation.
     */
    public boolean isInvoiceRequiredForActivation() {
        return getVerificationStateMeta() == null || getVerificationStateMeta().getRequiresInvoiceForActivation();
    }

    public boolean isRepairAllowed() {
        return isRepairAllowed;
    }

    public boolean isRequestStateSelectionAllowed() {
        return (productConfig != null && productConfig.isAllowRequestStateSelection()) || (product != null && product.getProductConfig() != null
                && product.getProductConfig().isAllowRequestStateSelection());
    }

    public boolean isSerialNoEditable() {
        return isSerialNoEditable;
    }

    public boolean isShowContact() {
        return ShowContact;
    }

    public boolean isShowInstallAndDemo() {
        return deviceState == null || (deviceState.getDeviceStateMeta() == null || deviceState.getDeviceStateMeta().getShowInstallAndDemo() == 1);
    }

    public boolean isShowMessage() {
        return ShowMessage;
    }

    /**
     * The model number is shown unless productConfig exists and hides it. Even then, product's own
     * flag can still show it. Example: config hides it and product is null, so the result is
     * false.
     */
    public boolean isShowModelNumber() {
        return (productConfig == null || !productConfig.isHideModelNumber()) || (product != null && product.isShowModelNumber());
    }

    public boolean isShowRepair() {
        return deviceState == null || (deviceState.getDeviceStateMeta() == null || deviceState.getDeviceStateMeta().getShowRepair() == 1);
    }

    public boolean isShowService() {
        return deviceState == null || (deviceState.getDeviceStateMeta() == null || deviceState.getDeviceStateMeta().getShowServicing() == 1);
    }

    public boolean isUniqueIDRequiredForRepair() {
        return (productConfig != null && productConfig.IsUniqueIdMandatory()) || (product != null && product.isUniqueIDMandatory());
    }

    /**
     * Only the trimmed length counts: "ABCDE" fails and "ABCDEF" passes. Null fails.
     */
    public boolean isValidSerial(String imeiOrSerial) {
        return imeiOrSerial != null && imeiOrSerial.trim().length() > 5;
    }

    public void setAlternateUniqueKey(String alternateUniqueKey) {
        AlternateUniqueKey = alternateUniqueKey;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public void setCatalogueID(int catalogueID) {
        CatalogueID = catalogueID;
    }

    public void setColour(String colour) {
        Colour = colour;
    }

    public void setConsumerID(int consumerID) {
        ConsumerID = consumerID;
    }

    /**
     * Changing this id changes equals and hashCode, so do not change it while the product sits in
     * a HashSet or is used as a HashMap key.
     */
    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public void setConsumerServiceRequest(ConsumerServiceRequest consumerServiceRequest) {
        this.consumerServiceRequest = consumerServiceRequest;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    /**
     * This id decides equality only while ConsumerProductID is 0, so the same hash-collection
     * caution applies.
     */
    public void setConsumerUnregisteredProductID(int consumerUnregisteredProductID) {
        ConsumerUnregisteredProductID = consumerUnregisteredProductID;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public void setDocuments(ArrayList<ConsumerProductDoc> documents) {
        this.documents = documents;
    }

    public void setDopExists(boolean dopExists) {
        DopExists = dopExists;
    }

    public void setDownloadedDeviceUniqueKey(String downloadedDeviceUniqueKey) {
        DownloadedDeviceUniqueKey = downloadedDeviceUniqueKey;
    }

    public void setFinishedGoodID(long finishedGoodID) {
        FinishedGoodID = finishedGoodID;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public void setIsAppDownlodedDevice(boolean isAppDownlodedDevice) {
        IsAppDownlodedDevice = isAppDownlodedDevice;
    }

    public void setIsRequestActive(boolean IsRequestActive) {
        this.IsRequestActive = IsRequestActive;
    }

    public void setIsUnderWarranty(boolean isUnderWarranty) {
        IsUnderWarranty = isUnderWarranty;
    }

    public void setIsVerified(boolean isVerified) {
        IsVerified = isVerified;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProductConfig(ProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    public void setProductDetails(ArrayList<ProductDetails> productDetails) {
        this.productDetails = productDetails;
    }

    public void setProductID(long productID) {
        ProductID = productID;
    }

    /**
     * A non-null name here stops getConsumerProductName from using its fallbacks.
     */
    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductOfflineID(long productOfflineID) {
        ProductOfflineID = productOfflineID;
    }

    public void setProductPurchaseCost(double productPurchaseCost) {
        ProductPurchaseCost = productPurchaseCost;
    }

    public void setProductSubCategory(ProductSubCategory productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public void setProductUniqueID(String productUniqueID) {
        this.productUniqueID = productUniqueID;
    }

    public void setPurchaseCountry(String purchaseCountry) {
        this.purchaseCountry = purchaseCountry;
    }

    public void setRAM(String RAM) {
        this.RAM = RAM;
    }

    public void setRepairAllowed(boolean repairAllowed) {
        isRepairAllowed = repairAllowed;
    }

    public void setRepairCount(int repairCount) {
        RepairCount = repairCount;
    }

    public void setSerialNoEditable(boolean serialNoEditable) {
        isSerialNoEditable = serialNoEditable;
    }

    public void setServiceLocationAppointmentID(int serviceLocationAppointmentID) {
        ServiceLocationAppointmentID = serviceLocationAppointmentID;
    }

    public void setShowContact(boolean showContact) {
        ShowContact = showContact;
    }

    public void setShowMessage(boolean showMessage) {
        ShowMessage = showMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setStorageCapacity(String storageCapacity) {
        StorageCapacity = storageCapacity;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setVerificationStateMeta(DeviceVerificationMeta verificationStateMeta) {
        this.verificationStateMeta = verificationStateMeta;
    }

    public void setVerifiedByEngineer(int verifiedByEngineer) {
        VerifiedByEngineer = verifiedByEngineer;
    }

    public void setWarrantyDescription(String warrantyDescription) {
        WarrantyDescription = warrantyDescription;
    }

    public void setWarrantyTill(String warrantyTill) {
        WarrantyTill = warrantyTill;
    }

    public void setWarrantyType(String warrantyType) {
        WarrantyType = warrantyType;
    }

    @Override
    public int type(ViewTypeResolver resolver) {
        return resolver.typeOfProduct(this);
    }
}
