package app.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import permission.ActivityPermissionChecker;
import permission.ContextPermissionChecker;
import permission.PermissionChecker;

/**
 * Picks the {@link PermissionChecker} matching a context.
 */
public final class ActivityScopes {

	/**
	 * Convert a context to an appropriate {@link PermissionChecker},
	 * unwrapping {@link ContextWrapper}s until an activity or a plain context is found.
	 */
	public static PermissionChecker forContext(Context context) {
		// Activity is tested first because an Activity is also a ContextWrapper and would
		// otherwise be unwrapped past.
		if (context instanceof Activity) {
			return new ActivityPermissionChecker((Activity)context);
		} else if (context instanceof ContextWrapper){
			return forContext(((ContextWrapper)context).getBaseContext());
		} else {
			// Reached for any context that is not a wrapper, including null.
			return new ContextPermissionChecker(context);
		}
	}
}
