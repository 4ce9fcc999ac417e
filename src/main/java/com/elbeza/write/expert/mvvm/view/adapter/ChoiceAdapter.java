/*
 * Lists text choices and highlights the one equal to selectedChoice. When the last item is the
 * custom-entry label and is selected, its text is swapped for an editable field. Each bind
 * attaches a FormInputWatcher for that item's position and text to the row's EditText. The watcher
 * is stored in the view's tag so the next bind of the recycled row can detach it first.
 * selectedChoice has no default and must be set before the list binds.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;

public class ChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OnChoiceClickListener onChoiceClickListener;
    public String selectedChoice;

    public ChoiceAdapter() {
        super(R.layout.item_since_list);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, String bean) {
        int index = getItemPosition(bean);
        EditText edt = baseViewHolder.getView(R.id.edt_content);
        // Without removing the old watcher, a recycled EditText would keep reporting edits for the
        // item it showed before.
        Object oldWatcher = edt.getTag(R.id.edt_content);
        if (oldWatcher instanceof TextWatcher) {
            edt.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        FormInputWatcher watcher = new FormInputWatcher(this, index, bean);
        edt.addTextChangedListener(watcher);
        edt.setTag(R.id.edt_content, watcher);
        baseViewHolder.setText(R.id.tv_choice, bean);
        // The watcher is attached before this setText, so it also receives this programmatic text
        // change.
        edt.setText(bean);
        if(selectedChoice.equals(bean)) {
            baseViewHolder.getView(R.id.ll_root).setSelected(true);
            baseViewHolder.getView(R.id.tv_choice).setSelected(true);
            edt.setSelected(true);
            if(index == getItemCount() - 1 && "自定义".equals(bean)) {
                baseViewHolder.getView(R.id.tv_choice).setVisibility(View.GONE);
                edt.setVisibility(View.VISIBLE);
                edt.requestFocus();
            } else {
                baseViewHolder.getView(R.id.tv_choice).setVisibility(View.VISIBLE);
                edt.setVisibility(View.GONE);
            }
        } else {
            baseViewHolder.getView(R.id.ll_root).setSelected(false);
            baseViewHolder.getView(R.id.tv_choice).setSelected(false);
            edt.setSelected(false);
            baseViewHolder.getView(R.id.tv_choice).setVisibility(View.VISIBLE);
            edt.setVisibility(View.GONE);
        }
    }

    public void setOnChoiceClickListener(OnChoiceClickListener onChoiceClickListener) {
        this.onChoiceClickListener = onChoiceClickListener;
    }

    public interface OnChoiceClickListener {
    }
}
