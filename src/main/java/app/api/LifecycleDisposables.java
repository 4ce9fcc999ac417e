package app.api;

public final class LifecycleDisposables {

    /**
     * Ties the returned scope to the given owner's lifecycle, so bound subscriptions end at its
     * ON_DESTROY event.
     */
    public static r6.c_2 autoDisposeOnDestroy(androidx.lifecycle.j_2 lifecycleOwner) {
        androidx.lifecycle.e_2.a_2 event = androidx.lifecycle.e_2.a_2.ON_DESTROY;
        androidx.lifecycle.k_2 lifecycle = lifecycleOwner.w();
        com.uber.autodispose.android.lifecycle.a_2.a_3 untilEvent = new com.uber.autodispose.android.lifecycle.a_2.a_3(event);
        com.uber.autodispose.android.lifecycle.a_2 lifecycleProvider = new com.uber.autodispose.android.lifecycle.a_2(lifecycle, untilEvent);
        r6.l_2 scopeProvider = new r6.l_2(lifecycleProvider);
        p8.a_2 scope = new p8.a_2<>(scopeProvider);
        return new r6.c_2(scope);
    }
}
