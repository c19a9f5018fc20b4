/*
 * Names the back icon's drawable id for toolbar and navigation code.
 */
package app.diagnosis.tests;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's drawable resources under the names this code uses for them.
 */
public final class IconRes {

    public static final int backIcon = R.drawable.back_icon;

    private IconRes() {
    }
}
