/*
 * Receives LiveData updates for the AideActivity picker and routes them by the type fixed at
 * construction. Type 0 takes a list of top-level AideResponse items, any other type takes a
 * Boolean and only cancels the current toast. The list path resets three lists on the activity and
 * fills them with the first, second and third levels of the tree. It then asks the activity to
 * search them.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.AideResponse;
import com.elbeza.write.expert.mvvm.view.activity.AideActivity;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ai服务观察者
 */
public final class AideObserver implements Observer<Object> {

    public final AideActivity activity;
    public final int type;

    public AideObserver(AideActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 0:
                aide((AideActivity) activity, (List<AideResponse>) value);
                break;
            default:
                showToast((AideActivity) activity, (Boolean) value);
                break;
        }
    }

    /**
     * ai服务一级目录
     *
     * @param activity 选择ai服务页面
     * @param items    ai服务一级目录数据结构
     */
    private void aide(AideActivity activity, List<AideResponse> items) {
        // All three lists are replaced before the null check. A null or empty update therefore
        // leaves the activity with empty lists, not stale ones, when searchAides runs at the end.
        activity.aideResponses = new ArrayList<>();
        activity.pendingAides = new ArrayList<>();
        activity.selectedAides = new ArrayList<>();
        if (items != null && items.size() > 0) {
            activity.aideResponses = items;
            for (AideResponse item : items) {
                // 获取下一级
                final List<AideResponse> pending = item.getList();
                // Children are appended in item order. pendingAides ends up holding every
                // second-level entry across all items, and selectedAides every third-level entry
                // under them.
                activity.pendingAides.addAll(pending);
                for (AideResponse select : pending) {
                    // 获取下下一级
                    final List<AideResponse> selects = select.getList();
                    activity.selectedAides.addAll(selects);
                }
            }
        }
        activity.searchAides();
    }

    /**
     * 取消提示
     *
     * @param activity 选择ai服务页面
     * @param aBoolean 状态值
     */
    private void showToast(AideActivity activity, Boolean aBoolean) {
        ToastUtil.cancel();
    }
}
