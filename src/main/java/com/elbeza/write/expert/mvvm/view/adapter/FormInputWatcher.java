/*
 * Keeps a create-details form's submit button in step with its inputs. Each watcher is built for
 * one item index and one tag of a ChoiceAdapter. After an edit it acts only when that index is the
 * adapter's last item and the tag is the adapter's current choice. It then copies the typed text
 * into the SelectInputView reached through the adapter's click listener. Finally it scans the host
 * activity's form container for empty required fields and enables or disables the submit button to
 * match.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.activity.CreateDetailsActivity;

import widget.NumberInputView;
import widget.SelectInputView;
import widget.TextInputView;

import databinding.CreateDetailsBinding;

import app.listeners.MultiListener;

public  final class FormInputWatcher implements TextWatcher{
    public final ChoiceAdapter choiceAdapter;
    /**
     * Item index captured at construction and compared with the live item count on each edit, so
     * only the watcher whose index is now the last row reacts.
     */
    public final int position;
    /**
     * Must equal choiceAdapter.selectedChoice for the edit to count; selectedChoice must be
     * non-null, because equals is called on it.
     */
    public final String tag;

    @Override
    public final void afterTextChanged(Editable s) {
        if (position == choiceAdapter.getItemCount() - 1
                && choiceAdapter.selectedChoice.equals(tag)) {
            if (choiceAdapter.onChoiceClickListener != null) {
                String str = s.toString();
                // The listener must be a MultiListener whose target is a SelectInputView,
                // otherwise these casts throw ClassCastException.
                SelectInputView t = (SelectInputView) ((MultiListener) choiceAdapter.onChoiceClickListener).target;

                // The text is stored before the host check, so it is kept even when no host is
                // attached and no validation runs.
                t.text = str;
                if (t.host != null) {
                    CreateDetailsActivity host = (CreateDetailsActivity) t.host;
                    // 所有必填项都已填写时才允许提交
                    boolean isValid = true;
                    // The loop stops at the first empty field. An empty container leaves isValid
                    // true and enables the button, and children of any other view type are
                    // skipped.
                    for (int k = 0; k < ((CreateDetailsBinding) host.binding).container.getChildCount(); k++) {
                        View view = ((CreateDetailsBinding) host.binding).container.getChildAt(k);
                        if (view instanceof SelectInputView) {
                            SelectInputView v = (SelectInputView) view;
                            // Select inputs are always treated as required: an empty selection
                            // fails the form whatever their settings.
                            if (TextUtils.isEmpty(v.getSelectedEle())) {
                                isValid = false;
                                break;
                            }
                        } else if (view instanceof TextInputView) {
                            TextInputView v = (TextInputView) view;
                            // Text and number inputs fail only when flagged required, so an empty
                            // optional field keeps the form valid.
                            boolean b = v.required;
                            String input = v.getInputEle();
                            if (b && TextUtils.isEmpty(input)) {
                                isValid = false;
                                break;
                            }
                        } else if (view instanceof NumberInputView) {
                            NumberInputView v = (NumberInputView) view;
                            boolean b = v.required;
                            String input = v.getInputEle();
                            if (b && TextUtils.isEmpty(input)) {
                                isValid = false;
                                break;
                            }
                        }
                    }

                    // 更新提交按钮状态
                    if (isValid) {
                        ((CreateDetailsBinding) host.binding).submitButton.setBackgroundResource(R.drawable.red_ff537c_button_bg);
                        ((CreateDetailsBinding) host.binding).submitButton.setEnabled(true);
                    } else {
                        ((CreateDetailsBinding) host.binding).submitButton.setBackgroundResource(R.drawable.gray_e5_button_bg);
                        ((CreateDetailsBinding) host.binding).submitButton.setEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public FormInputWatcher(ChoiceAdapter choiceAdapter, int position, String tag) {
        this.choiceAdapter = choiceAdapter;
        this.position = position;
        this.tag = tag;
    }
}
