package cert.store;

import java.util.Collection;

import selector.Selector;

/**
 * Service provider class for stores.
 */
public abstract class StoreSpi 
{
    /**
     * Returns the objects matching the given selector.
     */
    public abstract Collection engineGetMatches(Selector selector);

    /**
     * Initializes the store with the given parameters.
     */
    public abstract void engineInit(StoreParameters parameters);
}
