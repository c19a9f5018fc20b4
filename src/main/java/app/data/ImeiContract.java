/*
 * Holds the content URI for IMEI data in the shared-data provider; BaseColumns adds the standard
 * _ID and _COUNT names.
 */
package app.data;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class ImeiContract implements BaseColumns {
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.alrelio.kaspersky.welratia.provider.sharedData/imei");
}
