package alrelio.android.consumer.data.models;

/**
 * One listing page: the bucket name, the prefix and delimiter used, a marker, the item entries,
 * and whether the listing was truncated.
 */
public class Assets {

    private String Delimiter;

    private String Name;

    private String Prefix;

    private String Marker;

    /**
     * When true, Contents holds only part of the listing.
     */
    private boolean IsTruncated;

    /**
     * Kept as a String rather than a number, so callers must parse it themselves.
     */
    private String MaxKeys;

    /**
     * Null until set. No empty list is created by default.
     */
    private java.util.ArrayList<AssetContents> Contents;

    /**
     * @return The Delimiter
     */
    public String getDelimiter() {
        return Delimiter;
    }

    /**
     * @param Delimiter The Delimiter
     */
    public void setDelimiter(String Delimiter) {
        this.Delimiter = Delimiter;
    }

    /**
     * @return The Name
     */
    public String getName() {
        return Name;
    }

    /**
     * @param Name The Name
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * @return The Prefix
     */
    public String getPrefix() {
        return Prefix;
    }

    /**
     * @param Prefix The Prefix
     */
    public void setPrefix(String Prefix) {
        this.Prefix = Prefix;
    }

    /**
     * @return The Marker
     */
    public String getMarker() {
        return Marker;
    }

    /**
     * @param Marker The Marker
     */
    public void setMarker(String Marker) {
        this.Marker = Marker;
    }

    /**
     * @return The IsTruncated
     */
    public boolean isTruncated() {
        return IsTruncated;
    }

    /**
     * @param IsTruncated The IsTruncated
     */
    public void setTruncated(boolean IsTruncated) {
        this.IsTruncated = IsTruncated;
    }

    /**
     * @return The MaxKeys
     */
    public String getMaxKeys() {
        return MaxKeys;
    }

    /**
     * @param MaxKeys The MaxKeys
     */
    public void setMaxKeys(String MaxKeys) {
        this.MaxKeys = MaxKeys;
    }

    /**
     * @return The Contents
     */
    public java.util.ArrayList<AssetContents> getContents() {
        return Contents;
    }

    /**
     * @param Contents The Contents
     */
    public void setContents(java.util.ArrayList<AssetContents> Contents) {
        this.Contents = Contents;
    }
}
