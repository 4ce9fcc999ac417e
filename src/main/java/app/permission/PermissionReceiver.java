/*
 * Handles the bridge broadcast that ends one permission request and wakes the PermissionWorker
 * waiting for it.
 */
package app.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PermissionReceiver extends BroadcastReceiver {
	public static final int DEFAULT_TYPE = 0;

	public final Context context;
	public final Pending request;

	public PermissionReceiver(final Context context, final Pending request) {
		this.context = context;
		this.request = request;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The bridge has finished: release the receiver, deliver the result and wake the worker.
		PermissionWorker worker = (PermissionWorker) request;
		// Entering the worker's monitor blocks until the worker has released it in wait(). Holding
		// the monitor is also required for notify.
		synchronized (worker) {
			PermissionReceiver receiver = worker.receiver;
			receiver.context.unregisterReceiver(receiver);
			worker.current.callback.onCallback();
			worker.notify();
		}
	}

	/**
	 * A marker with no methods; onReceive casts it to PermissionWorker, so it must be one.
	 */
	public interface Pending {
	}
}
