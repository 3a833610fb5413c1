/*
 * Turns the register screen into its reset-password mode by answering true for isResetPassword.
 */
package com.ixtevo.emergencycall.fuction.setup

import com.ixtevo.emergencycall.fuction.register.RegisterActivity

/**
 * Description 修改密码: 注册界面的重置密码模式
 */
class OldPasswordActivity : RegisterActivity() {

    override val isResetPassword: Boolean
        get() = true
}
