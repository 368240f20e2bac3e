/*
 * Checks that FuelDataListener turns a changed fuel item into exactly one broadcast whose extras
 * match the item's values and types. It ignores other paths, deleted items and unreadable bytes,
 * and an unreadable item does not stop it from handling later ones. The manifest routes only fuel
 * URIs to it. Events come from DataLayer, and a local receiver catches the broadcasts.
 */
package com.zalrivel.bigarrowhome

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.wearable.DataEvent
import com.zalrivel.bigarrowhome.example.DataLayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FuelDataListenerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One full reading with all nine keys in the types the broadcast must carry: seven Floats, a
     * Long timestamp and an Int flowState. Boxed equality makes a Double, or a Long in place of
     * the Int, fail the comparison.
     */
    private val reading = mapOf(
        "tankPct" to 18.4f, "tankLiters" to 9.26f, "tankCapacity" to 50f, "flowLpm" to 0.4f,
        "totalLiters" to 40.74f, "pressureKpa" to 23.8f, "battV" to 12.4f,
        "timestamp" to 1765800060000L, "flowState" to 1
    )

    /** Delivers the events to a started service and returns the extras of each broadcast, in order. */
    private fun broadcastsFor(vararg events: DataEvent): List<Map<String, Any?>> {
        val received = mutableListOf<Map<String, Any?>>()
        // A receiver is registered on each call, before delivery; each broadcast's extras become a
        // map, so whole broadcasts compare in a single assertEquals.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val extras = intent.extras!!
                received += extras.keySet().associateWith { extras.get(it) }
            }
        }, IntentFilter(FuelData.ACTION_FUEL_UPDATE))
        DataLayer.deliver(Robolectric.buildService(FuelDataListener::class.java).create().get(), events.toList())
        // Broadcasts wait on the main looper and only reach received once it is drained.
        shadowOf(Looper.getMainLooper()).idle()
        return received
    }

    @Test
    fun changedFuelItemBroadcastsTheNineExtras() {
        assertEquals(listOf(reading), broadcastsFor(DataLayer.changed(FuelData.FUEL_PATH, reading)))
    }

    @Test
    fun otherPathsAndDeletedItemsSendNothing() {
        // A changed item under another path and a deleted item under the fuel path must both
        // produce no broadcast.
        assertEquals(emptyList<Any>(), broadcastsFor(
            DataLayer.changed("/wind/reading", reading),
            DataLayer.event(DataEvent.TYPE_DELETED, FuelData.FUEL_PATH, null)
        ))
    }

    @Test
    fun missingKeysReadAsZero() {
        // Every key gets a zero of its own type, so timestamp becomes 0L, flowState 0 and battV
        // 0f; the plus then sets tankPct back to 12f, the only value sent.
        val expected = reading.mapValues { (_, value) ->
            when (value) { is Long -> 0L; is Int -> 0; else -> 0f }
        } + ("tankPct" to 12f)
        assertEquals(listOf(expected), broadcastsFor(DataLayer.changed(FuelData.FUEL_PATH, mapOf("tankPct" to 12f))))
    }

    @Test
    fun unparsableItemIsSkippedAndLaterItemsStillHandled() {
        // Three bytes that do not form a DataMap, placed before a good item; a single broadcast
        // for the good item shows the bad one was skipped and the loop went on.
        val bad = DataLayer.event(DataEvent.TYPE_CHANGED, FuelData.FUEL_PATH, byteArrayOf(7, 7, 7))
        assertEquals(listOf(reading), broadcastsFor(bad, DataLayer.changed(FuelData.FUEL_PATH, reading)))
    }

    @Test
    fun manifestStartsTheServiceForFuelPathsOnly() {
        // Asks the package manager which services accept the DATA_CHANGED action with the given
        // URI, as resolved from the manifest's intent filters.
        fun services(uri: String) = context.packageManager
            .queryIntentServices(Intent("com.google.android.gms.wearable.DATA_CHANGED", Uri.parse(uri)), 0)
            .map { it.serviceInfo.name }
        assertEquals("com.zalrivel.bigarrowhome", context.packageName)
        assertEquals(listOf(FuelDataListener::class.java.name), services("wear://node1/fuel/telemetry"))
        // A URI outside the fuel path matches no service, so the listener is not started for wind
        // items.
        assertEquals(emptyList<String>(), services("wear://node1/wind/reading"))
    }
}
