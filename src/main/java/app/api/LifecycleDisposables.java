/*
 * Builds AutoDispose converters that end an Rx subscription when the given owner's lifecycle
 * reaches ON_DESTROY. The event is pinned to ON_DESTROY instead of the one matching the current
 * state, so a subscription made in onResume still lives until destruction. The alias methods all
 * forward to autoDisposeOnDestroy and differ only in name.
 */
package app.api;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public final class LifecycleDisposables {

    /**
     * Each call builds a new scope provider from the owner; apply the result with as(...) on an
     * Observable.
     */
    public static <T> AutoDisposeConverter<T> autoDisposeOnDestroy(LifecycleOwner lifecycleOwner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
    }

    // The names other callers use for the same scope.
    public static <T> AutoDisposeConverter<T> from(LifecycleOwner lifecycleOwner) {
        return autoDisposeOnDestroy(lifecycleOwner);
    }

    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner lifecycleOwner) {
        return autoDisposeOnDestroy(lifecycleOwner);
    }

    public static <T> AutoDisposeConverter<T> scope(LifecycleOwner lifecycleOwner) {
        return autoDisposeOnDestroy(lifecycleOwner);
    }

    public static <T> AutoDisposeConverter<T> scopeOf(LifecycleOwner lifecycleOwner) {
        return autoDisposeOnDestroy(lifecycleOwner);
    }

    public static <T> AutoDisposeConverter<T> of(LifecycleOwner lifecycleOwner) {
        return autoDisposeOnDestroy(lifecycleOwner);
    }
}
