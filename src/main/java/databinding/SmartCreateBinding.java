/*
 * Exposes the generation screen's views through final fields that the constructor sets once from
 * eighteen views and the root. The last nine fields are aliases filled from those same arguments,
 * so several names reach one widget. For example, etContent, contentEdit, inputView and d all hold
 * the same EditText, and tvLength is also reachable as tvWordLabel and wordNumText. Any listener
 * or text set through one alias is seen through every other.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_smart_create (SmartCreateActivity).
 */
public final class SmartCreateBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ConstraintLayout layoutLength;
    public final ConstraintLayout layoutTone;
    public final EditText etContent;
    public final LinearLayout layoutAnswer;
    public final LinearLayout layoutActions;
    public final RecyclerView rvExamples;
    public final ScrollView scrollView;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View viewStatusBar;
    public final Toolbar toolbar;
    public final TextView tvCompanyName;
    public final TextView tvClear;
    public final TextView tvGenerate;
    public final TextView tvHint;
    public final TextView tvLength;
    public final TextView tvRefresh;
    public final TextView tvTone;
    public final TextView tvTitle;
    /**
     * tvWordCount is a separate view from tvLength. The word-count aliases below point at
     * tvLength, not at this field.
     */
    public final TextView tvWordCount;
    public final EditText d;
    public final EditText contentEdit;
    public final EditText inputView;
    public final TextView tvCompany;
    public final TextView tvWordLabel;
    public final TextView wordNumText;
    public final TextView exampleTitleView;
    public final TextView exampleMoreView;
    public final RecyclerView exampleListView;

    public SmartCreateBinding(LinearLayout rootView, ConstraintLayout layoutLength,
            ConstraintLayout layoutTone, EditText etContent, LinearLayout layoutAnswer,
            LinearLayout layoutActions, RecyclerView rvExamples, ScrollView scrollView, View viewStatusBar,
            Toolbar toolbar, TextView tvCompanyName, TextView tvClear, TextView tvGenerate, TextView tvHint,
            TextView tvLength, TextView tvRefresh, TextView tvTone, TextView tvTitle, TextView tvWordCount) {
        this.rootView = rootView;
        this.layoutLength = layoutLength;
        this.layoutTone = layoutTone;
        this.etContent = etContent;
        this.layoutAnswer = layoutAnswer;
        this.layoutActions = layoutActions;
        this.rvExamples = rvExamples;
        this.scrollView = scrollView;
        this.viewStatusBar = viewStatusBar;
        this.toolbar = toolbar;
        this.tvCompanyName = tvCompanyName;
        this.tvClear = tvClear;
        this.tvGenerate = tvGenerate;
        this.tvHint = tvHint;
        this.tvLength = tvLength;
        this.tvRefresh = tvRefresh;
        this.tvTone = tvTone;
        this.tvTitle = tvTitle;
        this.tvWordCount = tvWordCount;
        this.d = etContent;
        this.contentEdit = etContent;
        this.inputView = etContent;
        // tvCompany shares the tvCompanyName view.
        this.tvCompany = tvCompanyName;
        this.tvWordLabel = tvLength;
        this.wordNumText = tvLength;
        // The example aliases map onto the hint text, the refresh button and the examples list.
        // Changing tvHint's text therefore also changes what exampleTitleView shows.
        this.exampleTitleView = tvHint;
        this.exampleMoreView = tvRefresh;
        this.exampleListView = rvExamples;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
