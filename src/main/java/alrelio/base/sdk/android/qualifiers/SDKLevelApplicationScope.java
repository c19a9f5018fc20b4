/*
 * Runtime-retained marker annotation with no members, available to reflection.
 */
package alrelio.base.sdk.android.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SDKLevelApplicationScope {
}
