/*
 * Describes one named map point with its role, ordering value and elevation.
 */
package com.zalrivel.bigarrowhome.data

import java.util.UUID

import org.osmdroid.util.GeoPoint

data class NavigationPoint(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val point: GeoPoint,
    val type: PointType,
    val order: Int = 0,
    val elevationMeters: Double = 0.0
)
