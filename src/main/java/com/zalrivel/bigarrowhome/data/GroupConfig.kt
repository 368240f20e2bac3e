package com.zalrivel.bigarrowhome.data

/**
 * Configuration du groupe
 */
data class GroupConfig(
    val groupName: String,
    val groupCode: String,
    val createdAt: Long = System.currentTimeMillis()
)
