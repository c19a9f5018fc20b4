/*
 * Immutable value with public final fields, built by PermissionRequester for each permission it
 * reports.
 */
package permissions;

/**
 * The answer for one permission: whether it is granted and, when it is not, whether the system
 * would show a rationale before asking again (false after "don't ask again").
 */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    /**
     * False in every granted result that PermissionRequester builds.
     */
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public String toString() {
        // For example: PermissionResult{name='android.permission.CAMERA', granted=false,
        // shouldShowRationale=true}.
        return "PermissionResult{name='" + name + "', granted=" + granted
                + ", shouldShowRationale=" + shouldShowRationale + '}';
    }
}
