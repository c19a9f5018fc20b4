/*
 * Keeps one message dialog per screen in a static slot: with returns the dialog for the given
 * context, and a different context takes down and replaces the old one. The chained setters only
 * record the description; show builds a fresh window from it each time. That window is either a
 * progress message or an alert with a title, an HTML description and up to two buttons. dismiss
 * removes the window and resets every field, so each use must set up the dialog again before show.
 */
package alrelio.base.sdk.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.util.WordUtils;

/**
 * The one message dialog of a screen: with(context) gives the dialog of that screen, the setters
 * describe it (title, text, up to two buttons, or a progress message) and show() puts it up.
 * dismiss() takes it down and forgets the description, so the next use starts afresh.
 */
public class AlrelioDialog {

    /**
     * Shared by every caller; it holds the last screen's context until with is given another one
     * or clear runs.
     */
    private static AlrelioDialog instance;

    private final Context context;
    private final RequestManager requestManager;
    private Dialog dialog;
    private String title;
    private String description;
    private String buttonOneText;
    private String buttonTwoText;
    private String processMessage;
    private boolean cancelable = true;
    private DialogInterface.OnCancelListener cancelListener;
    private AlrelioDialogClick clickListener;

    private AlrelioDialog(Context context, RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    public static AlrelioDialog with(Context context) {
        return with(context, null);
    }

    /** The dialog of this screen; a dialog left from another screen is taken down first. */
    public static synchronized AlrelioDialog with(Context context, RequestManager requestManager) {
        // Screens are matched by identity. For a new context, the old dialog is dismissed so its
        // window doesn't outlive its screen. With the same context, the existing instance and its
        // first requestManager are kept.
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new AlrelioDialog(context, requestManager);
        }
        return instance;
    }

    public static AlrelioDialog getInstance() {
        return instance;
    }

    public static synchronized void clear() {
        if (instance != null) {
            instance.dismiss();
        }
        instance = null;
    }

    public AlrelioDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlrelioDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    public AlrelioDialog setButtonOneText(String buttonOneText) {
        this.buttonOneText = buttonOneText;
        return this;
    }

    public AlrelioDialog setButtonTwoText(String buttonTwoText) {
        this.buttonTwoText = buttonTwoText;
        return this;
    }

    public AlrelioDialog setIsCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlrelioDialog setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public AlrelioDialog setClickListener(AlrelioDialogClick clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /** Makes the dialog a progress wheel with this message, without buttons. */
    public AlrelioDialog setProcessDialog(String message) {
        this.processMessage = message;
        return this;
    }

    public void show() {
        // A finishing or destroyed activity can't host a window, so the request is dropped
        // silently.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // A dialog still up is replaced rather than stacked on.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A progress message takes precedence: title, description and buttons are then not shown.
        dialog = processMessage != null ? buildProcessDialog() : buildMessageDialog();
        // One flag governs both the back button and a touch outside the window.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // A window whose screen has already gone throws on dismiss.
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already gone with its screen
            }
        }
        // The fields are reset even when no window was showing, so the next with starts from an
        // empty description.
        dialog = null;
        title = null;
        description = null;
        buttonOneText = null;
        buttonTwoText = null;
        processMessage = null;
        cancelable = true;
        cancelListener = null;
        clickListener = null;
    }

    private Dialog buildMessageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(description)) {
            builder.setMessage(WordUtils.fromHtml(description));
        }
        // The listener is captured now, so a later setClickListener or dismiss doesn't change what
        // the buttons of this window call.
        final AlrelioDialogClick listener = clickListener;
        // The button lambdas are made before the dialog exists, so this holder lets them read it
        // once create has filled it in.
        final Dialog[] shown = new Dialog[1];
        // Empty button texts add no button, so a dialog with no texts can only be closed by
        // cancelling it.
        if (!TextUtils.isEmpty(buttonOneText)) {
            builder.setPositiveButton(buttonOneText, (d, which) -> {
                if (listener != null) listener.buttonOneClick(shown[0]);
            });
        }
        if (!TextUtils.isEmpty(buttonTwoText)) {
            builder.setNegativeButton(buttonTwoText, (d, which) -> {
                if (listener != null) listener.buttonTwoClick(shown[0]);
            });
        }
        shown[0] = builder.create();
        return shown[0];
    }

    private Dialog buildProcessDialog() {
        // 24 dp in pixels for this screen's density, for example 48 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setPadding(padding, 0, 0, 0);
        message.setText(processMessage);
        layout.addView(message);
        return new AlertDialog.Builder(context).setView(layout).create();
    }
}
