/*
 * Holds a contact's phone number and flags; by default it sends SMS but does not call.
 */
package com.zalrivel.bigarrowhome.data

data class SOSContact(
    val name: String,
    val phone: String,
    val sendSms: Boolean = true,
    val makeCall: Boolean = false
)
