/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package no.nordicsemi.android.support.v18.scanner;

public abstract class g {
}
