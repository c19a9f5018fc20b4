package app.contract;

import mvp.BaseView;

/**
 * Marker interface for screens in the device-condition flow; it adds nothing to BaseView.
 */
public interface TallaRelCallbacks extends BaseView {
    
}
