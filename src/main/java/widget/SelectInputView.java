package widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.view.adapter.ChoiceAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import app.listeners.MultiListener;

/**
 * A choice field of the CreateDetails form (template type "1"): a title and the options, one of
 * them selected. A last option 自定义 turns into an input when selected; what is typed there
 * (text, kept by the adapter's watcher) is then the value.
 */
public class SelectInputView extends LinearLayout {

    /** 自定义: the option whose value is typed. */
    private static final String CUSTOM = "自定义";

    public TextView titleView;
    public RecyclerView listView;
    public ChoiceAdapter adapter;

    public List<String> options;
    /** The first option. */
    public String defaultChoice;
    /** The preset answer, or the option chosen. */
    public String selectedValue;
    /** The option chosen last, and the one applied. */
    public String pending;
    public String selected;
    /** What is typed for 自定义. */
    public String text = "";

    /** The page the form belongs to. */
    public Object host;

    public SelectInputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new FlexboxLayoutManager(context));
        addView(listView);
        adapter = new ChoiceAdapter();
        adapter.setOnChoiceClickListener(new MultiListener(0, this));
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            String choice = adapter.getItem(position);
            pending = choice;
            selected = choice;
            selectedValue = choice;
            adapter.selectedChoice = choice;
            adapter.notifyDataSetChanged();
            FormItemView.checkForm(host);
        });
        listView.setAdapter(adapter);
    }

    public void setOnClickChoiceListener(Object page) {
        host = page;
        selected = selectedValue;
        pending = selectedValue;
    }

    /** The chosen option; for 自定义 in the last place, what is typed. */
    public String getSelectedEle() {
        List<String> data = adapter.getData();
        if (CUSTOM.equals(adapter.selectedChoice) && !data.isEmpty()
                && CUSTOM.equals(data.get(data.size() - 1))) {
            return text;
        }
        return TextUtils.isEmpty(selectedValue) ? adapter.selectedChoice : selectedValue;
    }
}
