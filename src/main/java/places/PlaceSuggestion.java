/*
 * Immutable pair of a prediction's text and its place id. Every text-reading method, including
 * toString, returns the same text, so lists and adapters show the same words whichever interface
 * they read it through.
 */
package places;

import location.LocationItem;
import placesearch.SearchedPlace;

/**
 * One place-search (autocomplete) prediction: its full text and the place id its details are
 * fetched by. Shown in suggestion lists by its text.
 */
public final class PlaceSuggestion implements SearchedPlace, LocationItem {

    private final String text;
    private final String placeId;

    public PlaceSuggestion(String text, String placeId) {
        this.text = text;
        this.placeId = placeId;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getPlaceId() {
        return placeId;
    }

    /**
     * getDescription belongs to neither interface; it returns the text as well.
     */
    public String getDescription() {
        return text;
    }

    @Override
    public String getAddress() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
