package androidx.databinding;

/**
 * Stand-in for the data-binding library's DataBindingComponent (not the real one). The program
 * declares no binding adapters that need a component, so it has no members; bindings receive
 * whatever DataBindingUtil.getDefaultComponent() holds (null unless set).
 */
public interface DataBindingComponent {
}
