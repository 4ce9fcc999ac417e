/*
 * Agreement-dialog listener that holds a reference to SplashActivity; the class body adds only
 * that field and its constructor.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;

import app.dialog.AgreementFragment;

/**
 * 启动页协议对话框的监听器，实现AgreementListener接口
 */
public final class SplashActivityListener implements AgreementFragment.AgreementListener {
    public final SplashActivity activity;

    public SplashActivityListener(SplashActivity activity) {
        this.activity = activity;
    }





}
