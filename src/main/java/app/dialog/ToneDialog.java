/*
 * Bottom dialog for picking a tone, either from a four-column grid of stored values or by typing
 * one. onCreate reads a preselected tone from the arguments, initViews creates the grid adapter,
 * and onPrepare fills the grid from JSON saved under the preference key common_param_tones.
 * bindListeners keeps selectedTone in step with the input field and with grid taps. Confirm
 * dismisses the dialog and then reports the chosen value to tonesListener.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.view.adapter.ParamAdapter;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseBottomFragment;
import databinding.ToneDialogBinding;
import utils.PrefsUtil;

public final class ToneDialog extends BaseBottomFragment {

    /**
     * Values shown in the grid, parsed from preferences; item positions index into this list.
     */
    public List<String> tones = new ArrayList<>();
    /**
     * Current grid selection: "自动" stands for the first grid entry, and an empty string means no
     * grid item is selected.
     */
    public String selectedTone = "";
    /**
     * Created in initViews; onPrepare and bindListeners dereference it, so both depend on
     * initViews having run first.
     */
    public ParamAdapter toneAdapter;
    public TonesListener tonesListener;

    public interface TonesListener {
        /** The chosen tone: the typed one when not blank, otherwise the grid selection. */
        void onTonesClick(String tones);
    }


    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427481, container, false);
        // id follows the lookups, so the exception names the first missing view. Several checked
        // views are not kept in the binding.
        int id = 2131230991;
        EditText toneInput = (EditText) util.Analytics.findChildViewById(2131230991, view);
        if (toneInput != null) {
            id = 2131231089;
            ImageView closeImage = (ImageView) util.Analytics.findChildViewById(2131231089, view);
            if (closeImage != null) {
                id = 2131231174;
                if ((LinearLayout) util.Analytics.findChildViewById(2131231174, view) != null) {
                    id = 2131231184;
                    if ((LinearLayout) util.Analytics.findChildViewById(2131231184, view) != null) {
                        id = 2131231336;
                        RecyclerView toneList = (RecyclerView) util.Analytics.findChildViewById(2131231336, view);
                        if (toneList != null) {
                            id = 2131231697;
                            TextView confirmText = (TextView) util.Analytics.findChildViewById(2131231697, view);
                            if (confirmText != null) {
                                id = 2131231712;
                                if ((TextView) util.Analytics.findChildViewById(2131231712, view) != null) {
                                    id = 2131231775;
                                    if (util.Analytics.findChildViewById(2131231775, view) != null) {
                                        return new ToneDialogBinding((FrameLayout) view, toneInput, closeImage, toneList, confirmText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 缺少必需的子视图时抛出异常
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to an empty string when the key is absent; onPrepare later replaces it with
            // "自动" when the stored list is non-empty.
            selectedTone = getArguments().getString("selectedTone", "");
        }
    }


    @Override
    public final void onPrepare() {
        String json = PrefsUtil.getString(context, "common_param_tones", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // Gson builds an ArrayList<String> from the JSON; a JSON null yields null, which the
            // next check guards against.
            tones = gson.fromJson(json, new TonesTypeToken().b);
            if (tones != null && tones.size() > 0) {
                // 第一项固定显示为"自动"
                tones.set(0,"自动");
                selectedTone = "自动";
                toneAdapter.setNewInstance(tones);
                toneAdapter.setSelectedValue(selectedTone);
            }
        }
    }

    @Override
    public final void applyWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void bindListeners() {
        ((ToneDialogBinding) binding).closeImage.setOnClickListener(v -> dismiss());
        ((ToneDialogBinding) binding).toneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed character, even a space, clears the grid highlight and selectedTone;
                // emptying the field falls back to "自动".
                if (s.length() > 0) {
                    selectedTone = "";
                    toneAdapter.setSelectedValue("");
                } else {
                    selectedTone = "自动";
                    toneAdapter.setSelectedValue("自动");
                }
            }
        });
        toneAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Selecting a grid item does not clear the text field, so non-blank typed text still
            // wins on confirm.
            selectedTone = tones.get(position);
            toneAdapter.setSelectedValue(selectedTone);
        });
        ((ToneDialogBinding) binding).confirmText.setOnClickListener(v -> {
            String typed = ((ToneDialogBinding) binding).toneInput.getText().toString().trim();
            // Worked cases: typed " calm " gives "calm"; empty input with "自动" selected gives "";
            // empty input with "a" selected gives "a"; input of only spaces has already emptied
            // selectedTone, so the result is "".
            String chosen = !TextUtils.isEmpty(typed) ? typed : "自动".equals(selectedTone) ? "" : selectedTone;
            // dismiss() comes before the callback, so the listener runs while the dialog is
            // already closing.
            dismiss();
            if (tonesListener != null) {
                tonesListener.onTonesClick(chosen);
            }
        });
    }

    @Override
    public final void initViews() {
        ((ToneDialogBinding) binding).toneList.setLayoutManager(new GridLayoutManager((Context) context, 4));
        ((ToneDialogBinding) binding).toneList.setHasFixedSize(true);
        // Created fresh on each initViews call, replacing any earlier adapter and its data.
        toneAdapter = new ParamAdapter();
        ((ToneDialogBinding) binding).toneList.setAdapter(toneAdapter);
    }

    public void setOnTonesClickListener(TonesListener tonesListener) {
        this.tonesListener = tonesListener;
    }


}
