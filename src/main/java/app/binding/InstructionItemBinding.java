package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Base data binding class for one instruction row of the mirror-test intro lists: a single text
 * view showing an HTML line.
 */
public abstract class InstructionItemBinding extends binding.HtmlTextBinding {

    protected InstructionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount, textView);
    }
}
