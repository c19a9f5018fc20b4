/*
 * Stand-in for AndroidX data binding's DataBindingComponent (the data-binding runtime is not on
 * Maven Central). The app uses no binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
