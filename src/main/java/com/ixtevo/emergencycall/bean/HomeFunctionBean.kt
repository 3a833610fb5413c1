package com.ixtevo.emergencycall.bean

// 当前区域的报警平台地址
data class HomeFunctionBean(val url: String)
