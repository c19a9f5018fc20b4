/*
 * Receives the request code, result code and data Intent separately, unlike CommonActivityResult's
 * single typed result.
 */
package alrelio.base.sdk.common;

import android.content.Intent;

/**
 * Takes the results that come back to a screen's activity (BaseActivity.setActivityResultListener);
 * a fragment that starts a screen through its host implements it.
 */
public interface OnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
