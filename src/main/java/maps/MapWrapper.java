/*
 * Wraps a GoogleMap without adding any behaviour: getMap returns the very instance given to the
 * constructor, so callers work on the live map.
 */
package maps;

import com.google.android.gms.maps.GoogleMap;

/**
 * The map a location screen is handed when its map is ready (BaseLocationActivity.onMapSetup /
 * onMapConfigured).
 */
public class MapWrapper {

    private final GoogleMap map;

    public MapWrapper(GoogleMap map) {
        this.map = map;
    }

    public GoogleMap getMap() {
        return map;
    }
}
