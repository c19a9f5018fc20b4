/*
 * An EditText that lets one listener hear about pastes made through the text context menu. Default
 * handling runs first, so the pasted text is already in the field when the listener is called,
 * while cut and copy pass through without a call.
 */
package alrelio.android.consumer.common.customedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CutCopyPasteEditText extends AppCompatEditText {

    private CutCopyPasteListener listener;

    public CutCopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing while no listener is set; it can also be called directly to fire the listener.
     */
    public void notifyListener() {
        if (listener != null)
            listener.onCutCopyPaste();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.paste:
                notifyListener();
                break;
        }
        // The result of the default handling is returned unchanged, so the notification never
        // alters whether the menu item counts as consumed.
        return consumed;
    }

    public void setOnCutCopyPasteListener(CutCopyPasteListener listener) {
        this.listener = listener;
    }

    public interface CutCopyPasteListener {
        void onCutCopyPaste();
    }
}
