package app.map;

/**
 * The fragment base under the name the splash, replacement and payout screens use; the same
 * fragment as BaseFragment2.
 */
public abstract class BaseFragment extends BaseFragment2 {
}
