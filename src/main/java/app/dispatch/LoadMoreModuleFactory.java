/*
 * Builds a BaseLoadMoreModule bound to the given adapter; a null adapter is rejected with a
 * NullPointerException whose message names the parameter.
 */
package app.dispatch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.Objects;

public final class LoadMoreModuleFactory {
    public static BaseLoadMoreModule createLoadMoreModule(LoadMoreModule loadMoreModule, BaseQuickAdapter<?, ?> baseQuickAdapter) {
        Objects.requireNonNull(baseQuickAdapter, "baseQuickAdapter");
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
