// Working replacement for the androidx data-binding adapters (androidx.databinding:databinding-adapters),
// written from the app's callers.
package androidx.databinding.library.baseAdapters;

/**
 * Property ids of the adapters library: only _all, which stands for every property.
 */
public class BR {
    public static final int _all = 0;
}
