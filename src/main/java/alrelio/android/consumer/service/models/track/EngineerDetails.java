package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EngineerDetails implements Parcelable {
    /**
     * Rebuilds instances from a Parcel; the platform finds it by the public static name CREATOR.
     */
    public static final Creator<EngineerDetails> CREATOR = new Creator<EngineerDetails>() {
        @Override
        public EngineerDetails createFromParcel(Parcel in) {
            return new EngineerDetails(in);
        }

        @Override
        public EngineerDetails[] newArray(int size) {
            return new EngineerDetails[size];
        }
    };
    /**
     * Each SerializedName gives the exact JSON key, so renaming a Java field leaves the mapping
     * intact, while changing the annotation text changes which key is read.
     */
    @SerializedName("ServiceLocationEngineerID")
    private int serviceLocationEngineerID;
    @SerializedName("PartnerID")
    private int partnerID;
    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;
    @SerializedName("Name")
    private String name;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("Imeino")
    private String imeino;
    @SerializedName("OtherContactNo")
    private String otherContactNo;
    @SerializedName("EmailID")
    private String emailID;
    @SerializedName("Address")
    private String address;
    /**
     * Stored as an int, while pincode below is a String. Both are parcelled independently, so a
     * change to one does not touch the other.
     */
    @SerializedName("Zipcode")
    private int zipcode;
    @SerializedName("PinCode")
    private String pincode;
    @SerializedName("ProfileImage")
    private String profileImage;
    @SerializedName("IsPresentToday")
    private boolean isPresentToday;
    @SerializedName("WorkingFrom")
    private String workingFrom;
    @SerializedName("WorkingTo")
    private String workingTo;
    @SerializedName("MaxProductivityPerDay")
    private int maxProductivityPerDay;
    @SerializedName("ProductivityPerDay")
    private int productivityPerDay;
    @SerializedName("AssignedJobCount")
    private int assignedJobCount;
    @SerializedName("DeviceToken")
    private String deviceToken;
    @SerializedName("DeviceType")
    private String deviceType;
    @SerializedName("IsLogout")
    private boolean isLogout;
    /**
     * policeVerified, alrelioPartnered and courtVerified default to false when never set, and are
     * parcelled in that order after isLogout.
     */
    @SerializedName("PoliceVerified")
    private boolean policeVerified;
    @SerializedName("AlrelioPartnered")
    private boolean alrelioPartnered;
    @SerializedName("CourtVerified")
    private boolean courtVerified;

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here has a matching read in the private constructor at the same position, so
        // adding a field means adding it to both places at the same position.
        dest.writeInt(serviceLocationEngineerID);
        dest.writeInt(partnerID);
        dest.writeInt(partnerServiceLocationID);
        dest.writeString(name);
        dest.writeString(mobileNo);
        dest.writeString(imeino);
        dest.writeString(otherContactNo);
        dest.writeString(emailID);
        dest.writeString(address);
        dest.writeInt(zipcode);
        dest.writeString(pincode);
        dest.writeString(profileImage);
        // Each boolean flag goes out as a single byte, 1 for true and 0 for false, and is read
        // back with != 0.
        dest.writeByte((byte) (isPresentToday ? 1 : 0));
        dest.writeString(workingFrom);
        dest.writeString(workingTo);
        dest.writeInt(maxProductivityPerDay);
        dest.writeInt(productivityPerDay);
        dest.writeInt(assignedJobCount);
        dest.writeString(deviceToken);
        dest.writeString(deviceType);
        // The four trailing flags are written back to back as bytes. Reordering them here without
        // changing the constructor would, for example, turn a police-verified engineer into a
        // court-verified one.
        dest.writeByte((byte) (isLogout ? 1 : 0));
        dest.writeByte((byte) (policeVerified ? 1 : 0));
        dest.writeByte((byte) (alrelioPartnered ? 1 : 0));
        dest.writeByte((byte) (courtVerified ? 1 : 0));
    }

    /**
     * Private, so other code reaches it only through CREATOR; it reads the stream in the write
     * order.
     */
    private EngineerDetails(Parcel in) {
        serviceLocationEngineerID = in.readInt();
        partnerID = in.readInt();
        partnerServiceLocationID = in.readInt();
        name = in.readString();
        mobileNo = in.readString();
        imeino = in.readString();
        otherContactNo = in.readString();
        emailID = in.readString();
        address = in.readString();
        // Read as an int between two string reads. Reading it as a string would misalign every
        // later field.
        zipcode = in.readInt();
        pincode = in.readString();
        profileImage = in.readString();
        isPresentToday = in.readByte() != 0;
        workingFrom = in.readString();
        workingTo = in.readString();
        maxProductivityPerDay = in.readInt();
        productivityPerDay = in.readInt();
        // maxProductivityPerDay, productivityPerDay and assignedJobCount are three consecutive
        // ints, so a reordering among them would swap values with no error.
        assignedJobCount = in.readInt();
        deviceToken = in.readString();
        deviceType = in.readString();
        isLogout = in.readByte() != 0;
        policeVerified = in.readByte() != 0;
        alrelioPartnered = in.readByte() != 0;
        courtVerified = in.readByte() != 0;
    }

    /**
     * Accessors return fields as stored, including null for any string that was never set.
     */
    public String getAddress() {
        return address;
    }

    public int getAssignedJobCount() {
        return assignedJobCount;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getImeino() {
        return imeino;
    }

    public int getMaxProductivityPerDay() {
        return maxProductivityPerDay;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public String getOtherContactNo() {
        return otherContactNo;
    }

    public int getPartnerID() {
        return partnerID;
    }

    public int getPartnerServiceLocationID() {
        return partnerServiceLocationID;
    }

    public String getPincode() {
        return pincode;
    }

    public int getProductivityPerDay() {
        return productivityPerDay;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getServiceLocationEngineerID() {
        return serviceLocationEngineerID;
    }

    public String getWorkingFrom() {
        return workingFrom;
    }

    public String getWorkingTo() {
        return workingTo;
    }

    public int getZipcode() {
        return zipcode;
    }

    public boolean isCourtVerified() {
        return courtVerified;
    }

    /**
     * The getter shares the field's name, while the setter below is setLogout, which drops the is
     * prefix.
     */
    public boolean isLogout() {
        return isLogout;
    }

    public boolean isPoliceVerified() {
        return policeVerified;
    }

    public boolean isPresentToday() {
        return isPresentToday;
    }

    public boolean isAlrelioPartnered() {
        return alrelioPartnered;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssignedJobCount(int assignedJobCount) {
        this.assignedJobCount = assignedJobCount;
    }

    public void setCourtVerified(boolean courtVerified) {
        this.courtVerified = courtVerified;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setImeino(String imeino) {
        this.imeino = imeino;
    }

    /**
     * Writes to isLogout; the parameter name differs from the field, so no this qualifier is
     * needed.
     */
    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public void setMaxProductivityPerDay(int maxProductivityPerDay) {
        this.maxProductivityPerDay = maxProductivityPerDay;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherContactNo(String otherContactNo) {
        this.otherContactNo = otherContactNo;
    }

    public void setPartnerID(int partnerID) {
        this.partnerID = partnerID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        this.partnerServiceLocationID = partnerServiceLocationID;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPoliceVerified(boolean policeVerified) {
        this.policeVerified = policeVerified;
    }

    /**
     * Likewise sets isPresentToday from a parameter without the is prefix.
     */
    public void setPresentToday(boolean presentToday) {
        isPresentToday = presentToday;
    }

    public void setProductivityPerDay(int productivityPerDay) {
        this.productivityPerDay = productivityPerDay;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setServiceLocationEngineerID(int serviceLocationEngineerID) {
        this.serviceLocationEngineerID = serviceLocationEngineerID;
    }

    public void setAlrelioPartnered(boolean alrelioPartnered) {
        this.alrelioPartnered = alrelioPartnered;
    }

    public void setWorkingFrom(String workingFrom) {
        this.workingFrom = workingFrom;
    }

    public void setWorkingTo(String workingTo) {
        this.workingTo = workingTo;
    }

    public void setZipcode(int zipcode) {
        this.zipcode = zipcode;
    }
}
