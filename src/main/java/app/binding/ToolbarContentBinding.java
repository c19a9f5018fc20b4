/*
 * Declares the five typed view fields of the sheet layout serv_screen_diagnosis_error_dialog, and
 * the static entry points that inflate or bind that layout through DataBindingUtil and cast the
 * result to this type. A subclass fills the fields once in its constructor. Since the layout binds
 * no expressions, ViewsOnlyBinding supplies the empty binding logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.alrelio.kaspersky.welratia.R;

/**
 * Base data binding class of the detection issue sheet: its title, image, guideline list and two buttons.
 */
public abstract class ToolbarContentBinding extends ViewsOnlyBinding {

    public final Button primaryButton;

    public final TextView titleText;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final Button secondaryButton;

    protected ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button primaryButton, TextView titleText, ImageView imageView, RecyclerView recyclerView, Button secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.secondaryButton = secondaryButton;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the caller must add the view
     * itself; root may then be null.
     */
    public static ToolbarContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.serv_screen_diagnosis_error_dialog, root, attachToRoot);
    }

    /**
     * Inflates without a parent, so the root view gets no parent layout params until the caller
     * adds it somewhere.
     */
    public static ToolbarContentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.serv_screen_diagnosis_error_dialog, null, false);
    }

    public static ToolbarContentBinding bind(View view) {
        // Binds a view already inflated from this layout, using the default binding component; the
        // cast throws ClassCastException if the binding returned for the view is not a
        // ToolbarContentBinding.
        return (ToolbarContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.serv_screen_diagnosis_error_dialog);
    }
}
