/*
 * Abstract base binding for a device list layout that stores the buttons, panels, divider, list,
 * texts and the included toolbar binding handed in by a subclass constructor. ContentBinding fills
 * these fields from its mapped bindings array. It then registers toolbarInclude as a contained
 * binding, and its pending-check, invalidation and lifecycle-owner overrides forward to the
 * toolbar as well.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base data binding class for a device list layout with an included toolbar.
 *
 * @see androidx.databinding.ViewDataBinding
 */
public abstract class DeviceListBinding extends androidx.databinding.ViewDataBinding {

    @Nullable
    @NonNull
    public final android.widget.Button firstButton;
    @Nullable
    @NonNull
    public final android.widget.Button secondButton;
    @Nullable
    @NonNull
    public final android.widget.LinearLayout firstPanel;
    @Nullable
    @NonNull
    public final android.widget.LinearLayout secondPanel;
    @Nullable
    @NonNull
    public final View divider;
    @Nullable
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView deviceList;
    /**
     * This is a nested binding, not a view. ContentBinding's hasPendingBindings, invalidateAll and
     * setLifecycleOwner call it directly, so a null here would throw there.
     */
    @Nullable
    @NonNull
    public final DeviceToolbarBinding toolbarInclude;
    @Nullable
    public final android.widget.TextView titleText;
    @Nullable
    public final android.widget.TextView subtitleText;

    /**
     * localFieldCount is the number of observed local fields. ContentBinding passes 1 for the
     * toolbar include, and its onFieldChange handles that field as local id 0.
     */
    protected DeviceListBinding(Object parentBinding, View root, int localFieldCount
                                , android.widget.Button firstButton
                                , android.widget.Button secondButton
                                , android.widget.LinearLayout firstPanel
                                , android.widget.LinearLayout secondPanel
                                , View divider
                                , androidx.recyclerview.widget.RecyclerView deviceList
                                
                                , DeviceToolbarBinding toolbarInclude
                                , android.widget.TextView titleText
                                , android.widget.TextView subtitleText
                                ) {
        super(parentBinding, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.divider = divider;
        this.deviceList = deviceList;
        this.toolbarInclude = toolbarInclude;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
