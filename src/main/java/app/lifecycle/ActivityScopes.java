package app.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.yanzhenjie.permission.source.ActivitySource;
import com.yanzhenjie.permission.source.ContextSource;
import com.yanzhenjie.permission.source.Source;

/**
 * Picks the {@link PermissionChecker} matching a context.
 */
public final class ActivityScopes {

	/**
	 * Convert a context to an appropriate {@link PermissionChecker},
	 * unwrapping {@link ContextWrapper}s until an activity or a plain context is found.
	 */
	public static Source forContext(Context context) {
		// Activity is tested first because an Activity is also a ContextWrapper and would
		// otherwise be unwrapped past.
		if (context instanceof Activity) {
			return new ActivitySource((Activity)context);
		} else if (context instanceof ContextWrapper){
			return forContext(((ContextWrapper)context).getBaseContext());
		} else {
			// Reached for any context that is not a wrapper, including null.
			return new ContextSource(context);
		}
	}
}
