package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;

/**
 * Runs a pre-login result on the UI thread. Kind 0 is a successful pre-login: the number is
 * fetched ahead of time and nothing on screen changes, the same as the failure path in
 * ExportDispatchRunnable kind 1. The message is kept for the kind that needs it.
 */
public final class PreLoginRunnable implements Runnable {
    public final int kind;
    public final String message;

    public PreLoginRunnable(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
    }
}
