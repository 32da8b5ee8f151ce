package com.norrilor.serendipity.internal.receiver;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.PeripheralDatabase;
import com.norrilor.serendipity.internal.storage.model.ContainerPeripheral;

import java.util.TimeZone;

import app.tasks3.PeripheralActionTask;

/**
 * Records the peripherals the device connects to and disconnects from (Bluetooth devices, and
 * wired headsets where the app registers for them), off the main thread and with the user's
 * consent, in the SDK's peripheral store.
 */
public final class PeripheralReceiver extends BroadcastReceiver {

    /** Log tag marker the tasks read. */
    public static final int TAG = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)
                && !BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)
                && !Intent.ACTION_HEADSET_PLUG.equals(action)) {
            return;
        }
        PreferenceStore store = new PreferenceStore(context);
        if (!store.isUserConsentGranted()) {
            return;
        }
        new Thread(new PeripheralActionTask(this, intent, context, store, action)).start();
    }

    /**
     * Stores one connection change: the peripheral's name, its kind ("bluetooth" or "wired"), its
     * Bluetooth major and minor device class (hex; empty for a wired headset), the broadcast it
     * came from, the direction ("connected" or "disconnected") and the time with its zone offset.
     * Reading a Bluetooth device's name needs the Bluetooth permission; without it this throws a
     * SecurityException, which the task catches.
     */
    public static void handleAction(Context context, PreferenceStore store, Intent intent, String action) {
        long now = System.currentTimeMillis();
        long offset = TimeZone.getDefault().getOffset(now);
        ContainerPeripheral peripheral;
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            String name = intent.getStringExtra("name");
            String direction = intent.getIntExtra("state", 0) == 1 ? "connected" : "disconnected";
            peripheral = new ContainerPeripheral(name != null ? name : "headset", "wired", "", "", action, direction, now, offset);
        } else {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            String name = device.getName();
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            String deviceClass = bluetoothClass != null ? Integer.toHexString(bluetoothClass.getMajorDeviceClass()) : "";
            String deviceSubClass = bluetoothClass != null ? Integer.toHexString(bluetoothClass.getDeviceClass()) : "";
            String direction = BluetoothDevice.ACTION_ACL_CONNECTED.equals(action) ? "connected" : "disconnected";
            peripheral = new ContainerPeripheral(name != null ? name : device.getAddress(), "bluetooth",
                    deviceClass, deviceSubClass, action, direction, now, offset);
        }
        synchronized (DatabaseLock.lock) {
            new PeripheralDatabase(context).insertPeripheral(peripheral);
        }
    }
}
