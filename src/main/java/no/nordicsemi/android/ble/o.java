/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package no.nordicsemi.android.ble;

public abstract class o {
}
