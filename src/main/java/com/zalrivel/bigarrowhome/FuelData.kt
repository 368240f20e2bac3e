/*
 * Defines the fuel telemetry record exchanged over the Data Layer, plus shared constants for its
 * sync path, stale timeout, low-fuel threshold and local broadcast action.
 */
package com.zalrivel.bigarrowhome

/**
 * Fuel data model for Data Layer synchronization.
 */
data class FuelData(
    val tankPct: Float,
    val tankLiters: Float,
    val tankCapacity: Float,
    val flowLpm: Float,
    val totalLiters: Float,
    val pressureKpa: Float,
    val battV: Float,
    val timestamp: Long,
    val flowState: Int
) {
    companion object {
        const val FUEL_PATH = "/fuel/telemetry"
        const val STALE_TIMEOUT_MS = 30000L  // 30 seconds
        const val LOW_FUEL_THRESHOLD = 20f   // 20%
        
        // Action for local broadcast
        const val ACTION_FUEL_UPDATE = "com.zalrivel.bigarrowhome.FUEL_UPDATE"
    }
    
    /**
     * True only for 0 < tankPct <= 20, so 20.0 counts as low while 0 does not.
     */
    val isLowFuel: Boolean
        get() = tankPct <= LOW_FUEL_THRESHOLD && tankPct > 0
    
    /**
     * For 45.6 and 12.34 this yields "46% (12.3L)", using the default locale's number format.
     */
    fun formatDisplay(): String {
        return String.format("%.0f%% (%.1fL)", tankPct, tankLiters)
    }
}
