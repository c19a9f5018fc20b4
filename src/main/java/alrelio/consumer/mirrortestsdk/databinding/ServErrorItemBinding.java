package alrelio.consumer.mirrortestsdk.databinding;

import android.view.View;
import android.widget.TextView;

import app.binding.InstructionItemBinding;

/**
 * Layout serv_error_item: one line of HTML text. The instruction lists of the mirror test and
 * the issue details use the same row, so the binding is an InstructionItemBinding as well.
 */
public abstract class ServErrorItemBinding extends InstructionItemBinding {

    protected ServErrorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount, textView);
    }
}
