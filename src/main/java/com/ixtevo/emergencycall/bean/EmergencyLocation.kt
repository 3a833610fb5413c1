package com.ixtevo.emergencycall.bean

// 保存的定位信息
data class EmergencyLocation(
    val lat: String = "",
    val lng: String = "",
    val address: String = "",
    val province: String = "",
    val city: String = "",
    val area: String = "",
    val street: String = "",
)
