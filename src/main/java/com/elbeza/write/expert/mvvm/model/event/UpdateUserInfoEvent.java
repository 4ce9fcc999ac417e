/*
 * Carries one login flag; MainActivity's LoginManager posts it with PrefsUtil.isLoggedIn's current
 * value.
 */
package com.elbeza.write.expert.mvvm.model.event;

/**
 * @describe 用户登录或退出后刷新用户信息
 */

public class UpdateUserInfoEvent {

    private boolean isLogin;

    public UpdateUserInfoEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
