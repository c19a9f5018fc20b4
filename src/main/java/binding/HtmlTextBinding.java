package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.binding.ViewsOnlyBinding;

/**
 * Base of the bindings of layouts that show one HTML text in textView (HtmlTextViewHolder).
 */
public abstract class HtmlTextBinding extends ViewsOnlyBinding {
    @NonNull
    public final TextView textView;

    protected HtmlTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
