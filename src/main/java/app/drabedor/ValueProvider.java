/*
 * Supplies an object for a given index and input value, with the meaning left to each
 * implementation.
 */
package app.drabedor;

public interface ValueProvider {
    Object provide(int index, Object value);
}
