package cert.store;

/**
 * Marker interface for store parameters.
 */
public interface StoreParameters 
{
}
