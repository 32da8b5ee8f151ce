package com.norrilor.serendipity.internal.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.PeripheralDatabase;
import com.norrilor.serendipity.internal.storage.model.ContainerPeripheral;
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.List;

/**
 * A Bluetooth device connecting is recorded in the peripheral store through the manifest's
 * receiver and the peripheral task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSqlCipherConnection.class)
public class PeripheralReceiverTest {

    private List<ContainerPeripheral> connect() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        // The app's start-up work (its consent defaults) runs first, so the consent set below stands.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("IABTCF_gdprApplies", 0).apply();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("Car kit");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
                .setPackage(app.getPackageName()).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        // Read under the lock the app's writers hold, so the store is not opened by two threads at once.
        List<ContainerPeripheral> stored = load(app);
        for (int i = 0; i < 200 && stored.isEmpty(); i++) {
            Thread.sleep(50);
            stored = load(app);
        }
        return stored;
    }

    private static List<ContainerPeripheral> load(Application app) {
        synchronized (DatabaseLock.lock) {
            return new PeripheralDatabase(app).loadPeripherals();
        }
    }

    @Test
    public void aConnectedDeviceIsRecorded() throws Exception {
        List<ContainerPeripheral> stored = connect();

        assertEquals(1, stored.size());
        assertEquals("Car kit", stored.get(0).getName());
        assertEquals("connected", stored.get(0).getDirection());
    }
}
