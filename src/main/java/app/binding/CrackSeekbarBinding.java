/*
 * Declares the result screen's views as final fields that a subclass fills once. No lookup happens
 * here: each field is exactly the object the constructor is handed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base data binding class of the two-device result screen: the screen and body condition bars with their titles, the value and final image, the action button and the included toolbar.
 */
public abstract class CrackSeekbarBinding extends ViewsOnlyBinding {

    public final View actionButton;

    public final alrelio.consumer.mirrortestsdk.velsaren.custom.GradientSeekbarWithText gstScreenCondition;

    public final TextView tvScreenConditionTitle;

    public final alrelio.consumer.mirrortestsdk.velsaren.custom.GradientSeekbarWithText gstBodyCondition;

    public final TextView tvBodyConditionTitle;

    public final TextView valueText;

    public final TextView subtitleText;

    public final ImageView ivFinalImage;

    public final DeviceToolbarBinding tbDeviceToolbar;

    protected CrackSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount, View actionButton, alrelio.consumer.mirrortestsdk.velsaren.custom.GradientSeekbarWithText gstScreenCondition, TextView tvScreenConditionTitle, alrelio.consumer.mirrortestsdk.velsaren.custom.GradientSeekbarWithText gstBodyCondition, TextView tvBodyConditionTitle, TextView valueText, TextView subtitleText, ImageView ivFinalImage, DeviceToolbarBinding tbDeviceToolbar) {
        // _localFieldCount goes to the base unchanged. The screen and body bars share one type, as
        // do the titles, so the caller must pass them in this order or they swap silently.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.gstScreenCondition = gstScreenCondition;
        this.tvScreenConditionTitle = tvScreenConditionTitle;
        this.gstBodyCondition = gstBodyCondition;
        this.tvBodyConditionTitle = tvBodyConditionTitle;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.ivFinalImage = ivFinalImage;
        this.tbDeviceToolbar = tbDeviceToolbar;
    }
}
