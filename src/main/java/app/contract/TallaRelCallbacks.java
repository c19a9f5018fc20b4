package app.contract;

import mvp.BaseView2;

/**
 * Marker interface for screens in the device-condition flow; it adds nothing to BaseView2.
 */
public interface TallaRelCallbacks extends BaseView2 {
    
}
