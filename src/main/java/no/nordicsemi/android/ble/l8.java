/*
 * Empty interface with no members, so it serves only as a type.
 */
package no.nordicsemi.android.ble;

public interface l8 {
}
