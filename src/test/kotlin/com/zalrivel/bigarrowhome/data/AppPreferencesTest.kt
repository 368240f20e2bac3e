/*
 * Tests that every AppPreferences value survives a round trip: each save goes through one instance
 * and each read through a new instance on the same context, so only stored data counts. Coverage
 * includes list values, clearing home and wind through null, wind validity by age and distance,
 * and nullable group fields. It also checks the default of every plain setting before anything is
 * saved. Robolectric gives each test a fresh application, so every test starts from empty storage.
 */
package com.zalrivel.bigarrowhome.data

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Used both as home and as the wind position in the validity checks.
     */
    private val home = GeoPoint(45.9237, 6.8694)

    /** Checks the default of a fresh store, then the saved value read through a new AppPreferences. */
    private fun <T> assertSetting(default: T, saved: T, save: AppPreferences.(T) -> Unit, read: AppPreferences.() -> T) {
        // Must run before this key is saved in the test so that it sees the default; checking the
        // same key twice in one test would fail here.
        assertEquals(default, AppPreferences(context).read())
        AppPreferences(context).save(saved)
        assertEquals(saved, AppPreferences(context).read())
    }

    @Test
    fun navigationPointsRoundTripAndMissingElevationReadsZero() {
        val points = listOf(
            NavigationPoint("p1", "Planpraz", GeoPoint(45.938, 6.846), PointType.WAYPOINT, 1, 2000.0),
            NavigationPoint("p2", "Landing", GeoPoint(45.9166, 6.869), PointType.DESTINATION, 2, 1010.5)
        )
        AppPreferences(context).saveNavigationPoints(points)
        // Comparing whole lists also checks order, and the type, order field and elevation of each
        // point.
        assertEquals(points, AppPreferences(context).getNavigationPoints())

        // Writes straight to the file and key that AppPreferences reads, storing an entry with no
        // elevation field; commit completes the write before the read below.
        context.getSharedPreferences("bigarrow_prefs", Context.MODE_PRIVATE).edit().putString(
            "nav_points", """[{"id":"p3","name":"Old","lat":45.0,"lon":6.0,"type":"HOME","order":0}]"""
        ).commit()
        // The missing elevation reads as 0.0 while every other field is kept.
        assertEquals(listOf(NavigationPoint("p3", "Old", GeoPoint(45.0, 6.0), PointType.HOME, 0, 0.0)),
            AppPreferences(context).getNavigationPoints())
    }

    @Test
    fun homeIsSetWithElevationAndCleared() {
        AppPreferences(context).saveHome(home, 1035.0)
        val prefs = AppPreferences(context)
        // Coordinates are compared within 1e-5 degrees rather than exactly, while the elevation
        // must match exactly.
        assertEquals(home.latitude, prefs.getHome()!!.latitude, 1e-5)
        assertEquals(home.longitude, prefs.getHome()!!.longitude, 1e-5)
        assertEquals(1035.0, prefs.getHomeElevation(), 0.0)

        // Clearing takes only the point; the elevation then reads 0.0 as well.
        prefs.saveHome(null)
        assertNull(AppPreferences(context).getHome())
        assertEquals(0.0, AppPreferences(context).getHomeElevation(), 0.0)
    }

    @Test
    fun windRoundTripsIsClearedAndHoldsNearAndRecentOnly() {
        // A fixed timestamp makes the saved object equal to the one read back in every field.
        val wind = WindData(4.5f, 270f, home, 1765800000000L)
        AppPreferences(context).saveWindData(wind)
        assertEquals(wind, AppPreferences(context).getWindData())
        AppPreferences(context).saveWindData(null)
        assertNull(AppPreferences(context).getWindData())

        // Ages are measured from now, so wind 29 minutes old is valid and wind 30 minutes old is
        // not; the cut-off lies between the two.
        val now = System.currentTimeMillis()
        val near = GeoPoint(45.9327, 6.8694) // about 1 km north
        assertTrue(WindData(4.5f, 270f, home, now - 29 * 60_000L).isValidAt(near))
        assertFalse(WindData(4.5f, 270f, home, now - 30 * 60_000L).isValidAt(near))
        // 0.046 degrees of latitude north is about 5.1 km, too far even for wind recorded now.
        assertFalse(WindData(4.5f, 270f, home, now).isValidAt(GeoPoint(45.9697, 6.8694))) // about 5.1 km
    }

    @Test
    fun sosContactsRoundTripWithDefaults() {
        // The first contact leaves both flags at their defaults; the asserts below pin them as
        // sendSms true and makeCall false.
        val contacts = listOf(SOSContact("Alice", "+33600000001"), SOSContact("Bob", "+33600000002", false, true))
        AppPreferences(context).saveSosContacts(contacts)
        val loaded = AppPreferences(context).getSosContacts()
        assertEquals(contacts, loaded)
        assertTrue(loaded[0].sendSms)
        assertFalse(loaded[0].makeCall)
    }

    @Test
    fun groupIsSavedAndCleared() {
        val members = listOf(
            GroupMember("u1", "Alice", GeoPoint(45.93, 6.86), 1850.0, 1765800000000L),
            GroupMember("u2", "Bob", GeoPoint(45.92, 6.88), 1620.5, 1765800030000L)
        )
        AppPreferences(context).apply {
            saveGroupName("Morning flyers")
            saveGroupCode("MF42")
            saveGroupMembers(members)
            // The user id is saved together with the group values and is cleared the same way.
            saveFirebaseUserId("uid-1")
        }
        val prefs = AppPreferences(context)
        assertEquals("Morning flyers", prefs.getGroupName())
        assertEquals("MF42", prefs.getGroupCode())
        assertEquals(members, prefs.getGroupMembers())
        assertEquals("uid-1", prefs.getFirebaseUserId())

        // Saving null removes each value, so the getters then return null; the members list is not
        // cleared here.
        prefs.saveGroupName(null)
        prefs.saveGroupCode(null)
        prefs.saveFirebaseUserId(null)
        val cleared = AppPreferences(context)
        assertNull(cleared.getGroupName())
        assertNull(cleared.getGroupCode())
        assertNull(cleared.getFirebaseUserId())
    }

    @Test
    fun userAndMapSettingsKeepDefaultsUntilSaved() {
        // Each line checks the default on empty storage, then that a saved value, chosen to differ
        // from the default, reads back, which proves the save took effect.
        assertSetting("Pilot", "Zoe", AppPreferences::saveUserName, AppPreferences::getUserName)
        assertSetting(false, true, AppPreferences::saveMapTrackUp, AppPreferences::isMapTrackUp)
        assertSetting("arrow", "plane", AppPreferences::savePositionIcon, AppPreferences::getPositionIcon)
        assertSetting(true, false, AppPreferences::saveShowTrackLines, AppPreferences::isShowTrackLines)
        assertSetting(true, false, AppPreferences::saveShowLaserLine, AppPreferences::isShowLaserLine)
        assertSetting(true, false, AppPreferences::saveShowTrafficLight, AppPreferences::isShowTrafficLight)
        assertSetting("meters", "feet", AppPreferences::saveAltitudeUnit, AppPreferences::getAltitudeUnit)
        assertSetting("gps", "baro", AppPreferences::saveAltitudeMode, AppPreferences::getAltitudeMode)
        assertSetting(true, false, AppPreferences::saveShowVasi, AppPreferences::isShowVasi)
        assertSetting(true, false, AppPreferences::saveShowSpeedBubbles, AppPreferences::isShowSpeedBubbles)
        assertSetting("standard", "satellite", AppPreferences::saveMapType, AppPreferences::getMapType)
        assertSetting(true, false, AppPreferences::saveAutoFollowGps, AppPreferences::isAutoFollowGps)
    }

    @Test
    fun advancedSettingsKeepDefaultsUntilSaved() {
        assertSetting(false, true, AppPreferences::savePowerSaveEnabled, AppPreferences::isPowerSaveEnabled)
        assertSetting(true, false, AppPreferences::saveDimScreen, AppPreferences::isDimScreen)
        // The interval is a Long in milliseconds; the default 30000 is 30 seconds.
        assertSetting(30000L, 5000L, AppPreferences::saveGpsInterval, AppPreferences::getGpsInterval)
        assertSetting(true, false, AppPreferences::saveKeepScreenOn, AppPreferences::isKeepScreenOn)
        assertSetting(8.0f, 9.5f, AppPreferences::saveGlideRatio, AppPreferences::getGlideRatio)
        assertSetting(15, 10, AppPreferences::saveOffTrackSmallThreshold, AppPreferences::getOffTrackSmallThreshold)
        assertSetting(45, 60, AppPreferences::saveOffTrackLargeThreshold, AppPreferences::getOffTrackLargeThreshold)
        // Target elevation is a Double, so its default is written 0.0, not 0.
        assertSetting(0.0, 2500.0, AppPreferences::saveTargetElevation, AppPreferences::getTargetElevation)
    }

    @Test
    fun fuelSettingsKeepDefaultsUntilSaved() {
        // A 50 L tank and a 20 percent low threshold are the same numbers FuelDataTest uses for
        // its readings and its low-fuel limit.
        assertSetting(50f, 18f, AppPreferences::saveFuelTankCapacity, AppPreferences::getFuelTankCapacity)
        assertSetting(0, 2, AppPreferences::saveFuelFlowMode, AppPreferences::getFuelFlowMode)
        assertSetting(false, true, AppPreferences::saveFuelUseFlowForTank, AppPreferences::getFuelUseFlowForTank)
        assertSetting(20f, 25f, AppPreferences::saveFuelLowThreshold, AppPreferences::getFuelLowThreshold)
    }
}
