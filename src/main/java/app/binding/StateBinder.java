/*
 * Holds one StateHolder, set once by the constructor and never replaced.
 */
package app.binding;

public final class StateBinder {
    public final StateHolder state;

    public StateBinder(StateHolder state) {
        this.state = state;
    }
}
