/*
 * Holds typed references to the chat screen's views so the activity can reach them by field
 * instead of by id lookups. The root and sixteen views come in through the constructor, and four
 * more fields alias some of those views under second names. Nothing is inflated or looked up here,
 * so every reference is exactly the view the caller passed, and getRoot returns the constraint
 * layout root.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for layout activity_chat (ChatActivity).
 */
public final class ChatBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout aideDescLayout;
    public final ConstraintLayout answerDescLayout;
    public final ConstraintLayout inputLayout;
    public final EditText inputEdit;
    public final ImageView avatarImage;
    public final ImageView closeAideDescImage;
    public final ImageView closeAnswerDescImage;
    public final ImageView moreImage;
    public final ImageView sendImage;
    public final LinearLayout companyLayout;
    public final RecyclerView chatRecycler;
    /**
     * refreshLayout and chatRecycler are separate references; the binding makes no link between
     * the refresh gesture and the list.
     */
    public final SmartRefreshLayout refreshLayout;
    public final View statusBarView;
    public final Toolbar toolbar;
    public final TextView companyNameText;
    public final TextView titleText;
    /**
     * answerDescView and answerDesc both hold answerDescLayout, companyName holds companyNameText
     * and printerAvatar holds avatarImage; hiding answerDesc, for example, hides the same layout
     * that answerDescLayout refers to.
     */
    public final ConstraintLayout answerDescView;
    public final ConstraintLayout answerDesc;
    public final TextView companyName;
    public final ImageView printerAvatar;

    public ChatBinding(ConstraintLayout rootView, ConstraintLayout aideDescLayout,
            ConstraintLayout answerDescLayout, ConstraintLayout inputLayout, EditText inputEdit,
            ImageView avatarImage, ImageView closeAideDescImage, ImageView closeAnswerDescImage,
            ImageView moreImage, ImageView sendImage, LinearLayout companyLayout, RecyclerView chatRecycler,
            SmartRefreshLayout refreshLayout, View statusBarView, Toolbar toolbar, TextView companyNameText,
            TextView titleText) {
        this.rootView = rootView;
        this.aideDescLayout = aideDescLayout;
        this.answerDescLayout = answerDescLayout;
        this.inputLayout = inputLayout;
        this.inputEdit = inputEdit;
        this.avatarImage = avatarImage;
        this.closeAideDescImage = closeAideDescImage;
        this.closeAnswerDescImage = closeAnswerDescImage;
        this.moreImage = moreImage;
        this.sendImage = sendImage;
        this.companyLayout = companyLayout;
        this.chatRecycler = chatRecycler;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.companyNameText = companyNameText;
        this.titleText = titleText;
        this.answerDescView = answerDescLayout;
        this.answerDesc = answerDescLayout;
        this.companyName = companyNameText;
        this.printerAvatar = avatarImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
