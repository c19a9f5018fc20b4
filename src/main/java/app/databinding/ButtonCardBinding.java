/*
 * Holds the button card's seven views as public final fields, set once by a subclass constructor
 * right after the ViewDataBinding base is built. Callers then read the views straight from the
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base data binding class of the button card: header with icon, three texts and a button.
 */
public abstract class ButtonCardBinding extends ViewDataBinding {

    public final Button cardButton;

    public final ImageView icon;

    public final LinearLayout cardContent;

    public final RelativeLayout cardHeader;

    public final TextView cardThirdText;

    public final TextView cardFirstText;

    public final TextView cardSecondText;

    /**
     * The subclass passes the views already looked up, in this parameter order. The three
     * TextViews share one type, so swapping cardThirdText and cardFirstText still compiles but
     * binds the wrong view to each field.
     */
    protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cardButton, ImageView icon, LinearLayout cardContent, RelativeLayout cardHeader, TextView cardThirdText, TextView cardFirstText, TextView cardSecondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardButton = cardButton;
        this.icon = icon;
        this.cardContent = cardContent;
        this.cardHeader = cardHeader;
        this.cardThirdText = cardThirdText;
        this.cardFirstText = cardFirstText;
        this.cardSecondText = cardSecondText;
    }
}
