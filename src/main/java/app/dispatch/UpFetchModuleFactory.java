/*
 * Builds a BaseUpFetchModule bound to the given adapter; a null adapter is rejected with a
 * NullPointerException whose message names the parameter.
 */
package app.dispatch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.chad.library.adapter.base.module.UpFetchModule;

import java.util.Objects;

public final class UpFetchModuleFactory {
    public static BaseUpFetchModule createUpFetchModule(UpFetchModule upFetchModule, BaseQuickAdapter<?, ?> baseQuickAdapter) {
        Objects.requireNonNull(baseQuickAdapter, "baseQuickAdapter");
        return new BaseUpFetchModule(baseQuickAdapter);
    }
}
