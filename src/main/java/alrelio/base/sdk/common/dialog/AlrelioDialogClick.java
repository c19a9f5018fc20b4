/*
 * Gives the two dialog buttons empty default handlers, so a screen overrides only the buttons it
 * shows.
 */
package alrelio.base.sdk.common.dialog;

import android.app.Dialog;

/**
 * The two buttons of an AlrelioDialog; a screen overrides the ones it shows.
 */
public abstract class AlrelioDialogClick {

    protected void buttonOneClick(Dialog dialog) {
    }

    protected void buttonTwoClick(Dialog dialog) {
    }
}
