package androidx.databinding;

/**
 * The app's data binding component (the data binding build step writes this interface for each
 * app). The app's layouts use no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
