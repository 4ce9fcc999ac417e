package app.permission;

import com.yanzhenjie.permission.source.Source;

/**
 * One queued bridge call, built around a fixed source.
 */
public final class PermissionRequest {

	public final Source source;
	/**
	 * dispatch acts only on 1 to 8; permissions are read only for type 2.
	 */
	public int type;

	public String[] permissions;

	/**
	 * The receiver calls it once the permission bridge has finished.
	 */
	public Callback callback;

	public PermissionRequest(final Source source) {
		this.source = source;
	}

	public interface Callback {
		void onCallback();
	}
}
