/*
 * A one-method contract, so a result list can show different place types by their address alone.
 */
package placesearch;

/**
 * A place shown in a search result list: the address text of the row.
 */
public interface SearchedPlace {

    String getAddress();
}
