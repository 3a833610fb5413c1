/*
 * Message body for a location update; from is declared outside the constructor, so equals,
 * hashCode, toString and copy ignore it.
 */
package com.ixtevo.emergencycall.bean

data class StompLocationInfoBodyBean(
    val lat: String?,
    val lng: String?,
    val address: String?,
    val userId: String?,
    val txId: String?,
) {
    var from: String? = ""
}
