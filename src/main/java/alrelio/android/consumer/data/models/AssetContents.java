package alrelio.android.consumer.data.models;

/**
 * One stored object entry with its key, tag, modification time, size and storage class. It is a
 * plain holder with no checks.
 */
public class AssetContents {
    private String ETag;

    private String Key;

    private String LastModified;

    /**
     * Held as an int, so a size above Integer.MAX_VALUE cannot be represented.
     */
    private int Size;

    private String StorageClass;

    /**
     * @return The ETag
     */
    public String getETag() {
        return ETag;
    }

    /**
     * @param ETag The ETag
     */
    public void setETag(String ETag) {
        this.ETag = ETag;
    }

    /**
     * @return The Key
     */
    public String getKey() {
        return Key;
    }

    /**
     * @param Key The Key
     */
    public void setKey(String Key) {
        this.Key = Key;
    }

    /**
     * @return The LastModified
     */
    public String getLastModified() {
        return LastModified;
    }

    /**
     * @param LastModified The LastModified
     */
    public void setLastModified(String LastModified) {
        this.LastModified = LastModified;
    }

    /**
     * @return The Size
     */
    public int getSize() {
        return Size;
    }

    /**
     * @param Size The Size
     */
    public void setSize(int Size) {
        this.Size = Size;
    }

    /**
     * @return The StorageClass
     */
    public String getStorageClass() {
        return StorageClass;
    }

    /**
     * @param StorageClass The StorageClass
     */
    public void setStorageClass(String StorageClass) {
        this.StorageClass = StorageClass;
    }

}
