/*
 * Lists the three roles a NavigationPoint can take.
 */
package com.zalrivel.bigarrowhome.data

enum class PointType {
    HOME,
    WAYPOINT,
    DESTINATION
}
