/*
 * Runs permission requests one at a time on its own thread. It takes a PermissionRequest from the
 * shared queue and registers a PermissionReceiver for the bridge action on the request's context.
 * It then starts BridgeActivity with the request's type and waits on its own monitor. The
 * receiver's broadcast handler runs the request's callback and notifies the worker. The receiver
 * reads current and receiver under the same lock, so the next request is taken only after that
 * notify.
 */
package app.permission;

import android.content.Intent;
import android.content.IntentFilter;

import com.yanzhenjie.permission.bridge.BridgeActivity;

import com.yanzhenjie.permission.source.Source;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class PermissionWorker extends Thread implements PermissionReceiver.Pending {
	/**
	 * Shared with PermissionManager. Its elements must be PermissionRequest objects, since the
	 * constructor accepts a raw queue.
	 */
	public final BlockingQueue<PermissionRequest> queue;
	public PermissionReceiver receiver;
	public PermissionRequest current;

	public PermissionWorker(final LinkedBlockingQueue queue) {
		this.queue = queue;
	}

	// Opens the bridge activity with the request's type.
	public final void dispatch() {
		// Only types 1 to 8 start BridgeActivity, and type 2 also passes the permission array. Any
		// other type starts nothing, leaving run waiting until a broadcast on the bridge action
		// arrives.
		switch (current.type) {
			case 1: {
				Source source = current.source;
				Intent intent = new Intent(source.getContext(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 1);
				source.startActivity(intent);
				break;
			}
			case 2: {
				Source source = current.source;
				String[] permissions = current.permissions;
				Intent intent = new Intent(source.getContext(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 2);
				intent.putExtra("KEY_PERMISSIONS", permissions);
				source.startActivity(intent);
				break;
			}
			case 3: {
				Source source = current.source;
				Intent intent = new Intent(source.getContext(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 3);
				source.startActivity(intent);
				break;
			}
			case 4: {
				Source source = current.source;
				Intent intent = new Intent(source.getContext(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 4);
				source.startActivity(intent);
				break;
			}
			case 5: {
				Source source = current.source;
				Intent intent = new Intent(source.getContext(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 5);
				source.startActivity(intent);
				break;
			}
			case 6: {
				Source source = current.source;
				Intent intent = new Intent(source.getContext(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 6);
				source.startActivity(intent);
				break;
			}
			case 7: {
				Source source = current.source;
				Intent intent = new Intent(source.getContext(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 7);
				source.startActivity(intent);
				break;
			}
			case 8: {
				Source source = current.source;
				Intent intent = new Intent(source.getContext(), BridgeActivity.class);
				intent.putExtra("KEY_TYPE", 8);
				source.startActivity(intent);
				break;
			}
		}
	}

	@Override
	public void run() {
		while (true) {
			// The lock is held from take through dispatch until wait releases it, so the receiver
			// cannot notify before the worker is waiting.
			synchronized (this) {
				try {
					current = queue.take();
				} catch (InterruptedException e) {
					// An interrupt while blocked in take skips straight to the next take.
					continue;
				}

				receiver = new PermissionReceiver(current.source.getContext(), this);
				final IntentFilter filter = new IntentFilter("com.yanzhenjie.permission.bridge");
				receiver.context.registerReceiver(receiver, filter);

				dispatch();

				try {
					// wait releases this monitor so onReceive can enter, run the callback and call
					// notify; an interrupt here also ends the wait.
					wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
