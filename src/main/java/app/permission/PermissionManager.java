/*
 * Holds the request queue and, on construction, starts the PermissionWorker thread that drains it.
 */
package app.permission;

import java.util.concurrent.LinkedBlockingQueue;

public final class PermissionManager {
	public static PermissionManager instance;

	public final LinkedBlockingQueue queue = new LinkedBlockingQueue<>();

	public PermissionManager() {
		new PermissionWorker(queue).start();
	}
}
