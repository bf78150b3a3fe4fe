// Working replacement for the androidx data-binding runtime (androidx.databinding:databinding-runtime),
// written from the app's callers.
package androidx.databinding;

/**
 * Supplies instance binding adapters to the bindings. The app declares no instance adapters, so it
 * has no members.
 */
public interface DataBindingComponent {
}
