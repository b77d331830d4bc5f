/*
 * Pairs a new StateHolder with a StateBinder built around that same holder.
 */
package app.binding;

public final class BindingHolder {
    public final StateHolder state = new StateHolder();
    /**
     * Initializers run in declaration order, so state is already set when the binder receives it.
     */
    public final StateBinder binder = new StateBinder(state);
}
