/*
 * Abstract callback handler that adds four hooks without a body, two with no arguments and two
 * taking a request.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

public abstract class w8 implements CallbackHandler {
    // Abstract callback handler for BLE operations

    public abstract void a();
    public abstract void b();
    public abstract void c(Request request);
    public abstract void d(BluetoothDevice device, TimeoutableRequest request);
}
