/*
 * Carries the display settings for one status of a tracked request: text strings, a header, an
 * optional list of detail lines, a group id and many boolean switches that say which parts of the
 * screen to show or which actions to offer. Gson fills it from JSON, using the SerializedName keys
 * where present and otherwise the field names under its default naming. It is also Parcelable:
 * writeToParcel and the protected Parcel constructor must process the same fields in the same
 * order, and CREATOR calls that constructor. Getters and setters only read and store fields, with
 * no checks.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DisplayInfo implements Parcelable {

    private String Status;
    private String DisplayText;
    private String AlternateDisplayText;
    /**
     * Null until set; Gson leaves it null when the key is absent, and the parcel keeps null as
     * null because writeStringList writes a length of -1 for a null list, which
     * createStringArrayList turns back into null.
     */
    private ArrayList<String> DisplayTextDetails = null;
    private String HeaderText;
    private String HeaderImageUrl;
    private boolean ShowMap;
    private boolean ShowServiceCentreDetail;
    private boolean ShowEngineerDetail;
    private boolean ShowDropOffCenterDetail;
    private boolean ShowInvoice;
    private boolean ShowEstimation;
    private boolean ShowPay;
    private boolean ShowRating;
    /**
     * The field itself is named isCancelable, so under Gson's default naming the JSON key is
     * isCancelable; its getter is isCancelable() and its setter setCancelable.
     */
    private boolean isCancelable;
    private boolean isReschedulable;
    private boolean Hidden;
    private boolean EmailInvoice;
    private int GroupId;
    /**
     * The initializer equals the Java default; Gson builds this class through its no-argument
     * constructor, so the value stays false when the key is missing.
     */
    private boolean RaiseRequest = false;
    private boolean IsNormalRequest = false;
    private boolean ShowJobSheet;
    private boolean ShowDocument;
    private boolean AllowEditDoc;
    private boolean ShowLogisiticsStatus;
    private boolean Instruction;
    private boolean ShowLogisticsInstruction;

    private boolean ShowBER;

    private boolean ShowAccessoriesOption;

    private boolean ShowAmountBreakdown;

    private boolean ShowReachedCenter;

    private boolean ShowSchedulePickup;
    private boolean ActiveOnCompletion;

    private boolean UpdateCourierDetails;

    private boolean RaiseRequestAgain;

    /**
     * Gson reads and writes this flag under the JSON key HasAdjudication, not under the field
     * name.
     */
    @SerializedName("HasAdjudication")
    private boolean isDecisionMatrixEnable;

    /**
     * Mapped to the JSON key ButtonText.
     */
    @SerializedName("ButtonText")
    private String decisionMatrixButtonText;

    /**
     * Mapped to the capitalized JSON key DisplayRemark, which differs from the field's lower-case
     * spelling.
     */
    @SerializedName("DisplayRemark")
    private String displayRemark;

    /**
     * Likewise mapped to the capitalized key ShowBottomSheet.
     */
    @SerializedName("ShowBottomSheet")
    private boolean showBottomSheet;


    /**
     * Mapped to the JSON key ChoosReplacementOption, spelled exactly as the annotation gives it.
     */
    @SerializedName("ChoosReplacementOption")
    private boolean choosReplacementOption;


    /**
     * Used by Gson and by callers that fill the object through setters; every flag starts false,
     * GroupId 0 and every string and the list null.
     */
    public DisplayInfo() {
    }


    /**
     * Protected, so a subclass can call it from its own Parcel constructor; its reads follow
     * exactly the order writeToParcel writes.
     */
    protected DisplayInfo(Parcel in) {
        // Five strings come first, then the boolean flags as single bytes where any nonzero value
        // means true.
        Status = in.readString();
        DisplayText = in.readString();
        AlternateDisplayText = in.readString();
        HeaderText = in.readString();
        HeaderImageUrl = in.readString();
        ShowMap = in.readByte() != 0;
        ShowServiceCentreDetail = in.readByte() != 0;
        ShowEngineerDetail = in.readByte() != 0;
        ShowDropOffCenterDetail = in.readByte() != 0;
        ShowInvoice = in.readByte() != 0;
        ShowEstimation = in.readByte() != 0;
        ShowPay = in.readByte() != 0;
        ShowRating = in.readByte() != 0;
        isCancelable = in.readByte() != 0;
        isReschedulable = in.readByte() != 0;
        // The list sits between isReschedulable and Hidden in the stream rather than in
        // declaration order, matching its place in writeToParcel; moving either side alone shifts
        // every later value.
        DisplayTextDetails = in.createStringArrayList();
        Hidden = in.readByte() != 0;
        EmailInvoice = in.readByte() != 0;
        // The only int in the stream; reading it with any other call would shift all later reads.
        GroupId = in.readInt();
        ShowJobSheet = in.readByte() != 0;
        ShowDocument = in.readByte() != 0;
        AllowEditDoc = in.readByte() != 0;
        ShowLogisiticsStatus = in.readByte() != 0;
        Instruction = in.readByte() != 0;
        ShowLogisticsInstruction = in.readByte() != 0;
        RaiseRequest = in.readByte() != 0;
        IsNormalRequest = in.readByte() != 0;

        ShowBER = in.readByte() != 0;
        ShowAccessoriesOption = in.readByte() != 0;
        ShowAmountBreakdown = in.readByte() != 0;
        ShowReachedCenter = in.readByte() != 0;
        ShowSchedulePickup = in.readByte() != 0;

        ActiveOnCompletion = in.readByte() != 0;
        UpdateCourierDetails = in.readByte() != 0;
        RaiseRequestAgain = in.readByte() != 0;
        isDecisionMatrixEnable  = in.readByte() != 0;
        // decisionMatrixButtonText and displayRemark are the only strings after the opening block
        // of five.
        decisionMatrixButtonText = in.readString();
        displayRemark = in.readString();
        showBottomSheet = in.readByte() != 0;
        // The last value in the stream; a new field has to be written after choosReplacementOption
        // in writeToParcel and read after this line, or it misaligns.
        choosReplacementOption=in.readByte() != 0;
    }
    /**
     * Zero means no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes the fields in the fixed order the Parcel constructor expects; for
     * example, with ShowMap true and ShowServiceCentreDetail false the sixth and seventh values
     * are bytes 1 and 0, read back as true and false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Status);
        dest.writeString(DisplayText);
        dest.writeString(AlternateDisplayText);
        dest.writeString(HeaderText);
        dest.writeString(HeaderImageUrl);
        dest.writeByte((byte) (ShowMap ? 1 : 0));
        dest.writeByte((byte) (ShowServiceCentreDetail ? 1 : 0));
        dest.writeByte((byte) (ShowEngineerDetail ? 1 : 0));
        dest.writeByte((byte) (ShowDropOffCenterDetail ? 1 : 0));
        dest.writeByte((byte) (ShowInvoice ? 1 : 0));
        dest.writeByte((byte) (ShowEstimation ? 1 : 0));
        dest.writeByte((byte) (ShowPay ? 1 : 0));
        dest.writeByte((byte) (ShowRating ? 1 : 0));
        dest.writeByte((byte) (isCancelable ? 1 : 0));
        dest.writeByte((byte) (isReschedulable ? 1 : 0));
        // Writes the list length and then each string, or -1 alone for a null list.
        dest.writeStringList(DisplayTextDetails);
        dest.writeByte((byte) (Hidden ? 1 : 0));
        dest.writeByte((byte) (EmailInvoice ? 1 : 0));
        dest.writeInt(GroupId);
        dest.writeByte((byte) (ShowJobSheet ? 1 : 0));
        dest.writeByte((byte) (ShowDocument ? 1 : 0));
        dest.writeByte((byte) (AllowEditDoc ? 1 : 0));
        dest.writeByte((byte) (ShowLogisiticsStatus ? 1 : 0));
        dest.writeByte((byte) (Instruction ? 1 : 0));
        dest.writeByte((byte) (ShowLogisticsInstruction ? 1 : 0));
        dest.writeByte((byte) (RaiseRequest ? 1 : 0));
        dest.writeByte((byte) (IsNormalRequest ? 1 : 0));
        dest.writeByte((byte) (ShowBER ? 1 : 0));
        dest.writeByte((byte) (ShowAccessoriesOption ? 1 : 0));
        dest.writeByte((byte) (ShowAmountBreakdown ? 1 : 0));
        dest.writeByte((byte) (ShowReachedCenter ? 1 : 0));
        dest.writeByte((byte) (ShowSchedulePickup ? 1 : 0));
        dest.writeByte((byte) (ActiveOnCompletion ? 1 : 0));
        dest.writeByte((byte) (UpdateCourierDetails ? 1 : 0));
        dest.writeByte((byte) (RaiseRequestAgain ? 1 : 0));
        dest.writeByte((byte) (isDecisionMatrixEnable ? 1 : 0));
        dest.writeString(decisionMatrixButtonText);
        dest.writeString(displayRemark);
        dest.writeByte((byte) (showBottomSheet ? 1 : 0));
        dest.writeByte((byte) (choosReplacementOption ? 1 : 0));
    }

    /**
     * The platform's entry point for unparceling; createFromParcel delegates to the protected
     * constructor and newArray only allocates null slots.
     */
    public static final Creator<DisplayInfo> CREATOR = new Creator<DisplayInfo>() {
        @Override
        public DisplayInfo createFromParcel(Parcel in) {
            return new DisplayInfo(in);
        }

        @Override
        public DisplayInfo[] newArray(int size) {
            return new DisplayInfo[size];
        }
    };



    public boolean isActiveOnCompletion() {
        return ActiveOnCompletion;
    }

    public boolean isAllowEditDoc() {
        return AllowEditDoc;
    }

    public String getAlternateDisplayText() {
        return AlternateDisplayText;
    }

    public String getDecisionMatrixButtonText() {
        return decisionMatrixButtonText;
    }

    public String getDisplayRemark() {
        return displayRemark;
    }

    public String getDisplayText() {
        return DisplayText;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object; may be null.
     */
    public ArrayList<String> getDisplayTextDetails() {
        return DisplayTextDetails;
    }

    public int getGroupId() {
        return GroupId;
    }

    public String getHeaderImageUrl() {
        return HeaderImageUrl;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public String getStatus() {
        return Status;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public boolean isChoosReplacementOption() {
        return choosReplacementOption;
    }

    /**
     * Reads the flag Gson fills from the JSON key HasAdjudication.
     */
    public boolean isDecisionMatrixEnable() {
        return isDecisionMatrixEnable;
    }

    public boolean isEmailInvoice() {
        return EmailInvoice;
    }

    public boolean isHidden() {
        return Hidden;
    }

    public boolean isInstruction() {
        return Instruction;
    }

    /**
     * The doubled "is" comes from the field name IsNormalRequest.
     */
    public boolean isIsNormalRequest() {
        return IsNormalRequest;
    }

    public boolean isRaiseRequest() {
        return RaiseRequest;
    }

    public boolean isRaiseRequestAgain() {
        return RaiseRequestAgain;
    }

    public boolean isReschedulable() {
        return isReschedulable;
    }

    public boolean isShowAccessoriesOption() {
        return ShowAccessoriesOption;
    }

    public boolean isShowAmountBreakdown() {
        return ShowAmountBreakdown;
    }

    public boolean isShowBER() {
        return ShowBER;
    }

    public boolean isShowBottomSheet() {
        return showBottomSheet;
    }

    public boolean isShowDocument() {
        return ShowDocument;
    }

    public boolean isShowDropOffCenterDetail() {
        return ShowDropOffCenterDetail;
    }

    public boolean isShowEngineerDetail() {
        return ShowEngineerDetail;
    }

    public boolean isShowEstimation() {
        return ShowEstimation;
    }

    public boolean isShowInvoice() {
        return ShowInvoice;
    }

    public boolean isShowJobSheet() {
        return ShowJobSheet;
    }

    public boolean isShowLogisiticsStatus() {
        return ShowLogisiticsStatus;
    }

    public boolean isShowLogisticsInstruction() {
        return ShowLogisticsInstruction;
    }

    public boolean isShowMap() {
        return ShowMap;
    }

    public boolean isShowPay() {
        return ShowPay;
    }

    public boolean isShowRating() {
        return ShowRating;
    }

    public boolean isShowReachedCenter() {
        return ShowReachedCenter;
    }

    public boolean isShowSchedulePickup() {
        return ShowSchedulePickup;
    }

    public boolean isShowServiceCentreDetail() {
        return ShowServiceCentreDetail;
    }

    public boolean isUpdateCourierDetails() {
        return UpdateCourierDetails;
    }

    public void setActiveOnCompletion(boolean activeOnCompletion) {
        ActiveOnCompletion = activeOnCompletion;
    }

    public void setAllowEditDoc(boolean allowEditDoc) {
        AllowEditDoc = allowEditDoc;
    }

    public void setAlternateDisplayText(String alternateDisplayText) {
        AlternateDisplayText = alternateDisplayText;
    }

    /**
     * Sets the isCancelable field; only the setter name drops the "is" prefix.
     */
    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public void setChoosReplacementOption(boolean choosReplacementOption) {
        this.choosReplacementOption = choosReplacementOption;
    }

    public void setDecisionMatrixButtonText(String decisionMatrixButtonText) {
        this.decisionMatrixButtonText = decisionMatrixButtonText;
    }

    /**
     * Sets the flag that maps to the JSON key HasAdjudication.
     */
    public void setDecisionMatrixEnable(boolean decisionMatrixEnable) {
        isDecisionMatrixEnable = decisionMatrixEnable;
    }

    public void setDisplayRemark(String displayRemark) {
        this.displayRemark = displayRemark;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    /**
     * Stores the given reference, not a copy, so later changes to the caller's list are seen here
     * and in any parcel written afterwards.
     */
    public void setDisplayTextDetails(ArrayList<String> displayTextDetails) {
        DisplayTextDetails = displayTextDetails;
    }

    public void setEmailInvoice(boolean emailInvoice) {
        EmailInvoice = emailInvoice;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        HeaderImageUrl = headerImageUrl;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    public void setHidden(boolean hidden) {
        Hidden = hidden;
    }

    public void setInstruction(boolean instruction) {
        Instruction = instruction;
    }

    public void setIsNormalRequest(boolean isNormalRequest) {
        IsNormalRequest = isNormalRequest;
    }

    public void setRaiseRequest(boolean raiseRequest) {
        RaiseRequest = raiseRequest;
    }

    public void setRaiseRequestAgain(boolean raiseRequestAgain) {
        RaiseRequestAgain = raiseRequestAgain;
    }

    public void setReschedulable(boolean reschedulable) {
        isReschedulable = reschedulable;
    }

    public void setShowAccessoriesOption(boolean showAccessoriesOption) {
        ShowAccessoriesOption = showAccessoriesOption;
    }

    public void setShowAmountBreakdown(boolean showAmountBreakdown) {
        ShowAmountBreakdown = showAmountBreakdown;
    }

    public void setShowBER(boolean showBER) {
        ShowBER = showBER;
    }

    public void setShowBottomSheet(boolean showBottomSheet) {
        this.showBottomSheet = showBottomSheet;
    }

    public void setShowDocument(boolean showDocument) {
        ShowDocument = showDocument;
    }

    public void setShowDropOffCenterDetail(boolean showDropOffCenterDetail) {
        ShowDropOffCenterDetail = showDropOffCenterDetail;
    }

    public void setShowEngineerDetail(boolean showEngineerDetail) {
        ShowEngineerDetail = showEngineerDetail;
    }

    public void setShowEstimation(boolean showEstimation) {
        ShowEstimation = showEstimation;
    }

    public void setShowInvoice(boolean showInvoice) {
        ShowInvoice = showInvoice;
    }

    public void setShowJobSheet(boolean showJobSheet) {
        ShowJobSheet = showJobSheet;
    }

    public void setShowLogisiticsStatus(boolean showLogisiticsStatus) {
        ShowLogisiticsStatus = showLogisiticsStatus;
    }

    public void setShowLogisticsInstruction(boolean showLogisticsInstruction) {
        ShowLogisticsInstruction = showLogisticsInstruction;
    }

    public void setShowMap(boolean showMap) {
        ShowMap = showMap;
    }

    public void setShowPay(boolean showPay) {
        ShowPay = showPay;
    }

    public void setShowRating(boolean showRating) {
        ShowRating = showRating;
    }

    public void setShowReachedCenter(boolean showReachedCenter) {
        ShowReachedCenter = showReachedCenter;
    }

    public void setShowSchedulePickup(boolean showSchedulePickup) {
        ShowSchedulePickup = showSchedulePickup;
    }

    public void setShowServiceCentreDetail(boolean showServiceCentreDetail) {
        ShowServiceCentreDetail = showServiceCentreDetail;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUpdateCourierDetails(boolean updateCourierDetails) {
        UpdateCourierDetails = updateCourierDetails;
    }
}
