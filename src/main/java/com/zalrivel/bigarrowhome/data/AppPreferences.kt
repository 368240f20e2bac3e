/*
 * Persists user settings and app state in one private SharedPreferences store, with one key per
 * setting. Simple values go in as typed entries, while navigation points, wind readings and group
 * members are flattened into maps of strings and numbers and stored as Gson JSON strings. The
 * loaders parse those strings back as generic maps, which is why they cast numbers from Double and
 * convert with toInt or toLong. SOS contacts are the exception and are serialized directly as
 * objects. Every write goes through apply(), and each getter falls back to a fixed default when
 * its key has never been written.
 */
package com.zalrivel.bigarrowhome.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalrivel.bigarrowhome.FuelData
import org.osmdroid.util.GeoPoint

/**
 * Gestionnaire de préférences pour sauvegarder les paramètres utilisateur
 */
class AppPreferences(context: Context) {
    /**
     * All methods read and write this one store. Android returns the same instance for the same
     * file name, so every AppPreferences built in the app sees the same values.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("bigarrow_prefs", Context.MODE_PRIVATE)
    /**
     * One Gson instance handles all the JSON encoding and decoding in this class.
     */
    private val gson = Gson()
    
    // === POINTS DE NAVIGATION ===
    
    /**
     * Sauvegarde la liste des points de navigation
     */
    fun saveNavigationPoints(points: List<NavigationPoint>) {
        // Each point becomes a map of plain values. The type is saved by its enum name so
        // getNavigationPoints can rebuild it with valueOf. If a PointType constant is renamed,
        // entries saved under the old name will no longer load.
        val jsonList = points.map {
            mapOf(
                "id" to it.id,
                "name" to it.name,
                "lat" to it.point.latitude,
                "lon" to it.point.longitude,
                "type" to it.type.name,
                "order" to it.order,
                "elevation" to it.elevationMeters
            )
        }
        // The whole list replaces whatever was stored before. An empty list is stored as "[]",
        // which loads back as an empty list.
        prefs.edit().putString("nav_points", gson.toJson(jsonList)).apply()
    }

    /**
     * Charge la liste des points de navigation
     */
    fun getNavigationPoints(): List<NavigationPoint> {
        // A missing key returns an empty list without parsing anything.
        val json = prefs.getString("nav_points", null) ?: return emptyList()
        // The TypeToken keeps the generic type at runtime. Gson fills an Object-typed map value
        // with a Double for any JSON number, so every number read below is a Double.
        val type = object : TypeToken<List<Map<String, Any>>>() {}.type
        val jsonList: List<Map<String, Any>> = gson.fromJson(json, type)
        
        return jsonList.map {
            // A saved order of 3 comes back as 3.0 and becomes 3 after toInt(). Elevation uses a
            // safe cast with a 0.0 fallback, so entries saved without it still load. Every other
            // field uses a hard cast, so one missing or mistyped field makes the cast throw and
            // the whole load fails.
            NavigationPoint(
                id = it["id"] as String,
                name = it["name"] as String,
                point = GeoPoint(it["lat"] as Double, it["lon"] as Double),
                type = PointType.valueOf(it["type"] as String),
                order = (it["order"] as Double).toInt(),
                elevationMeters = (it["elevation"] as? Double) ?: 0.0
            )
        }
    }
    
    // === DOMICILE ===
    
    /**
     * Sauvegarde la position du domicile
     */
    fun saveHome(point: GeoPoint?, elevationMeters: Double = 0.0) {
        // Removing all three keys makes getHome return null and getHomeElevation return 0.0.
        if (point == null) {
            prefs.edit().remove("home_lat").remove("home_lon").remove("home_elevation").apply()
        } else {
            // Coordinates are stored as Float. Near 45° latitude a float steps by about 3.8e-6
            // degrees, which is roughly 0.4 m, so a reloaded home can differ slightly from the
            // saved point.
            prefs.edit()
                .putFloat("home_lat", point.latitude.toFloat())
                .putFloat("home_lon", point.longitude.toFloat())
                .putFloat("home_elevation", elevationMeters.toFloat())
                .apply()
        }
    }
    
    /**
     * Charge la position du domicile
     */
    fun getHome(): GeoPoint? {
        // Only the presence of home_lat decides whether a home exists. saveHome always writes
        // home_lat and home_lon together.
        if (!prefs.contains("home_lat")) return null
        return GeoPoint(
            prefs.getFloat("home_lat", 0f).toDouble(),
            prefs.getFloat("home_lon", 0f).toDouble()
        )
    }
    
    /**
     * Charge l'élévation du domicile
     */
    fun getHomeElevation(): Double {
        // This returns 0.0 both when no home is set and when the home was saved at 0 m, so the
        // value alone cannot tell those cases apart.
        return prefs.getFloat("home_elevation", 0f).toDouble()
    }
    
    // === VENT ===
    
    /**
     * Sauvegarde les données de vent
     */
    fun saveWindData(wind: WindData?) {
        if (wind == null) {
            prefs.edit().remove("wind_data").apply()
        } else {
            // The timestamp is a Long but is read back through a Double. A Double holds integers
            // exactly up to 2^53, so millisecond timestamps survive the round trip unchanged.
            val json = gson.toJson(mapOf(
                "speed" to wind.speedMs,
                "dir" to wind.directionDegrees,
                "lat" to wind.measuredAt.latitude,
                "lon" to wind.measuredAt.longitude,
                "time" to wind.timestamp
            ))
            prefs.edit().putString("wind_data", json).apply()
        }
    }
    
    /**
     * Charge les données de vent
     */
    fun getWindData(): WindData? {
        val json = prefs.getString("wind_data", null) ?: return null
        // As with navigation points, every field here uses a hard cast, so a missing key makes
        // this call throw instead of returning null.
        val map: Map<String, Any> = gson.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
        return WindData(
            speedMs = (map["speed"] as Double).toFloat(),
            directionDegrees = (map["dir"] as Double).toFloat(),
            measuredAt = GeoPoint(map["lat"] as Double, map["lon"] as Double),
            timestamp = (map["time"] as Double).toLong()
        )
    }
    
    // === CONTACTS SOS ===
    
    /**
     * Sauvegarde les contacts SOS
     */
    fun saveSosContacts(contacts: List<SOSContact>) {
        // Gson serializes the SOSContact objects by reflection, so the stored JSON follows that
        // class's own fields rather than a map built here.
        val json = gson.toJson(contacts)
        prefs.edit().putString("sos_contacts", json).apply()
    }

    /**
     * Charge les contacts SOS
     */
    fun getSosContacts(): List<SOSContact> {
        val json = prefs.getString("sos_contacts", null) ?: return emptyList()
        val type = object : TypeToken<List<SOSContact>>() {}.type
        // Passing the element type lets Gson build SOSContact objects instead of generic maps.
        return gson.fromJson(json, type)
    }
    
    // === CONFIGURATION DU GROUPE ===
    
    /**
     * Sauvegarde le nom du groupe
     */
    fun saveGroupName(name: String?) {
        // A null name removes the key, so getGroupName returns null rather than an empty string.
        // saveGroupCode and saveFirebaseUserId follow the same rule.
        if (name == null) {
            prefs.edit().remove("group_name").apply()
        } else {
            prefs.edit().putString("group_name", name).apply()
        }
    }
    
    /**
     * Charge le nom du groupe
     */
    fun getGroupName(): String? {
        return prefs.getString("group_name", null)
    }
    
    /**
     * Sauvegarde le code du groupe
     */
    fun saveGroupCode(code: String?) {
        if (code == null) {
            prefs.edit().remove("group_code").apply()
        } else {
            prefs.edit().putString("group_code", code).apply()
        }
    }
    
    /**
     * Charge le code du groupe
     */
    fun getGroupCode(): String? {
        return prefs.getString("group_code", null)
    }
    
    // === CONFIGURATION UTILISATEUR ===
    
    /**
     * Sauvegarde le nom de l'utilisateur
     */
    fun saveUserName(name: String) {
        prefs.edit().putString("user_name", name).apply()
    }
    
    /**
     * Charge le nom de l'utilisateur
     */
    fun getUserName(): String {
        // If no name was ever saved, this returns "Pilot". The elvis operator covers the nullable
        // platform return.
        return prefs.getString("user_name", "Pilot") ?: "Pilot"
    }
    
    // === PARAMÈTRES CARTE ===
    
    fun saveMapTrackUp(trackUp: Boolean) {
        prefs.edit().putBoolean("map_track_up", trackUp).apply()
    }
    
    fun isMapTrackUp(): Boolean {
        return prefs.getBoolean("map_track_up", false) // Nord en haut par défaut
    }
    
    // === PARAMÈTRES AVANCÉS ===
    
    fun savePowerSaveEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("power_save_enabled", enabled).apply()
    }
    
    fun isPowerSaveEnabled(): Boolean {
        return prefs.getBoolean("power_save_enabled", false)
    }
    
    fun saveDimScreen(dim: Boolean) {
        prefs.edit().putBoolean("dim_screen", dim).apply()
    }
    
    fun isDimScreen(): Boolean {
        // Unlike most of the boolean flags nearby, screen dimming defaults to on.
        return prefs.getBoolean("dim_screen", true)
    }
    
    fun saveGpsInterval(intervalMs: Long) {
        prefs.edit().putLong("gps_interval", intervalMs).apply()
    }
    
    fun getGpsInterval(): Long {
        return prefs.getLong("gps_interval", 30000L) // 30 secondes par défaut
    }
    
    fun saveKeepScreenOn(keepOn: Boolean) {
        prefs.edit().putBoolean("keep_screen_on", keepOn).apply()
    }
    
    fun isKeepScreenOn(): Boolean {
        return prefs.getBoolean("keep_screen_on", true) // Par défaut activé
    }
    
    // === AFFICHAGE CARTE ===
    
    fun savePositionIcon(iconType: String) {
        // The string is stored as given with no check, and getPositionIcon returns it unchanged.
        prefs.edit().putString("position_icon", iconType).apply()
    }
    
    fun getPositionIcon(): String {
        return prefs.getString("position_icon", "arrow") ?: "arrow"
    }
    
    fun saveShowTrackLines(show: Boolean) {
        prefs.edit().putBoolean("show_track_lines", show).apply()
    }
    
    fun isShowTrackLines(): Boolean {
        return prefs.getBoolean("show_track_lines", true)
    }
    
    fun saveShowLaserLine(show: Boolean) {
        prefs.edit().putBoolean("show_laser_line", show).apply()
    }
    
    fun isShowLaserLine(): Boolean {
        return prefs.getBoolean("show_laser_line", true)
    }
    
    fun saveShowTrafficLight(show: Boolean) {
        prefs.edit().putBoolean("show_traffic_light", show).apply()
    }
    
    fun isShowTrafficLight(): Boolean {
        return prefs.getBoolean("show_traffic_light", true)
    }
    
    // === UNITÉS ET EN-TÊTE ===
    
    fun saveAltitudeUnit(unit: String) {
        prefs.edit().putString("altitude_unit", unit).apply()
    }
    
    fun getAltitudeUnit(): String {
        // The altitude unit, altitude mode and map type are free-form strings that default to
        // "meters", "gps" and "standard".
        return prefs.getString("altitude_unit", "meters") ?: "meters"
    }
    
    fun saveAltitudeMode(mode: String) {
        prefs.edit().putString("altitude_mode", mode).apply()
    }
    
    fun getAltitudeMode(): String {
        return prefs.getString("altitude_mode", "gps") ?: "gps"
    }
    
    fun saveShowVasi(show: Boolean) {
        prefs.edit().putBoolean("show_vasi", show).apply()
    }
    
    fun isShowVasi(): Boolean {
        return prefs.getBoolean("show_vasi", true)
    }
    
    fun saveShowSpeedBubbles(show: Boolean) {
        prefs.edit().putBoolean("show_speed_bubbles", show).apply()
    }
    
    fun isShowSpeedBubbles(): Boolean {
        return prefs.getBoolean("show_speed_bubbles", true)
    }
    
    fun saveMapType(mapType: String) {
        prefs.edit().putString("map_type", mapType).apply()
    }
    
    fun getMapType(): String {
        return prefs.getString("map_type", "standard") ?: "standard"
    }
    
    // === CONFIGURATION AVANCÉE ===
    
    fun saveGlideRatio(ratio: Float) {
        prefs.edit().putFloat("glide_ratio", ratio).apply()
    }
    
    fun getGlideRatio(): Float {
        // Returns 8.0 until a glide ratio has been saved.
        return prefs.getFloat("glide_ratio", 8.0f)
    }
    
    /**
     * The small and large off-track thresholds are stored independently. They default to 15 and 45
     * degrees, and nothing here keeps the small one below the large one.
     */
    fun saveOffTrackSmallThreshold(degrees: Int) {
        prefs.edit().putInt("off_track_small", degrees).apply()
    }
    
    fun getOffTrackSmallThreshold(): Int {
        return prefs.getInt("off_track_small", 15)
    }
    
    fun saveOffTrackLargeThreshold(degrees: Int) {
        prefs.edit().putInt("off_track_large", degrees).apply()
    }
    
    fun getOffTrackLargeThreshold(): Int {
        return prefs.getInt("off_track_large", 45)
    }
    
    // === FIREBASE ===
    
    fun saveFirebaseUserId(id: String?) {
        if (id == null) {
            prefs.edit().remove("firebase_user_id").apply()
        } else {
            prefs.edit().putString("firebase_user_id", id).apply()
        }
    }
    
    fun getFirebaseUserId(): String? {
        return prefs.getString("firebase_user_id", null)
    }
    
    // === MEMBRES DU GROUPE ===
    
    fun saveGroupMembers(members: List<GroupMember>) {
        // Members are flattened the same way as navigation points. The time value is a Long and is
        // restored with toLong() after Gson parses it as a Double.
        val jsonList = members.map {
            mapOf(
                "id" to it.id,
                "name" to it.name,
                "lat" to it.location.latitude,
                "lon" to it.location.longitude,
                "alt" to it.altitude,
                "time" to it.lastUpdate
            )
        }
        prefs.edit().putString("group_members", gson.toJson(jsonList)).apply()
    }

    fun getGroupMembers(): List<GroupMember> {
        val json = prefs.getString("group_members", null) ?: return emptyList()
        val type = object : TypeToken<List<Map<String, Any>>>() {}.type
        val jsonList: List<Map<String, Any>> = gson.fromJson(json, type)
        
        // Altitude uses a hard cast with no fallback, so an entry missing "alt" makes the whole
        // member list fail to load.
        return jsonList.map {
            GroupMember(
                id = it["id"] as String,
                name = it["name"] as String,
                location = GeoPoint(it["lat"] as Double, it["lon"] as Double),
                altitude = it["alt"] as Double,
                lastUpdate = (it["time"] as Double).toLong()
            )
        }
    }
    
    // === ALTITUDE CIBLE (BUT À ATTEINDRE) ===
    
    /**
     * Sauvegarde l'altitude cible (en mètres)
     */
    fun saveTargetElevation(elevationMeters: Double) {
        // Stored as Float. Whole-metre and half-metre altitudes such as 1234.5 are stored exactly.
        prefs.edit().putFloat("target_elevation", elevationMeters.toFloat()).apply()
    }

    /**
     * Charge l'altitude cible (en mètres) ; 0.0 si non définie
     */
    fun getTargetElevation(): Double {
        return prefs.getFloat("target_elevation", 0f).toDouble()
    }
    
    // === MODE FOLLOW GPS ===
    
    fun saveAutoFollowGps(follow: Boolean) {
        prefs.edit().putBoolean("auto_follow_gps", follow).apply()
    }
    
    fun isAutoFollowGps(): Boolean {
        return prefs.getBoolean("auto_follow_gps", true) // Activé par défaut
    }

    // === CARBURANT ===

    /**
     * Sauvegarde la capacité du réservoir en litres
     */
    fun saveFuelTankCapacity(capacity: Float) {
        prefs.edit().putFloat("fuel_tank_capacity", capacity).apply()
    }

    /**
     * Charge la capacité du réservoir en litres (50L par défaut)
     */
    fun getFuelTankCapacity(): Float {
        // Returns 50 until a capacity has been saved.
        return prefs.getFloat("fuel_tank_capacity", 50f)
    }

    /**
     * Sauvegarde le mode d'affichage du débitmètre
     */
    fun saveFuelFlowMode(mode: Int) {
        prefs.edit().putInt("fuel_flow_mode", mode).apply()
    }

    /**
     * Charge le mode d'affichage du débitmètre
     */
    fun getFuelFlowMode(): Int {
        // The mode is a raw Int with no range check, and it defaults to 0.
        return prefs.getInt("fuel_flow_mode", 0)
    }

    /**
     * Sauvegarde si on utilise le débitmètre pour calculer le réservoir
     */
    fun saveFuelUseFlowForTank(useFlow: Boolean) {
        prefs.edit().putBoolean("fuel_use_flow_tank", useFlow).apply()
    }

    /**
     * Charge si on utilise le débitmètre pour calculer le réservoir
     */
    fun getFuelUseFlowForTank(): Boolean {
        return prefs.getBoolean("fuel_use_flow_tank", false)
    }

    /**
     * Sauvegarde le seuil d'alerte carburant bas (en %)
     */
    fun saveFuelLowThreshold(threshold: Float) {
        prefs.edit().putFloat("fuel_low_threshold", threshold).apply()
    }

    /**
     * Charge le seuil d'alerte carburant bas (20% par défaut)
     */
    fun getFuelLowThreshold(): Float {
        // The default comes from FuelData.LOW_FUEL_THRESHOLD, so changing that constant changes
        // the threshold for anyone who has never saved one.
        return prefs.getFloat("fuel_low_threshold", FuelData.LOW_FUEL_THRESHOLD)
    }
}
