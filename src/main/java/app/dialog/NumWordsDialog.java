/*
 * A bottom-docked picker for a word count: a four-column grid of preset values loaded from
 * preferences, plus a free-text input. The first preset is replaced with "自动", which becomes the
 * selection. Typing in the input clears the grid selection and emptying it restores "自动", so the
 * two never hold a choice at once. setupNothing must run before bindContent and
 * bindClickListeners, because both use the adapter it creates. onCreate reads the initial
 * selection and an upper bound from the arguments.
 */
package app.dialog;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.view.adapter.ParamAdapter;

import java.util.ArrayList;
import java.util.List;

import utils.PrefsUtil;
import app.base.BaseBottomFragment;
import app.base.ClickDispatcher;
import databinding.NumWordsBinding;
import app.listeners.ClickHandler;
import app.listeners.MultiListener;

public final class NumWordsDialog extends BaseBottomFragment {

    public static final int DEFAULT_VALUE = 0;

    public interface NumWordsClickListener {
    }

    public NumWordsClickListener numWordsListener;

    public void setOnNumWordsClickListener(NumWordsClickListener listener) {
        this.numWordsListener = listener;
    }

    /**
     * Starts empty so the field is non-null when no preset list is stored; parsing in bindContent
     * may replace it with null.
     */
    public List<String> wordList = new ArrayList<>();
    public ParamAdapter adapter;
    /**
     * Holds the current choice as far as this class sets it: the argument value until bindContent
     * runs, then "自动", or "" while the input holds text.
     */
    public String selectedNum = "";
    public int maxWords;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427471, container, false);
        // id follows the view being checked, so the thrown message names the first one that is
        // absent; five of the nine checked views are only tested for presence.
        int id = 2131230991;
        EditText input = (EditText) util.Analytics.findChildViewById(2131230991, view);
        if (input != null) {
            id = 2131231089;
            ImageView closeButton = (ImageView) util.Analytics.findChildViewById(2131231089, view);
            if (closeButton != null) {
                id = 2131231174;
                if (util.Analytics.findChildViewById(2131231174, view) != null) {
                    id = 2131231184;
                    if (util.Analytics.findChildViewById(2131231184, view) != null) {
                        id = 2131231231;
                        if (util.Analytics.findChildViewById(2131231231, view) != null) {
                            id = 2131231336;
                            RecyclerView recyclerView = (RecyclerView) util.Analytics.findChildViewById(2131231336, view);
                            if (recyclerView != null) {
                                id = 2131231697;
                                TextView confirmButton = (TextView) util.Analytics.findChildViewById(2131231697, view);
                                if (confirmButton != null) {
                                    id = 2131231712;
                                    if (util.Analytics.findChildViewById(2131231712, view) != null) {
                                        id = 2131231775;
                                        if (util.Analytics.findChildViewById(2131231775, view) != null) {
                                            return new NumWordsBinding((FrameLayout) view, input, closeButton, recyclerView, confirmButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupNothing() {
        ((NumWordsBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        ((NumWordsBinding) binding).recyclerView.setHasFixedSize(true);

        adapter = new ParamAdapter();
        ((NumWordsBinding) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public final void bindContent() {
        // The empty default means no stored list; the adapter is then left without data, and
        // selectedNum keeps its argument value.
        String wordListJson = PrefsUtil.getString(context, "common_param_numwords", "");
        if (!TextUtils.isEmpty(wordListJson)) {
            // The JSON must be an array of strings; e.g. ["0","1000","2000"] becomes
            // ["自动","1000","2000"] after the next step. Gson returns null for the literal null,
            // which the following check guards against.
            wordList = new Gson().fromJson(wordListJson, new WordListTypeToken().b);
            if (wordList != null && wordList.size() > 0) {
                wordList.set(0, "自动");
                selectedNum = "自动";
                adapter.setNewInstance(wordList);
                adapter.setSelectedValue(selectedNum);
            }
        }
    }

    /**
     * Subclassing fixes the generic argument ArrayList<String>, so the element type survives
     * erasure for Gson.
     */
    static class WordListTypeToken extends typetoken.TypeToken<ArrayList<String>> {
        public WordListTypeToken() {
        }
    }


    @Override
    public final void bindClickListeners() {
        ((NumWordsBinding) binding).closeButton.setOnClickListener(new ClickDispatcher(20, this));

        ((NumWordsBinding) binding).input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing "800" sets selectedNum to "" and clears the adapter's selected
                // value; deleting back to empty restores "自动" in both.
                if (editable.length() > 0) {
                    selectedNum = "";
                    adapter.setSelectedValue("");
                } else {
                    selectedNum = "自动";
                    adapter.setSelectedValue("自动");
                }
            }
        });

        // Item clicks and the confirm view go to separate listener objects, each built with this
        // dialog.
        adapter.setOnItemClickListener(new MultiListener(15, this));
        ((NumWordsBinding) binding).confirmButton.setOnClickListener(new ClickHandler(24, this));
    }

    @Override
    public final void setupWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedNum = arguments.getString("selectedNum", "");
            // This is 0 when the fragment has no arguments bundle and 5000 when the bundle lacks
            // "maxWords".
            maxWords = arguments.getInt("maxWords", 5000);
        }
    }
}
