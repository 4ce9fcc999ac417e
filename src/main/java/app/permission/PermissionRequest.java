package app.permission;

import b7.c_2;

/**
 * One queued bridge call, built around a fixed source.
 */
public final class PermissionRequest {

	public final c_2 source;
	/**
	 * dispatch acts only on 1 to 8; permissions are read only for type 2.
	 */
	public int type;

	public String[] permissions;

	/**
	 * The receiver casts this to a7.c_2.
	 */
	public Callback callback;

	public PermissionRequest(final c_2 source) {
		this.source = source;
	}

	public interface Callback {
	}
}
