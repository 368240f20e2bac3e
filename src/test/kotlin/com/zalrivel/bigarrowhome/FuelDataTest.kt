/*
 * Tests the low-fuel rule and the display text of FuelData, on readings with a 50 L tank and every
 * other value zero.
 */
package com.zalrivel.bigarrowhome

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FuelDataTest {
    private fun reading(tankPct: Float, tankLiters: Float = 0f) =
        FuelData(tankPct, tankLiters, 50f, 0f, 0f, 0f, 0f, 0L, 0)

    @Test
    fun lowFuelIsAboveZeroUpToTwentyPercent() {
        assertFalse(reading(0f).isLowFuel)
        assertTrue(reading(20f).isLowFuel)
        assertFalse(reading(20.01f).isLowFuel)
    }

    @Test
    fun formatDisplayRoundsPercentAndLiters() {
        val before = Locale.getDefault()
        // The English locale fixes the decimal point in 9.3; finally restores the previous default
        // so later tests keep it.
        Locale.setDefault(Locale.ENGLISH)
        try {
            assertEquals("18% (9.3L)", reading(18.4f, 9.26f).formatDisplay())
        } finally {
            Locale.setDefault(before)
        }
    }
}
