/*
 * Shows AppPreferences keeping values in shared storage. One instance saves home, points, wind,
 * SOS contacts, group and settings, and a second instance on the same context reads them all back
 * and prints them. Settings that are never saved, such as altitude mode, the off-track thresholds
 * and fuel flow mode, print their defaults.
 */
package com.zalrivel.bigarrowhome.example

import com.zalrivel.bigarrowhome.data.AppPreferences
import com.zalrivel.bigarrowhome.data.GroupMember
import com.zalrivel.bigarrowhome.data.NavigationPoint
import com.zalrivel.bigarrowhome.data.PointType
import com.zalrivel.bigarrowhome.data.SOSContact
import com.zalrivel.bigarrowhome.data.WindData
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Example: saves navigation data and settings through AppPreferences, then reads them back
 * through a new AppPreferences on the same context and prints them.
 * Run: mvn -q test -Dtest=PrefsExample
 */
@RunWith(RobolectricTestRunner::class)
class PrefsExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        // Used both as home and as the wind position, so the wind validity checks below are
        // measured from this point.
        val takeOff = GeoPoint(45.9237, 6.8694)
        AppPreferences(context).apply {
            // Elevation in meters, read back later through getHomeElevation.
            saveHome(takeOff, 1035.0)
            // Named arguments leave id at its default, and the second point also omits
            // elevationMeters.
            saveNavigationPoints(listOf(
                NavigationPoint(name = "Planpraz", point = GeoPoint(45.9380, 6.8460), type = PointType.WAYPOINT, order = 1, elevationMeters = 2000.0),
                NavigationPoint(name = "Landing", point = GeoPoint(45.9166, 6.8690), type = PointType.DESTINATION, order = 2)
            ))
            saveWindData(WindData(4.2f, 270f, takeOff))
            // The first contact keeps the default flags, which AppPreferencesTest pins as sendSms
            // true and makeCall false; the second contact sets them the other way round.
            saveSosContacts(listOf(SOSContact("Alice", "+33600000001"), SOSContact("Bob", "+33600000002", sendSms = false, makeCall = true)))
            saveGroupName("Morning flyers")
            saveGroupCode("MF42")
            // Each member has an id, name, position, altitude and a millisecond timestamp; the two
            // timestamps are 30000 ms, or 30 seconds, apart.
            saveGroupMembers(listOf(
                GroupMember("u1", "Alice", GeoPoint(45.93, 6.86), 1850.0, 1765800000000L),
                GroupMember("u2", "Bob", GeoPoint(45.92, 6.88), 1620.5, 1765800030000L)
            ))
            saveUserName("Zoe")
            saveMapTrackUp(true)
            saveMapType("satellite")
            saveAltitudeUnit("feet")
            saveGlideRatio(9.5f)
            saveGpsInterval(5000L)
            saveFuelTankCapacity(18f)
            saveFuelLowThreshold(25f)
        }

        // Reads go through a fresh instance, the same way a later start of the app would read
        // them.
        val prefs = AppPreferences(context)
        println("home: ${prefs.getHome()} at ${prefs.getHomeElevation()} m")
        prefs.getNavigationPoints().forEach { println("point: $it") }
        // Not null here because wind was saved above; after saveWindData(null) the getter returns
        // null and the !! would throw.
        val wind = prefs.getWindData()!!
        println("wind: $wind")
        // Both points lie due north of the take-off: near 111 km per degree of latitude, 0.009
        // degrees is about 1 km and 0.09 degrees about 10 km.
        println("  valid 1 km away: ${wind.isValidAt(GeoPoint(45.9327, 6.8694))}, 10 km away: ${wind.isValidAt(GeoPoint(46.0137, 6.8694))}")
        prefs.getSosContacts().forEach { println("sos: $it") }
        println("group: ${prefs.getGroupName()} code ${prefs.getGroupCode()}")
        prefs.getGroupMembers().forEach { println("member: $it") }
        println("user: ${prefs.getUserName()}, track up: ${prefs.isMapTrackUp()}, map: ${prefs.getMapType()}, altitude unit: ${prefs.getAltitudeUnit()}, mode: ${prefs.getAltitudeMode()}")
        // The off-track thresholds are never saved above, so they print their defaults of 15 and
        // 45 degrees.
        println("glide ratio: ${prefs.getGlideRatio()}, GPS interval: ${prefs.getGpsInterval()} ms, off track: ${prefs.getOffTrackSmallThreshold()}/${prefs.getOffTrackLargeThreshold()} deg")
        // Flow mode is never saved, so it prints 0, its default.
        println("fuel tank: ${prefs.getFuelTankCapacity()} L, low below ${prefs.getFuelLowThreshold()} %, flow mode: ${prefs.getFuelFlowMode()}")
    }
}
