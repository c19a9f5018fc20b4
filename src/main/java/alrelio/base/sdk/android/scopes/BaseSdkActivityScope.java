/*
 * Runtime-retained marker annotation for activity-lifetime objects, with no members.
 */
package alrelio.base.sdk.android.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BaseSdkActivityScope {
}
