/*
 * Static helpers that add a prefix to a field's value and take it off again; stripPrefix and
 * withPrefix do the work, and the getters and setters apply them to an EditText.
 */
package textfield;

import android.widget.EditText;

/**
 * Reads and writes the value of a field whose text starts with a fixed prefix (a currency symbol
 * kept in front of an amount by FormattedTextWatcher).
 */
public final class TextFieldUtils {

    private TextFieldUtils() {
    }

    /**
     * The field's text without the prefix, trimmed.
     */
    public static String getRawText(EditText editText, String prefix) {
        return stripPrefix(editText.getText().toString(), prefix).trim();
    }

    /**
     * Returns the same as getRawText; no default is applied, so a field holding just the prefix
     * gives an empty string.
     */
    public static String getTextOrDefault(EditText editText, String prefix) {
        return getRawText(editText, prefix);
    }

    /**
     * Shows the value after the prefix.
     */
    public static void setRawText(EditText editText, String prefix, String value) {
        editText.setText(withPrefix(value, prefix));
    }

    public static void setTextOrDefault(EditText editText, String prefix, String value) {
        setRawText(editText, prefix, value);
    }

    /**
     * Removes one leading copy only, and only when the text starts with it; a null or empty prefix
     * returns the text unchanged. Example: prefix $ with $$5 gives $5.
     */
    static String stripPrefix(String text, String prefix) {
        if (prefix != null && !prefix.isEmpty() && text.startsWith(prefix)) {
            return text.substring(prefix.length());
        }
        return text;
    }

    static String withPrefix(String value, String prefix) {
        // Strips first so a value that already has the prefix is not doubled: value 5 and value $5
        // with prefix $ both give $5, and a null value gives just the prefix.
        return (prefix != null ? prefix : "") + stripPrefix(value != null ? value : "", prefix);
    }
}
