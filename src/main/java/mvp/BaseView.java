package mvp;

/**
 * The screen contract under the name part of the screens and presenters use; the same contract
 * as BaseView2.
 */
public interface BaseView extends BaseView2 {
}
