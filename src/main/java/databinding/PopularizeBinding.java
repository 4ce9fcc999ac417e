/*
 * Holds typed references to the views of activity_popularize under a ConstraintLayout root. The
 * constructor takes the root and thirty-two child views and stores each as given. It then fills
 * nine more fields by searching the root with findViewById. Finally it stores three of the
 * passed-in TextViews again under other names. Only the nine searched fields depend on the view
 * tree at the moment of construction, and only they can be null without a null argument.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.elbeza.write.expert.R;

/**
 * View binding for layout activity_popularize (PopularizeActivity).
 */
public final class PopularizeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * The fields from layoutMore to indicatorTwo match the constructor parameters one to one, in
     * the same order.
     */
    public final ConstraintLayout layoutMore;
    public final LinearLayout llWithdrawRecord;
    public final LinearLayout llEnterAccount;
    public final LinearLayout llInvite;
    public final LinearLayout llIncome;
    public final NestedScrollView scrollView;
    public final TextView tvSummary;
    public final TextView tvTabAll;
    public final TextView tvTabAllNote;
    public final TextView tvConsumeCount;
    public final TextView tvConsumeAmount;
    public final TextView tvRule;
    public final TextView tvCommission;
    public final TextView tvInviteLabel;
    public final TextView tvInviteCount;
    public final TextView tvOneLevelNote;
    public final TextView tvTabOne;
    public final TextView tvTabOneNote;
    public final TextView tvTabOneDesc;
    public final TextView tvAgent;
    public final TextView tvTodayConsumeAmount;
    public final TextView tvTodayConsumeCount;
    public final TextView tvTodayCommission;
    public final TextView tvTodayInvite;
    public final TextView tvTodayNote;
    public final TextView tvTabTwo;
    public final TextView tvTabTwoNote;
    public final TextView tvTabTwoDesc;
    public final TextView tvWithdraw;
    /**
     * The three indicator fields are typed as plain View, so only View methods such as visibility
     * or background can be used on them without a cast.
     */
    public final View indicatorAll;
    public final View indicatorOne;
    public final View indicatorTwo;
    /**
     * The fields from totalIncomeText to secondRateValue are found by ID inside the constructor.
     * rateRuleText, firstRateDesc and secondRateDesc are second names for passed-in TextViews.
     */
    public final TextView totalIncomeText;
    public final TextView cashableText;
    public final TextView cashingText;
    public final TextView cashedText;
    public final TextView inviteCountText;
    public final TextView firstRateText;
    public final TextView firstRateValue;
    public final TextView secondRateText;
    public final TextView secondRateValue;
    public final TextView rateRuleText;
    public final TextView firstRateDesc;
    public final TextView secondRateDesc;

    public PopularizeBinding(ConstraintLayout rootView, ConstraintLayout layoutMore,
            LinearLayout llWithdrawRecord, LinearLayout llEnterAccount, LinearLayout llInvite,
            LinearLayout llIncome, NestedScrollView scrollView, TextView tvSummary, TextView tvTabAll,
            TextView tvTabAllNote, TextView tvConsumeCount, TextView tvConsumeAmount, TextView tvRule,
            TextView tvCommission, TextView tvInviteLabel, TextView tvInviteCount, TextView tvOneLevelNote,
            TextView tvTabOne, TextView tvTabOneNote, TextView tvTabOneDesc, TextView tvAgent,
            TextView tvTodayConsumeAmount, TextView tvTodayConsumeCount, TextView tvTodayCommission,
            TextView tvTodayInvite, TextView tvTodayNote, TextView tvTabTwo, TextView tvTabTwoNote,
            TextView tvTabTwoDesc, TextView tvWithdraw, View indicatorAll, View indicatorOne,
            View indicatorTwo) {
        this.rootView = rootView;
        this.layoutMore = layoutMore;
        this.llWithdrawRecord = llWithdrawRecord;
        this.llEnterAccount = llEnterAccount;
        this.llInvite = llInvite;
        this.llIncome = llIncome;
        this.scrollView = scrollView;
        this.tvSummary = tvSummary;
        this.tvTabAll = tvTabAll;
        this.tvTabAllNote = tvTabAllNote;
        this.tvConsumeCount = tvConsumeCount;
        this.tvConsumeAmount = tvConsumeAmount;
        this.tvRule = tvRule;
        this.tvCommission = tvCommission;
        this.tvInviteLabel = tvInviteLabel;
        this.tvInviteCount = tvInviteCount;
        this.tvOneLevelNote = tvOneLevelNote;
        this.tvTabOne = tvTabOne;
        this.tvTabOneNote = tvTabOneNote;
        this.tvTabOneDesc = tvTabOneDesc;
        this.tvAgent = tvAgent;
        this.tvTodayConsumeAmount = tvTodayConsumeAmount;
        this.tvTodayConsumeCount = tvTodayConsumeCount;
        this.tvTodayCommission = tvTodayCommission;
        this.tvTodayInvite = tvTodayInvite;
        this.tvTodayNote = tvTodayNote;
        this.tvTabTwo = tvTabTwo;
        this.tvTabTwoNote = tvTabTwoNote;
        this.tvTabTwoDesc = tvTabTwoDesc;
        this.tvWithdraw = tvWithdraw;
        this.indicatorAll = indicatorAll;
        this.indicatorOne = indicatorOne;
        this.indicatorTwo = indicatorTwo;
        // findViewById searches rootView and all its descendants. A missing ID gives null here. A
        // view of another class throws ClassCastException at the assignment, because the generic
        // result is inferred as TextView.
        this.totalIncomeText = rootView.findViewById(R.id.total_income_text);
        this.cashableText = rootView.findViewById(R.id.cashable_text);
        this.cashingText = rootView.findViewById(R.id.cashing_text);
        this.cashedText = rootView.findViewById(R.id.cashed_text);
        this.inviteCountText = rootView.findViewById(R.id.invite_count_text);
        this.firstRateText = rootView.findViewById(R.id.first_rate_text);
        this.firstRateValue = rootView.findViewById(R.id.first_rate_value);
        this.secondRateText = rootView.findViewById(R.id.second_rate_text);
        this.secondRateValue = rootView.findViewById(R.id.second_rate_value);
        // rateRuleText is tvRule, firstRateDesc is tvTabOneDesc, and secondRateDesc is
        // tvTabTwoDesc. Setting text through one name changes what the other name shows.
        this.rateRuleText = tvRule;
        this.firstRateDesc = tvTabOneDesc;
        this.secondRateDesc = tvTabTwoDesc;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
