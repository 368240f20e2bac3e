/*
 * Bundles nine read-only values into one data class, which generates equals, hashCode, copy and
 * toString.
 */
package com.zalrivel.bigarrowhome.fuel

data class BleTelem(
    val flowLpm: Float,
    val totalLiters: Float,
    val tankPct: Float,
    val tankLiters: Float,
    val tankCapacity: Float,
    val pressureKpa: Float,
    val battV: Float,
    val ms: Long,
    val flowState: Int,
)
