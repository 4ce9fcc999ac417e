package app.permission;

import android.content.Intent;
import android.content.IntentFilter;

import com.yanzhenjie.permission.bridge.BridgeActivity;

import b7.c_2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Handles queued requests one at a time: each is dispatched, then the thread waits for the bridge
 * broadcast before taking the next.
 */
public final class PermissionWorker extends Thread implements PermissionReceiver.Pending {
	public final BlockingQueue<PermissionRequest> queue;
	public PermissionReceiver receiver;
	public PermissionRequest current;

	/**
	 * The queue must hold only PermissionRequest objects; anything else fails with
	 * ClassCastException at take().
	 */
	public PermissionWorker(final LinkedBlockingQueue queue) {
		this.queue = queue;
	}

	// Opens the bridge activity with the request's type.
	public final void dispatch() {
		// Only type 2 also carries the permission list; any type outside 1 to 8 opens nothing.
		switch (current.type) {
			case 1: {
				c_2 source = current.source;
				Intent intent = new Intent(source.a(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 1);
				source.c(intent);
				break;
			}
			case 2: {
				c_2 source = current.source;
				String[] permissions = current.permissions;
				Intent intent = new Intent(source.a(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 2);
				intent.putExtra("KEY_PERMISSIONS", permissions);
				source.c(intent);
				break;
			}
			case 3: {
				c_2 source = current.source;
				Intent intent = new Intent(source.a(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 3);
				source.c(intent);
				break;
			}
			case 4: {
				c_2 source = current.source;
				Intent intent = new Intent(source.a(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 4);
				source.c(intent);
				break;
			}
			case 5: {
				c_2 source = current.source;
				Intent intent = new Intent(source.a(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 5);
				source.c(intent);
				break;
			}
			case 6: {
				c_2 source = current.source;
				Intent intent = new Intent(source.a(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 6);
				source.c(intent);
				break;
			}
			case 7: {
				c_2 source = current.source;
				Intent intent = new Intent(source.a(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 7);
				source.c(intent);
				break;
			}
			case 8: {
				c_2 source = current.source;
				Intent intent = new Intent(source.a(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 8);
				source.c(intent);
				break;
			}
		}
	}

	@Override
	public void run() {
		while (true) {
			// The lock is held from registration until wait() releases it, so onReceive cannot
			// notify before this thread is waiting.
			synchronized (this) {
				try {
					current = queue.take();
				} catch (InterruptedException e) {
					// An interrupt while idle simply retries the take.
					continue;
				}

				receiver = new PermissionReceiver(current.source.a(), this);
				final IntentFilter filter = new IntentFilter("com.yanzhenjie.permission.bridge");
				receiver.context.registerReceiver(receiver, filter);

				dispatch();

				try {
					// An interrupt here ends the wait early, and the loop takes the next request.
					wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
