/*
 * Receives Data Layer change events, rebuilds a FuelData from each changed item at the fuel
 * telemetry path, and rebroadcasts its values as an in-process intent so registered UI components
 * get updates. Changes at other paths are only logged, and deletions at the fuel path are only
 * logged too. The service keeps no state between calls, so each event is handled on its own.
 */
package com.zalrivel.bigarrowhome

import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.WearableListenerService

/**
 * Wearable Data Layer listener for fuel data updates.
 */
class FuelDataListener : WearableListenerService() {
    
    companion object {
        private const val TAG = "FuelDataListener"
    }
    
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        Log.d(TAG, "onDataChanged: ${dataEvents.count} events")
        
        // Events are handled in buffer order, so several fuel changes in one batch each produce
        // their own broadcast, the last one arriving last.
        for (event in dataEvents) {
            if (event.type == DataEvent.TYPE_CHANGED) {
                val path = event.dataItem.uri.path
                Log.d(TAG, "Data changed at path: $path")
                
                // Only the exact telemetry path is parsed; any other changed item is logged and
                // skipped.
                if (path == FuelData.FUEL_PATH) {
                    try {
                        val dataMap = DataMapItem.fromDataItem(event.dataItem).dataMap
                        
                        // Keys are read by name from the map, so they must match the sender's
                        // keys; a missing key gives the getter's default rather than stopping the
                        // parse.
                        val fuelData = FuelData(
                            tankPct = dataMap.getFloat("tankPct"),
                            tankLiters = dataMap.getFloat("tankLiters"),
                            tankCapacity = dataMap.getFloat("tankCapacity"),
                            flowLpm = dataMap.getFloat("flowLpm"),
                            totalLiters = dataMap.getFloat("totalLiters"),
                            pressureKpa = dataMap.getFloat("pressureKpa"),
                            battV = dataMap.getFloat("battV"),
                            timestamp = dataMap.getLong("timestamp"),
                            flowState = dataMap.getInt("flowState")
                        )
                        
                        Log.d(TAG, "Received fuel data: ${fuelData.tankPct}% (${fuelData.tankLiters}L)")
                        
                        // Broadcast to any listening UI components
                        val intent = Intent(FuelData.ACTION_FUEL_UPDATE).apply {
                            // Extras reuse the DataMap key names and carry plain values, so
                            // receivers rebuild the data field by field rather than getting a
                            // FuelData object.
                            putExtra("tankPct", fuelData.tankPct)
                            putExtra("tankLiters", fuelData.tankLiters)
                            putExtra("tankCapacity", fuelData.tankCapacity)
                            putExtra("flowLpm", fuelData.flowLpm)
                            putExtra("totalLiters", fuelData.totalLiters)
                            putExtra("pressureKpa", fuelData.pressureKpa)
                            putExtra("battV", fuelData.battV)
                            putExtra("timestamp", fuelData.timestamp)
                            putExtra("flowState", fuelData.flowState)
                        }
                        // The local broadcast reaches only receivers registered in this app's
                        // process for ACTION_FUEL_UPDATE.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (e: Exception) {
                        // A failure is logged with its message only, and the loop moves on to the
                        // remaining events.
                        Log.e(TAG, "Error parsing fuel data: ${e.message}")
                    }
                }
            } else if (event.type == DataEvent.TYPE_DELETED) {
                val path = event.dataItem.uri.path
                // Removal of the fuel item is logged and not broadcast, so listeners keep the last
                // values they received.
                if (path == FuelData.FUEL_PATH) {
                    Log.d(TAG, "Fuel data deleted from Data Layer")
                }
            }
        }
    }
}
