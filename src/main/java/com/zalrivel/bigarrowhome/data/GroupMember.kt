/*
 * Immutable snapshot of one group member's identity, map position, altitude and last update time.
 */
package com.zalrivel.bigarrowhome.data

import org.osmdroid.util.GeoPoint

data class GroupMember(
    val id: String,
    val name: String,
    val location: GeoPoint,
    val altitude: Double,
    val lastUpdate: Long
)
