/*
 * Holds a service-request tracking record whose fields Gson fills from the JSON keys named in each
 * @SerializedName, and lets Android pass that record between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must agree field by field. The writer emits values in
 * constructor order, putting a presence int (0 for null, 1 for present) before each nullable list
 * and each boxed number or boolean, and the reader consumes exactly that sequence. Adding,
 * removing or reordering a field means changing the constructor, both methods and the final
 * constructor call in step.
 */
package alrelio.android.consumer.service.models.track

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.ReplacementOptionResponse
import alrelio.android.consumer.data.models.SupportInfo
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Defaults apply only when the constructor is called without that argument. createFromParcel
 * passes every argument positionally, so its final call must list values in this exact parameter
 * order.
 */
data class TrackRequestResponse(@SerializedName("ServiceLocation") var serviceLocation: ServiceLocation?,
                           @SerializedName("Engineer") var Engineer: EngineerDetails?,
                           @SerializedName("ConsumerProduct") var consumerProduct: ConsumerProduct?,
                           @SerializedName("DropOffCenter") var DropOffCenter: ServiceCenter?,
                           @SerializedName("groupDetail") var groupDetail: ArrayList<GroupDetail>? = arrayListOf(),
                           @SerializedName("Logs") var Logs: ArrayList<TrackLogs>? = arrayListOf(),
                           @SerializedName("LogisticsStatusList") var LogisticsStatusList: ArrayList<LogisticsStatusList>? = arrayListOf(),
                           @SerializedName("SupportInfo") var SupportInfo: SupportInfo?,
                           @SerializedName("Address") var Address: String? = "",
                           @SerializedName("CurrentLatLng") var CurrentLatLng: String? = "",
                           @SerializedName("Lat") var Lat: String? = "",
                           @SerializedName("Lng") var Lng: String? = "",
                           @SerializedName("DeliveryDate") var DeliveryDate: String? = "",
                           @SerializedName("ReferenceID") var ReferenceID: String? = "",
                           @SerializedName("IntegrationID") var IntegrationID: String? = "",
                           @SerializedName("Status") var Status: String? = "",
                           @SerializedName("WayBillNumber") var WayBillNumber: String? = "",
                           @SerializedName("Zipcode") var Zipcode: String? = "",
                           @SerializedName("ServiceTypeID") var ServiceTypeID: Int? = 0,
                           @SerializedName("rating") var rating: Int? = 0,
                           @SerializedName("IsRatedByConsumer") var IsRatedByConsumer: Int? = 0,
                           @SerializedName("PlanCoverageID") var PlanCoverageID: Int? = 0,
                           @SerializedName("SoldPlanCoverageID") var SoldPlanCoverageID: Int? = 0,
                           @SerializedName("SoldPlanID") var SoldPlanID: Int? = 0,
                           @SerializedName("isCancelable") var isCancelable: Boolean? = false,
                           @SerializedName("isReschedulable") var isReschedulable: Boolean? = false,
                           @SerializedName("ShowJobSheet") var ShowJobSheet: Boolean? = false,
                           @SerializedName("Hidden") var Hidden: Boolean? = false,
                           @SerializedName("ShowLogisiticsStatus") var ShowLogisiticsStatus: Boolean? = false,
                           @SerializedName("ShowProvider") var ShowProvider: Boolean? = false,
                           @SerializedName("City") var city: String? = "",
                           @SerializedName("State") var state: String? = "",
                           @SerializedName("CheckForValidDocument") var documentType: String? = "",
                           @SerializedName("VideoDocumentRequired") var videoDocumentRequired: Boolean? = false,
                           @SerializedName("DecisionMatrixModes") var decisionMatrixModes: ArrayList<Int>?,
                           @SerializedName("replacementOption") var replacementOption: ArrayList<ReplacementOptionResponse>? = arrayListOf(),
                           @SerializedName("buyoutAmount") var buyoutAmount: Double = 0.0,
                           @SerializedName("ShowDeliveryAddress")var showDeliveryAddress:Boolean? = false) : Parcelable {

    // Elvis binds tighter than &&, so this reads as (videoDocumentRequired ?: false) &&
    // documentType not empty && (documentType equals "video" ignoring case, else false). For
    // example, true with "VIDEO" gives true, while null, an empty documentType or "photo" each
    // give false.
    val isRequireProofOfDamage
        get() = videoDocumentRequired ?: false && !TextUtils.isEmpty(documentType) && documentType?.equals("video", true) ?: false

    // Returns 0 because no special objects such as file descriptors are written to the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Everything written here is read back by createFromParcel in the same order. Any mismatch in
    // order or in the number of ints shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the object's class name along with its data, so the reader must
        // use readParcelable with a class loader that can resolve these types.
        parcel.writeParcelable(serviceLocation, flags)
        parcel.writeParcelable(Engineer, flags)
        parcel.writeParcelable(consumerProduct, flags)
        parcel.writeParcelable(DropOffCenter, flags)
        // A nullable list is written as a presence flag, then a size, then its items. A null list
        // gives just 0. An empty list gives 1, 0. Two items give 1, 2, item, item.
        if (groupDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupDetail!!.size)
            groupDetail!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if (Logs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Logs!!.size)
            Logs!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        // Same flag-and-size layout as above, but each item writes only its own fields and no
        // class name.
        if (LogisticsStatusList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(LogisticsStatusList!!.size)
            LogisticsStatusList!!.forEach {
                // Because no class name is written, the reader has to rebuild each item with
                // LogisticsStatusList.CREATOR directly rather than with readParcelable.
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeParcelable(SupportInfo, flags)
        // Parcel.writeString accepts null and readString returns it, so plain strings need no
        // presence flag.
        parcel.writeString(Address)
        parcel.writeString(CurrentLatLng)
        parcel.writeString(Lat)
        parcel.writeString(Lng)
        parcel.writeString(DeliveryDate)
        parcel.writeString(ReferenceID)
        parcel.writeString(IntegrationID)
        parcel.writeString(Status)
        parcel.writeString(WayBillNumber)
        parcel.writeString(Zipcode)
        // A boxed Int is written as a flag followed by its value. A rating of 4 gives 1, 4, while
        // null gives only 0, so the reader must skip the value read when the flag is 0.
        if (ServiceTypeID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ServiceTypeID!!)
        }
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rating!!)
        }
        if (IsRatedByConsumer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(IsRatedByConsumer!!)
        }
        if (PlanCoverageID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(PlanCoverageID!!)
        }
        if (SoldPlanCoverageID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(SoldPlanCoverageID!!)
        }
        if (SoldPlanID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(SoldPlanID!!)
        }
        // A boxed Boolean is written as a flag followed by 1 or 0. Writing false gives 1, 0, which
        // reads back as false rather than null.
        if (isCancelable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCancelable!!) 1 else 0)
        }
        if (isReschedulable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReschedulable!!) 1 else 0)
        }
        if (ShowJobSheet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ShowJobSheet!!) 1 else 0)
        }
        if (Hidden == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (Hidden!!) 1 else 0)
        }
        if (ShowLogisiticsStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ShowLogisiticsStatus!!) 1 else 0)
        }
        if (ShowProvider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ShowProvider!!) 1 else 0)
        }
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(documentType)
        if (videoDocumentRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (videoDocumentRequired!!) 1 else 0)
        }
        // Mode values are raw ints after the flag and the size. The size is used as the repeat
        // count when reading.
        if (decisionMatrixModes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(decisionMatrixModes!!.size)
            decisionMatrixModes!!.forEach {
                parcel.writeInt(it)
            }
        }

        // Like the logistics list, each option writes itself without a class name, so the reader
        // rebuilds it through that type's creator.
        if(replacementOption == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(replacementOption!!.size)
            replacementOption!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        // buyoutAmount is a non-null Double, so it is written with no presence flag and is read
        // with a single readDouble.
        parcel.writeDouble(buyoutAmount)

        // This is the last value in the layout, and createFromParcel reads it last.
        if(showDeliveryAddress == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if(showDeliveryAddress!!) 1 else 0)
        }
    }

    // Naming the companion object CREATOR exposes it as the static CREATOR field that Android
    // looks up to rebuild this class from a parcel.
    companion object CREATOR : Parcelable.Creator<TrackRequestResponse> {
        override fun createFromParcel(parcel: Parcel): TrackRequestResponse {
            // This class's class loader is passed so that readParcelable can resolve the nested
            // model classes named in the parcel.
            val serviceLocation = parcel.readParcelable<ServiceLocation>(TrackRequestResponse::class.java.classLoader)
            val engineer = parcel.readParcelable<EngineerDetails>(TrackRequestResponse::class.java.classLoader)
            val consumerProduct = parcel.readParcelable<ConsumerProduct>(TrackRequestResponse::class.java.classLoader)
            val dropOffCenter = parcel.readParcelable<ServiceCenter>(TrackRequestResponse::class.java.classLoader)
            // The first readInt is the presence flag. The second runs only when the flag is 1 and
            // gives the count, which also pre-sizes the list. The !! turns a null element into an
            // exception.
            val groupDetail = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<GroupDetail>(count).apply {
                    repeat(count) {
                        this.add(parcel.readParcelable(TrackRequestResponse::class.java.classLoader)!!)
                    }
                }
            }
            val logs = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<TrackLogs>(count).apply {
                    repeat(count) {
                        this.add(parcel.readParcelable(TrackRequestResponse::class.java.classLoader)!!)
                    }
                }
            }
            // Items go through LogisticsStatusList.CREATOR because the writer stored them without
            // class names.
            val logisticsStatusList = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<LogisticsStatusList>(count).apply {
                    repeat(count) {
                        this.add(LogisticsStatusList.CREATOR.createFromParcel(parcel)!!)
                    }
                }
            }
            val supportInfo = parcel.readParcelable<SupportInfo>(TrackRequestResponse::class.java.classLoader)
            val address = parcel.readString()
            val currentLatLng = parcel.readString()
            val lat = parcel.readString()
            val lng = parcel.readString()
            val deliveryDate = parcel.readString()
            val referenceID = parcel.readString()
            val integrationID = parcel.readString()
            val status = parcel.readString()
            val wayBillNumber = parcel.readString()
            val zipcode = parcel.readString()
            // The && style condition is short-circuit: when the flag is 0 the value readInt is
            // never called. This matches the writer, which wrote nothing more for null.
            val serviceTypeID = if (parcel.readInt() == 0) null else parcel.readInt()
            val rating = if (parcel.readInt() == 0) null else parcel.readInt()
            val isRatedByConsumer = if (parcel.readInt() == 0) null else parcel.readInt()
            val planCoverageID = if (parcel.readInt() == 0) null else parcel.readInt()
            val soldPlanCoverageID = if (parcel.readInt() == 0) null else parcel.readInt()
            val soldPlanID = if (parcel.readInt() == 0) null else parcel.readInt()
            // The stored 1 or 0 becomes true or false. Any non-zero value counts as true.
            val isCancelable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isReschedulable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val showJobSheet = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val hidden = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val showLogisticsStatus = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val showProvider = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val city = parcel.readString()
            val state = parcel.readString()
            // This value fills documentType, whose JSON key is CheckForValidDocument. It feeds
            // isRequireProofOfDamage.
            val checkForValidDocument = parcel.readString()
            val videoDocumentRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // repeat evaluates parcel.readInt() once to get the count, then reads that many ints.
            val decisionMatrixModes = if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readInt())
                }
            }

            // parcelableCreator finds ReplacementOptionResponse's CREATOR so that each option can
            // be rebuilt from the fields its own writeToParcel wrote.
            val replacementOption = if (parcel.readInt() == 0) null else ArrayList<ReplacementOptionResponse>().apply {
                repeat(parcel.readInt()) {
                    add(parcelableCreator<ReplacementOptionResponse>().createFromParcel(parcel))
                }
            }
            // Read with no flag, to match the unconditional writeDouble.
            val buyoutAmount = parcel.readDouble()

            val showDeliveryAddress = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Arguments are positional. Their order must follow the constructor exactly, or values
            // of the same type, such as the many strings, would silently land in the wrong fields.
            return TrackRequestResponse(serviceLocation, engineer, consumerProduct, dropOffCenter, groupDetail, logs, logisticsStatusList, supportInfo, address, currentLatLng, lat, lng, deliveryDate, referenceID, integrationID, status, wayBillNumber, zipcode, serviceTypeID, rating, isRatedByConsumer, planCoverageID, soldPlanCoverageID, soldPlanID, isCancelable, isReschedulable, showJobSheet, hidden, showLogisticsStatus, showProvider, city, state, checkForValidDocument, videoDocumentRequired, decisionMatrixModes,replacementOption,buyoutAmount,showDeliveryAddress)
        }

        /**
         * Parcel calls this to allocate typed arrays of this class. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<TrackRequestResponse?> {
            return arrayOfNulls(size)
        }
    }

}
