/*
 * Holds one selectable action: a label, the Runnable to run, and either a numeric id or a string
 * key to identify it, with optional enabled and sort-order flags.
 */
package alrelio.android.consumer.home;

public class ActionItem {
    private String key;
    private String label;
    private Runnable action;
    /**
     * Stays -1 when the key constructor is used, so -1 means "no numeric id".
     */
    private int id = -1;
    private boolean enabled = false;
    /**
     * Stays -1 unless the five-argument constructor sets it.
     */
    private int sortOrder = -1;

    public ActionItem(int id, String label, Runnable action) {
        this.id = id;
        this.label = label;
        this.action = action;
    }

    /**
     * Package-private, so only code in this package can build key-based items; id, enabled and
     * sortOrder keep their defaults here.
     */
    ActionItem(String key, String label, Runnable action) {
        this.key = key;
        this.label = label;
        this.action = action;
    }

    public ActionItem(int actionId, String actionLabel, Runnable actionRun, boolean enabled, int sortOrder) {
        // Sets id, label and action first, then adds the two extra flags; key stays null.
        this(actionId, actionLabel, actionRun);
        this.enabled = enabled;
        this.sortOrder = sortOrder;
    }

    public Runnable getAction() {
        return action;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
