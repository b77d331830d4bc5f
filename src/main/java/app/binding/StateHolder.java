/*
 * An empty final class with no fields or behaviour of its own.
 */
package app.binding;

public final class StateHolder {
}
