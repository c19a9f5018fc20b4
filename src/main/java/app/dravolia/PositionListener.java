/*
 * Single-method callback that reports a visible position as an int.
 */
package app.dravolia;

public interface PositionListener {
    void onPositionChanged(int visiblePosition);
}
