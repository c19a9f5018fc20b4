/*
 * Wraps a screen's TextWatcher so a fixed prefix stays at the front of an EditText. The formatting
 * flag marks the rewrite this class makes itself: while it is set, the before and on callbacks are
 * not passed on and afterTextChanged returns at once. The listener therefore sees the user's
 * edits, and the outer afterTextChanged call passes on the final, prefixed text once.
 */
package textfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a prefix (a currency symbol) at the start of a field while the user types the value
 * after it, and passes every change on to the screen's own watcher.
 */
public class FormattedTextWatcher implements TextWatcher {

    private final EditText editText;
    private final String prefix;
    private final TextWatcher listener;
    private boolean formatting;

    public FormattedTextWatcher(EditText editText, String prefix, TextWatcher listener) {
        this.editText = editText;
        // A null prefix becomes empty, which turns the rewrite off and makes this a plain
        // pass-through.
        this.prefix = prefix != null ? prefix : "";
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!formatting) {
            listener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!formatting) {
            listener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        if (!prefix.isEmpty() && !text.startsWith(prefix)) {
            formatting = true;
            // Example with prefix $: text 12 becomes $12, and a field emptied by the user becomes
            // $.
            String value = TextFieldUtils.stripPrefix(text, prefix);
            s.replace(0, s.length(), prefix + value);
            // The replace moves the cursor, so it is put back at the end of the rewritten text.
            editText.setSelection(s.length());
            formatting = false;
        }
        listener.afterTextChanged(s);
    }
}
