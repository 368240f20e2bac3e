/*
 * Runs the fuel listener under Robolectric on events read from a text file and prints every fuel
 * broadcast it sends. A receiver is registered first, then the service is created and all parsed
 * lines are delivered to it in one buffer. Only when the main looper is drained afterwards does
 * the receiver run and print.
 */
package com.zalrivel.bigarrowhome.example

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zalrivel.bigarrowhome.FuelData
import com.zalrivel.bigarrowhome.FuelDataListener
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Example: sends the events of a file (default examples/fuel-events.txt) to FuelDataListener and
 * prints each fuel update that it broadcasts, with the service's log.
 * Run: mvn -q test -Dtest=FuelExample -Devents=FILE
 */
@RunWith(RobolectricTestRunner::class)
class FuelExample {
    @Test
    fun run() {
        // Routes android.util.Log output to standard output, so log lines appear interleaved with
        // the printed updates.
        ShadowLog.stream = System.out
        // A relative path resolves against the working directory that the test runs in.
        val file = File(System.getProperty("events") ?: "examples/fuel-events.txt")
        val context = RuntimeEnvironment.getApplication()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Each field falls back to zero when the broadcast lacks that extra, so a missing
                // value prints as 0 instead of failing.
                val fuel = FuelData(
                    tankPct = intent.getFloatExtra("tankPct", 0f),
                    tankLiters = intent.getFloatExtra("tankLiters", 0f),
                    tankCapacity = intent.getFloatExtra("tankCapacity", 0f),
                    flowLpm = intent.getFloatExtra("flowLpm", 0f),
                    totalLiters = intent.getFloatExtra("totalLiters", 0f),
                    pressureKpa = intent.getFloatExtra("pressureKpa", 0f),
                    battV = intent.getFloatExtra("battV", 0f),
                    timestamp = intent.getLongExtra("timestamp", 0L),
                    flowState = intent.getIntExtra("flowState", 0)
                )
                val extras = intent.extras!!
                // Keys are sorted so that extras always print in one fixed order, whatever order
                // the Bundle keeps them in.
                println("update: " + extras.keySet().sorted().joinToString { "$it=${extras.get(it)}" })
                println("  $fuel display=${fuel.formatDisplay()} lowFuel=${fuel.isLowFuel}")
            }
        }, IntentFilter(FuelData.ACTION_FUEL_UPDATE))
        // create runs only onCreate; the service is never bound or started, and deliver calls
        // onDataChanged on it directly.
        val service = Robolectric.buildService(FuelDataListener::class.java).create().get()
        // Blank lines are dropped because parse throws on them; a malformed line throws before
        // anything is delivered, since the whole list is built first.
        DataLayer.deliver(service, file.readLines().filter { it.isNotBlank() }.map(DataLayer::parse))
        // LocalBroadcastManager queues broadcasts on the main looper, so unless it is drained here
        // the receiver never runs and nothing is printed.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
