/*
 * Bottom dialog that shows a looping wheel of strings, passed in as a JSON array under the
 * "params" argument, and reports the value on the wheel when confirm is tapped. onCreate stores
 * the JSON, and onPrepare parses it, fills and styles the wheel and selects the first item.
 * bindListeners keeps selectedValue in step with the wheel selection. The close icon only
 * dismisses; confirm dismisses and then calls bottomListener.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseBottomFragment;
import databinding.WheelDialogBinding;
import com.wx.wheelview.adapter.ArrayWheelAdapter;

public final class WheelDialog extends BaseBottomFragment {
    /**
     * Starts null and becomes the first parsed item in onPrepare; with missing or empty params it
     * stays null, and confirm passes null.
     */
    public String selectedValue;
    /**
     * Replaced by the parsed list in onPrepare; wheel positions index into it.
     */
    public List<String> wheelItems = new ArrayList<>();
    public WheelListener bottomListener;
    /**
     * Raw JSON from the arguments; null when the argument or the Bundle is absent.
     */
    public String paramsJson;

    public interface WheelListener {
        /** The value chosen on the wheel; the dialog is already dismissed. */
        void onConfirmClick(String value);

    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427482, container, false);
        // id is updated before each lookup, so the exception names the first view the layout
        // lacks.
        int id = 2131231089;
        ImageView closeImage = (ImageView) util.Analytics.findChildViewById(2131231089, view);
        if (closeImage != null) {
            id = 2131231174;
            if ((LinearLayout) util.Analytics.findChildViewById(2131231174, view) != null) {
                id = 2131231697;
                TextView confirmText = (TextView) util.Analytics.findChildViewById(2131231697, view);
                if (confirmText != null) {
                    id = 2131231712;
                    if ((TextView) util.Analytics.findChildViewById(2131231712, view) != null) {
                        id = 2131231798;
                        WheelView wheelView = (WheelView) util.Analytics.findChildViewById(2131231798, view);
                        if (wheelView != null) {
                            return new WheelDialogBinding((FrameLayout) view, closeImage, confirmText, wheelView);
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
            paramsJson = getArguments().getString("params");
        }
    }

    @Override
    public final void onPrepare() {
        if (!TextUtils.isEmpty(paramsJson)) {
            Gson gson = new Gson();
            // Gson returns an ArrayList<String>; a JSON null produces null and skips the setup
            // below, leaving the wheel empty.
            wheelItems = gson.fromJson(paramsJson, new ParamsTypeToken().b);
            if (wheelItems != null && wheelItems.size() > 0){
                // Seeding from index 0 matches setSelection(0) below, so confirming without
                // scrolling returns the first item.
                selectedValue = wheelItems.get(0);
                ((WheelDialogBinding) binding).wheelView.setWheelAdapter(new ArrayWheelAdapter<>(context)); // 文本数据源
                ((WheelDialogBinding) binding).wheelView.setSkin(WheelView.Skin.Holo); // common skin
                ((WheelDialogBinding) binding).wheelView.setWheelSize(7);
                ((WheelDialogBinding) binding).wheelView.setLoop(true);
                ((WheelDialogBinding) binding).wheelView.setWheelData(wheelItems); // 数据集合
                // Colors use #AARRGGBB or #RRGGBB strings; the background is fully transparent,
                // and the selected row is drawn larger (18 vs 16) than the rest.
                WheelView.WheelViewStyle style = new WheelView.WheelViewStyle(); // 属性定制
                style.backgroundColor = Color.parseColor("#00000000");
                style.holoBorderColor = Color.parseColor("#140D99FF");
                style.selectedTextColor = Color.parseColor("#0D99FF");
                style.textColor = Color.parseColor("#333333");
                style.selectedTextSize = 18; // 字体大小
                style.textSize = 16;
                ((WheelDialogBinding) binding).wheelView.setStyle(style);
                ((WheelDialogBinding) binding).wheelView.setSelection(0);
            }
        }
    }

    @Override
    public final void applyWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom-anchored at full width over a transparent window background.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void bindListeners() {
        ((WheelDialogBinding) binding).wheelView.setOnWheelItemSelectedListener((position, item) -> selectedValue = wheelItems.get(position));
        ((WheelDialogBinding) binding).closeImage.setOnClickListener(v -> dismiss());
        ((WheelDialogBinding) binding).confirmText.setOnClickListener(v -> {
            // dismiss() runs before the callback, and the listener gets the latest wheel value;
            // e.g. with items [a, b, c] scrolled to b, it receives "b".
            dismiss();
            if (bottomListener != null) {
                bottomListener.onConfirmClick(selectedValue);
            }
        });
    }

    @Override
    public final void initViews() {
    }

    /**
     * Replaces any earlier listener; passing null makes confirm only dismiss.
     */
    public void setOnClickBottomListener(WheelListener bottomListener) {
        this.bottomListener = bottomListener;
    }
}
