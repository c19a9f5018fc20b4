/*
 * Holds a payment request record that is read from and written to JSON with Gson, with
 * SerializedName mapping each wire key to a field, and that passes between Android components as a
 * Parcelable. The fields are plain data with getters and setters and no validation. amount is kept
 * as text, while the ids, the cash figure and paymentStatus are ints. writeToParcel and the Parcel
 * constructor must visit the parcelled fields in the same sequence with matching types, and
 * CREATOR is how the platform rebuilds an instance from a parcel.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConsumerPayableAmount implements Parcelable {

  /**
   * Mapped from the JSON key ConsumerServiceRequestID; because it is a primitive int, it reads 0
   * when the key is missing.
   */
  @SerializedName("ConsumerServiceRequestID")
  private int consumerServiceRequestID;
  @SerializedName("CouponCode")
  private String couponCode;
  @SerializedName("action")
  private String action;
  @SerializedName("payment_id")
  private String paymentId;
  @SerializedName("id")
  private String id;
  @SerializedName("phone")
  private String phone;
  @SerializedName("email")
  private String email;
  @SerializedName("buyer_name")
  private String buyerName;
  /**
   * The amount is held as text exactly as received; nothing in this class parses, rounds or checks
   * it.
   */
  @SerializedName("amount")
  private String amount;
  @SerializedName("purpose")
  private String purpose;
  @SerializedName("status")
  private String status;
  /**
   * Like the other booleans here, this is false when the key is absent from the JSON.
   */
  @SerializedName("send_sms")
  private boolean sendSms;
  @SerializedName("send_email")
  private boolean sendEmail;
  @SerializedName("longurl")
  private String longurl;
  @SerializedName("ConsumerID")
  private int consumerId;
  @SerializedName("redirect_url")
  private String redirectUrl;
  @SerializedName("webhook")
  private String webhook;
  @SerializedName("created_at")
  private String createdAt;
  @SerializedName("modified_at")
  private String modifiedAt;
  @SerializedName("allow_repeated_payments")
  private boolean allowRepeatedPayments;
  @SerializedName("alrelioCash")
  private int alrelioCash;
  /**
   * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for
   * numbers, or a map or list for nested JSON; callers must check the runtime type before casting.
   */
  @SerializedName("email_status")
  private Object emailStatus;
  @SerializedName("sms_status")
  private Object smsStatus;
  @SerializedName("shorturl")
  private Object shorturl;
  @SerializedName("apiKey")
  private String apiKey;
  /**
   * This is a numeric code, unlike the text status field above; both are kept as received.
   */
  @SerializedName("paymentStatus")
  private int paymentStatus;
  @SerializedName("paymentUrl")
  private String paymentUrl;
  @SerializedName("CountryID")
  private int countryID;
  @SerializedName("CurrencyID")
  private int currencyID;
  @SerializedName("currency")
  private String currency;
  /**
   * Nested object that Gson builds from the stripe key; in a parcel it travels as a nested
   * Parcelable at the very end.
   */
  @SerializedName("stripe")
  private Stripe stripe;
  @SerializedName("CurrencyCode")
  private String currencyCode;
  @SerializedName("OrderID")
  private String orderID;
  /**
   * Has no SerializedName, so under Gson's default naming it is matched to the JSON key gateway by
   * its field name; renaming the field changes the key it reads and writes.
   */
  private String gateway;

  /**
   * Gson calls this no-argument constructor, so any field absent from the JSON keeps its Java
   * default of 0, false or null.
   */
  public ConsumerPayableAmount() {
  }

  public int getConsumerServiceRequestID() {
    return consumerServiceRequestID;
  }

  public void setConsumerServiceRequestID(int consumerServiceRequestID) {
    this.consumerServiceRequestID = consumerServiceRequestID;
  }

  public String getCouponCode() {
    return couponCode;
  }

  public void setCouponCode(String couponCode) {
    this.couponCode = couponCode;
  }

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public String getPaymentId() {
    return paymentId;
  }

  public void setPaymentId(String paymentId) {
    this.paymentId = paymentId;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getBuyerName() {
    return buyerName;
  }

  public void setBuyerName(String buyerName) {
    this.buyerName = buyerName;
  }

  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public String getPurpose() {
    return purpose;
  }

  public void setPurpose(String purpose) {
    this.purpose = purpose;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public boolean isSendSms() {
    return sendSms;
  }

  public void setSendSms(boolean sendSms) {
    this.sendSms = sendSms;
  }

  public boolean isSendEmail() {
    return sendEmail;
  }

  public void setSendEmail(boolean sendEmail) {
    this.sendEmail = sendEmail;
  }

  public String getLongurl() {
    return longurl;
  }

  public void setLongurl(String longurl) {
    this.longurl = longurl;
  }

  public int getConsumerId() {
    return consumerId;
  }

  public void setConsumerId(int consumerId) {
    this.consumerId = consumerId;
  }

  public String getRedirectUrl() {
    return redirectUrl;
  }

  public void setRedirectUrl(String redirectUrl) {
    this.redirectUrl = redirectUrl;
  }

  public String getWebhook() {
    return webhook;
  }

  public void setWebhook(String webhook) {
    this.webhook = webhook;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public String getModifiedAt() {
    return modifiedAt;
  }

  public void setModifiedAt(String modifiedAt) {
    this.modifiedAt = modifiedAt;
  }

  public boolean isAllowRepeatedPayments() {
    return allowRepeatedPayments;
  }

  public void setAllowRepeatedPayments(boolean allowRepeatedPayments) {
    this.allowRepeatedPayments = allowRepeatedPayments;
  }

  public int getAlrelioCash() {
    return alrelioCash;
  }

  public void setAlrelioCash(int alrelioCash) {
    this.alrelioCash = alrelioCash;
  }

  public Object getEmailStatus() {
    return emailStatus;
  }

  public void setEmailStatus(Object emailStatus) {
    this.emailStatus = emailStatus;
  }

  public Object getSmsStatus() {
    return smsStatus;
  }

  public void setSmsStatus(Object smsStatus) {
    this.smsStatus = smsStatus;
  }

  public Object getShorturl() {
    return shorturl;
  }

  public void setShorturl(Object shorturl) {
    this.shorturl = shorturl;
  }

  public String getApiKey() {
    return apiKey;
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public int getPaymentStatus() {
    return paymentStatus;
  }

  public void setPaymentStatus(int paymentStatus) {
    this.paymentStatus = paymentStatus;
  }

  public String getPaymentUrl() {
    return paymentUrl;
  }

  public void setPaymentUrl(String paymentUrl) {
    this.paymentUrl = paymentUrl;
  }

  public int getCountryID() {
    return countryID;
  }

  public void setCountryID(int countryID) {
    this.countryID = countryID;
  }

  public int getCurrencyID() {
    return currencyID;
  }

  public void setCurrencyID(int currencyID) {
    this.currencyID = currencyID;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public Stripe getStripe() {
    return stripe;
  }

  public void setStripe(Stripe stripe) {
    this.stripe = stripe;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  public String getOrderID() {
    return orderID;
  }


  public void setOrderID(String orderID) {
    this.orderID = orderID;
  }

  public String getGateway() {
    return gateway;
  }

  public void setGateway(String newGateway) {
    gateway = newGateway;
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes fields in a fixed sequence that the Parcel constructor reads back one for one. The
   * sequence is not the declaration order: gateway, orderID and currency come after currencyCode.
   * A new field must therefore go in the same spot in both methods, or every later value would be
   * read into the wrong field.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.consumerServiceRequestID);
    dest.writeString(this.couponCode);
    dest.writeString(this.action);
    dest.writeString(this.paymentId);
    dest.writeString(this.id);
    dest.writeString(this.phone);
    dest.writeString(this.email);
    dest.writeString(this.buyerName);
    dest.writeString(this.amount);
    dest.writeString(this.purpose);
    dest.writeString(this.status);
    // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero byte
    // as true.
    dest.writeByte((byte) (this.sendSms ? 1 : 0));
    dest.writeByte((byte) (this.sendEmail ? 1 : 0));
    dest.writeString(this.longurl);
    dest.writeInt(this.consumerId);
    dest.writeString(this.redirectUrl);
    dest.writeString(this.webhook);
    dest.writeString(this.createdAt);
    dest.writeString(this.modifiedAt);
    dest.writeByte((byte) (this.allowRepeatedPayments ? 1 : 0));
    dest.writeInt(this.alrelioCash);
    dest.writeString(this.apiKey);
    dest.writeInt(this.paymentStatus);
    dest.writeString(this.paymentUrl);
    dest.writeInt(this.countryID);
    dest.writeInt(this.currencyID);
    dest.writeString(this.currencyCode);
    dest.writeString(this.gateway);
    dest.writeString(this.orderID);
    dest.writeString(this.currency);
    // stripe is written last as a nested Parcelable; writeParcelable records its class name first,
    // and a null stripe is written as null and read back as null.
    dest.writeParcelable(this.stripe, flags);
  }

  /**
   * Mirrors writeToParcel, and each read must match the type and position of its write. For
   * example, sendSms is the twelfth value read because eleven values, one int and ten strings,
   * come before it in both methods.
   */
  protected ConsumerPayableAmount(Parcel in) {
    this.consumerServiceRequestID = in.readInt();
    this.couponCode = in.readString();
    this.action = in.readString();
    this.paymentId = in.readString();
    this.id = in.readString();
    this.phone = in.readString();
    this.email = in.readString();
    this.buyerName = in.readString();
    this.amount = in.readString();
    this.purpose = in.readString();
    this.status = in.readString();
    this.sendSms = in.readByte() != 0;
    this.sendEmail = in.readByte() != 0;
    this.longurl = in.readString();
    this.consumerId = in.readInt();
    this.redirectUrl = in.readString();
    this.webhook = in.readString();
    this.createdAt = in.readString();
    this.modifiedAt = in.readString();
    this.allowRepeatedPayments = in.readByte() != 0;
    this.alrelioCash = in.readInt();
    this.apiKey = in.readString();
    this.paymentStatus = in.readInt();
    this.paymentUrl = in.readString();
    this.countryID = in.readInt();
    this.currencyID = in.readInt();
    this.currencyCode = in.readString();
    this.gateway = in.readString();
    this.orderID = in.readString();
    this.currency = in.readString();
    // Stripe's class loader is passed so the platform can find and instantiate the nested Stripe
    // class while reading it back.
    this.stripe = in.readParcelable(Stripe.class.getClassLoader());
  }

  /**
   * The platform uses this when an instance is taken back out of a parcel, for example from an
   * Intent or Bundle, and it rebuilds the object through the protected Parcel constructor;
   * newArray only allocates an array of nulls of the requested size.
   */
  public static final Parcelable.Creator<ConsumerPayableAmount> CREATOR = new Parcelable.Creator<ConsumerPayableAmount>() {
    @Override
    public ConsumerPayableAmount createFromParcel(Parcel source) {
      return new ConsumerPayableAmount(source);
    }

    @Override
    public ConsumerPayableAmount[] newArray(int size) {
      return new ConsumerPayableAmount[size];
    }
  };
}
