package androidx.databinding;

/**
 * The component data binding generates for an app's binding adapters that need an instance; this
 * app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
