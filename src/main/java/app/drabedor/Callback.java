/*
 * Single-method callback taking an int and an object and returning an object.
 */
package app.drabedor;

public interface Callback {
    Object invoke(int i, Object obj);
}
