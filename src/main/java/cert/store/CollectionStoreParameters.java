package cert.store;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

/**
 * This class is a general purpose implementation of StoreParameters interface
 *
 */
public class CollectionStoreParameters implements StoreParameters 
{
    /**
     * Held as passed in, so later changes by the caller show through getCollection and toString.
     */
    private Collection collection;

    /**
     * Constructor
     * 
     * @param collection The collection held by these parameters, must not be null
     */
    public CollectionStoreParameters(Collection collection)
    {
    	Objects.requireNonNull(collection,"collection cannot be null");
        this.collection = collection;
    }


    /**
     * Returns a copy of the collection
     * 
     * @return The collection
     */
    public Collection getCollection()
    {
        // Each call returns a fresh list, so callers can modify the result without affecting the
        // stored collection.
        return new ArrayList(collection);
    }

    @Override
    public Object clone()
    {
        // The new instance shares the same underlying collection rather than copying it.
        return new CollectionStoreParameters(collection);
    }

    @Override
    public String toString()
    {
        StringBuffer sBuf = new StringBuffer();

        sBuf.append("X509CollectionStoreParameters: [\n");
        sBuf.append("  collection: " + collection + "\n");
        sBuf.append("]");

        return sBuf.toString();
    }
}
