/*
 * Holds the single constant _all, whose value 0 notifies a binding wholesale.
 */
package resources;

/**
 * Data-binding field ids; {@code _all} stands for every field of a binding.
 */
public final class BR {

    public static final int _all = 0;

    private BR() {
    }
}
