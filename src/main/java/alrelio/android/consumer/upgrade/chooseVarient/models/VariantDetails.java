/*
 * Describes one product variant that Gson parses from JSON keys such as ProductVariantID, InStock
 * and Discount, and carries it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move the same fourteen fields in the same order, nesting the Discount as its
 * own Parcelable. The note field has no Gson annotations and is set through setNote, but it still
 * travels through the parcel like the rest.
 */
package alrelio.android.consumer.upgrade.chooseVarient.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VariantDetails implements Parcelable {
    @SerializedName( "MasterProductID" )
    @Expose
    private long masterProductId;
    @SerializedName( "ProductVariantID" )
    @Expose
    private long productVariantId;
    @SerializedName( "Variant" )
    @Expose
    private List<String> variants = null;
    @SerializedName( "IsCurrent" )
    @Expose
    private boolean current;
    @SerializedName( "ModelMrp" )
    @Expose
    private int modelMrp;
    @SerializedName( "Discount" )
    @Expose
    private Discount discount;
    @SerializedName( "InStock" )
    @Expose
    private int inStock;
    @SerializedName( "InventoryItemID" )
    @Expose
    private long inventoryItemId;
    @SerializedName( "SKU" )
    @Expose
    private String sku;
    @SerializedName( "ExclusivePrice" )
    @Expose
    private int exclusivePrice;
    @SerializedName( "StockPrice" )
    @Expose
    private float stockPrice;
    @SerializedName( "TradeinAmount" )
    @Expose
    private int tradeinAmount;
    @SerializedName( "Remark" )
    @Expose
    private String remark;


    /**
     * Unlike every other field it has no Gson annotations; in this class it is assigned only by
     * setNote and the parcel constructor.
     */
    private String note;

    public VariantDetails() {
    }

    public static final Parcelable.Creator<VariantDetails> CREATOR = new Parcelable.Creator<VariantDetails>() {
        @Override
        public VariantDetails createFromParcel(Parcel source) {
            return new VariantDetails( source );
        }

        @Override
        public VariantDetails[] newArray(int size) {
            return new VariantDetails[ size ];
        }
    };

    /**
     * Writes the fields in declaration order, storing the boolean as a single byte of 1 or 0; any
     * change here must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong( this.masterProductId );
        dest.writeLong( this.productVariantId );
        dest.writeStringList( this.variants );
        dest.writeByte( this.current ? ( byte ) 1 : ( byte ) 0 );
        dest.writeInt( this.modelMrp );
        // writeParcelable also records the class name, so a null discount can be written and reads
        // back as null.
        dest.writeParcelable( this.discount, flags );
        dest.writeInt( this.inStock );
        dest.writeLong( this.inventoryItemId );
        dest.writeString( this.sku );
        dest.writeInt( this.exclusivePrice );
        dest.writeFloat( this.stockPrice );
        dest.writeInt( this.tradeinAmount );
        dest.writeString( this.remark );
        dest.writeString( this.note );
    }

    protected VariantDetails(Parcel in) {
        this.masterProductId = in.readLong();
        this.productVariantId = in.readLong();
        // createStringArrayList gives back null when a null list was written, so a missing variant
        // list survives the round trip.
        this.variants = in.createStringArrayList();
        // Any non-zero byte reads back as true, matching the 1 written for a current variant.
        this.current = in.readByte() != 0;
        this.modelMrp = in.readInt();
        // The Discount class loader lets the nested object's CREATOR be found while reading.
        this.discount = in.readParcelable( Discount.class.getClassLoader() );
        this.inStock = in.readInt();
        this.inventoryItemId = in.readLong();
        this.sku = in.readString();
        this.exclusivePrice = in.readInt();
        this.stockPrice = in.readFloat();
        this.tradeinAmount = in.readInt();
        this.remark = in.readString();
        this.note = in.readString();
    }

    public int getExclusivePrice() {
        return exclusivePrice;
    }


    public int getInStock() {
        return inStock;
    }


    public long getMasterProductId() {
        return masterProductId;
    }



    public int getModelMrp() {
        return modelMrp;
    }

    @Override
    public int describeContents() {
        return 0;
    }




    public long getProductVariantId() {
        return productVariantId;
    }


    public String getSku() {
        return sku;
    }

    public String getNote() {
        return note;
    }

    public List<String> getVariants() {
        return variants;
    }

    /**
     * This is the only setter in the class; every other field is fixed once parsing or
     * unparcelling has finished.
     */
    public void setNote(String note) {
        this.note = note;
    }
}
