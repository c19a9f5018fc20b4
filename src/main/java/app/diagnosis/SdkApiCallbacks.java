/*
 * Adds no members; gives this package its own ApiCallbacks subtype.
 */
package app.diagnosis;

import alrelio.base.sdk.util.ApiCallbacks;

public interface SdkApiCallbacks extends ApiCallbacks {

}
