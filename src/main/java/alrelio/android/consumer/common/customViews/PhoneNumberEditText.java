/*
 * An EditText that remembers the last PhoneNumberFormattingWatcher attached to it. It uses the
 * length of that watcher's formatted text to keep the cursor and selection from landing inside
 * that many leading characters, while other watchers are attached normally and play no part.
 */
package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.webview.PhoneNumberFormattingWatcher;

import alrelio.base.sdk.util.Optional;

public class PhoneNumberEditText extends AppCompatEditText {

    PhoneNumberFormattingWatcher phoneWatcher;

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        // Only the most recent such watcher is kept; an earlier one stays attached but no longer
        // limits the selection.
        if (watcher instanceof PhoneNumberFormattingWatcher) {
            phoneWatcher = (PhoneNumberFormattingWatcher) watcher;
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keeps the cursor from moving in front of the watcher's prefix
        if (phoneWatcher != null) {
            // A null formatted text counts as length 0, which turns the clamp off.
            int countryCodeLength = Optional.orElse(phoneWatcher.getFormattedText(), "").get().length();
            // The clamp only applies when the field holds more than the prefix. For example, with
            // a 3-character prefix and 6 characters of text, a tap at position 1 becomes
            // setSelection(3, 3).
            if (countryCodeLength > 0 && getText().length() > countryCodeLength) {
                setSelection(Math.max(selStart, countryCodeLength), Math.max(selEnd, countryCodeLength));
            }
        }

    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
