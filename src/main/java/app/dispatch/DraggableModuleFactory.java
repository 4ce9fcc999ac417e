/*
 * Builds a BaseDraggableModule bound to the given adapter; a null adapter is rejected with a
 * NullPointerException whose message names the parameter.
 */
package app.dispatch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;

import java.util.Objects;

public final class DraggableModuleFactory {
    public static BaseDraggableModule createDraggableModule(DraggableModule draggable, BaseQuickAdapter<?, ?> baseQuickAdapter) {
        Objects.requireNonNull(baseQuickAdapter, "baseQuickAdapter");
        return new BaseDraggableModule(baseQuickAdapter);
    }
}
