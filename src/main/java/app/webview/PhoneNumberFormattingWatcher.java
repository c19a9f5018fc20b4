/*
 * TextWatcher that keeps a phone field's separators at the same positions as in a sample number.
 * setPhoneNumber formats an example mobile number for the configured country, optionally removes
 * the phone code from it, and records where each non-digit falls. After each edit,
 * afterTextChanged removes separators left dangling at the end and reinserts any that are missing
 * at the recorded positions. When stripPrefix is set, the formattedText prefix is forced back onto
 * the start of the field. The selfEditing flag stops the watcher from reacting to its own writes,
 * and an optional listener is told of changes.
 */
package app.webview;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import app.config.AppConfigHelper;

public class PhoneNumberFormattingWatcher implements TextWatcher {

    private  String regionCode;

    private boolean lengthChanged;
    /**
     * Set while the watcher writes to the Editable, so the nested afterTextChanged call that its
     * own replace or insert triggers returns early.
     */
    private boolean selfEditing = false;
    private boolean enabled = true;
    private boolean stripPrefix;

    private PhoneNumberUtil phoneUtil;
    private AsYouTypeFormatter phoneNumber;
    private PhoneNumberFormattingWatcher.TextChangeListener listener;

    /**
     * The prefix kept at the start of the field when stripPrefix is set. When it is null or empty,
     * it is replaced with AppConfigHelper.getPhoneCode() on the next edit.
     */
    private String formattedText;

    /**
     * Maps each index of the sample formatted number to the separator found there. For example,
     * "+1 201-555" gives {0:'+', 2:' ', 6:'-'}.
     */
    androidx.collection.ArrayMap<Integer, Character> nonDigitPositions = new androidx.collection.ArrayMap<>();

    /**
     * Rebuilds the map from scratch. Only characters that PhoneNumberUtils.isISODigit rejects are
     * stored, so digit positions leave gaps between the keys.
     */
    private void recordNonDigitPositions(String input){

            nonDigitPositions.clear();
            char[] characterArray = input.toCharArray();

            for (int i = 0; i < input.length(); i++) {
                char c = characterArray[i];
                if (!PhoneNumberUtils.isISODigit(c)) {
                    nonDigitPositions.put(i, c);
                }
            }
    }

    /**
     * The listener is called at the end of afterTextChanged, also when the watcher is disabled,
     * but not after the early returns for its own edits or for a restored prefix.
     */
    public PhoneNumberFormattingWatcher(String regionCode, PhoneNumberUtil phoneUtil, PhoneNumberFormattingWatcher.TextChangeListener listener, boolean stripPrefix) {
        this(regionCode, phoneUtil, stripPrefix);
        this.listener = listener;
    }

    /**
     * stripPrefix must be assigned before setPhoneNumber runs, because setPhoneNumber reads it to
     * decide whether the phone code stays in the recorded pattern.
     */
    public PhoneNumberFormattingWatcher(String regionCode, PhoneNumberUtil phoneUtil, boolean stripPrefix) {
        this.stripPrefix = stripPrefix;
        this.phoneUtil = phoneUtil;
        setPhoneNumber(regionCode);
    }

    private void restoreDefaultIfEmpty(){
        formattedText = TextUtils.isEmpty(formattedText) ? AppConfigHelper.getPhoneCode() : formattedText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The lock is reentrant, and the Editable writes below re-enter this method on the same
     * thread. Those nested calls are stopped by the selfEditing check, not by the lock.
     */
    @Override
    public synchronized void afterTextChanged(Editable s) {

        if (enabled) {

            if (lengthChanged) {
                lengthChanged = (s.length() != formattedText.length());
                return;
            }

            if (selfEditing) {
                return;
            }

            Editable editable = s;
            int startIndex = 0;
            restoreDefaultIfEmpty();

            // With stripPrefix on, the field must start with formattedText. A field shorter than
            // the prefix is reset to just the prefix; for example, deleting into "+44" restores
            // "+44".
            if (stripPrefix) {

                if (editable.length() < formattedText.length()) {
                    selfEditing = true;
                    editable.replace(0, editable.length(), formattedText, 0, formattedText.length());
                    selfEditing = false;
                    return;
                } else if (editable.length() > formattedText.length()) {

                    // A longer field without the prefix is patched at its first space. A leading
                    // space gets the prefix inserted before it. A later space has the text before
                    // the character just ahead of it replaced by the prefix. Text with no space is
                    // left as it is.
                    if(!editable.toString().contains(formattedText)){

                        int idx = editable.toString().indexOf(' ');

                        selfEditing = true;

                        if (idx == 0){
                            editable.insert(idx, formattedText);
                        } else if (idx > 0){
                            editable.replace(0, idx-1, formattedText);
                        }
                        selfEditing = false;
                    }
                }

                // this relies on the new string starting with the prefix.
                startIndex = formattedText.length();
            }

            // Working copy of the field; it is written back in one replace only if a step below
            // set selfEditing.
            StringBuilder sb = new StringBuilder(editable);

            // Trailing characters that match the separator recorded at their index are removed, so
            // deleting a digit does not leave, for example, a dangling '-'. The loop stops at the
            // first index with no record or with a different character.
            while (this.nonDigitPositions.containsKey((sb.length()) - 1)) {
                char ch = sb.charAt(sb.length() - 1);
                char ch2 = this.nonDigitPositions.get(sb.length() - 1);
                if (ch == ch2) {
                    sb.deleteCharAt(sb.length() - 1);
                    selfEditing = true;
                } else {
                    break;
                }
            }

            // Walks from the prefix end (or 0) and inserts the expected separator wherever a
            // recorded index holds a different character. For example, with {3:'-'} the text
            // "1234" becomes "123-4", and later indices are then checked against the shifted text.
            while (startIndex < sb.length()) {
                if (nonDigitPositions.containsKey(startIndex)) {
                    char ch = sb.charAt(startIndex);
                    char ch2 = nonDigitPositions.get(startIndex);
                    if (ch != ch2) {
                        selfEditing = true;
                        sb.insert(startIndex, this.nonDigitPositions.get(startIndex).toString());
                    }
                }
                startIndex++;
            }

            // Here selfEditing means the copy differs from the field. The write-back re-enters
            // this method, which returns at the selfEditing check, and the flag is then cleared.
            if (selfEditing) {
                editable.replace(0, editable.length(), sb, 0, sb.length());
            }
            selfEditing = false;
        }

        if(listener != null){
            listener.afterTextChanged(s);
        }
    }

    /**
     * The argument becomes the region code for the as-you-type formatter; null throws
     * IllegalArgumentException. The separator pattern itself comes from AppConfigHelper's country
     * code, not from this argument.
     */
    public void setPhoneNumber(String number){
        if(number == null)
            throw new IllegalArgumentException();
        regionCode = number;

            phoneNumber = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(regionCode);
            Phonenumber.PhoneNumber example = phoneUtil.getExampleNumberForType(AppConfigHelper.getCountryCode(), PhoneNumberUtil.PhoneNumberType.MOBILE);
            String excludedPrefix = phoneUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

            if (!stripPrefix){
                // Without stripPrefix, the phone code text is removed from the sample. Indices are
                // then measured on the remaining text, which can begin with the space that
                // followed the code.
                excludedPrefix = excludedPrefix.replace(AppConfigHelper.getPhoneCode(), "");
            }

        recordNonDigitPositions(excludedPrefix);
    }

    public String getFormattedText() {
        return formattedText;
    }

    public void setFormattedText(String formattedText) {
        this.formattedText = formattedText;
    }

    public interface TextChangeListener {

        void afterTextChanged(Editable s);
    }
}
