package androidx.databinding;

/**
 * What the data binding processor generates for an app without instance binding adapters: an
 * empty component type. The binding classes pass it to ViewDataBinding.mapBindings.
 */
public interface DataBindingComponent {
}
