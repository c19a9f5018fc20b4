package location;

/**
 * A place the location helper offers in a list (a search prediction): its text and place id.
 */
public interface LocationItem {

    String getText();

    String getPlaceId();
}
