/*
 * An abstract holder for a header's views: a toolbar inside a container, plus title and subtitle
 * text. Each is stored once by the constructor for direct access.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBindingBase extends ViewDataBinding {

    public final LinearLayout container;

    public final TextView subtitleText;

    public final TextView titleText;

    public final Toolbar toolbar;

    /**
     * Takes title before subtitle, the reverse of the field declarations, so callers must pass
     * them by position.
     */
    protected HeaderBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout container, Toolbar toolbar,
                                TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.container    = container;
        this.toolbar      = toolbar;
        this.titleText    = titleText;
        this.subtitleText = subtitleText;
    }

}
