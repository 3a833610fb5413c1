package com.ixtevo.emergencycall.bean

// 注册或登录成功后返回的用户信息
data class LoginBean(
    val token: String?,
    val userId: String?,
    val userName: String?,
    val phone: String?,
)
