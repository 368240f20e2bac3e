/*
 * Stores a wind reading with the place and time it was measured, and checks whether it still
 * applies.
 */
package com.zalrivel.bigarrowhome.data

import org.osmdroid.util.GeoPoint

data class WindData(val speedMs: Float, val directionDegrees: Float, val measuredAt: GeoPoint, val timestamp: Long = System.currentTimeMillis()) {
    fun isValidAt(currentLocation: GeoPoint, maxDistanceMeters: Double = 5000.0): Boolean {
        val distance = measuredAt.distanceToAsDouble(currentLocation)
        // Integer division truncates, so a reading 29.9 minutes old counts as 29 and still passes.
        val ageMinutes = (System.currentTimeMillis() - timestamp) / 1000 / 60
        // Both limits are strict, so a reading exactly 30 minutes old or exactly maxDistanceMeters
        // away fails.
        return distance < maxDistanceMeters && ageMinutes < 30
    }
}
