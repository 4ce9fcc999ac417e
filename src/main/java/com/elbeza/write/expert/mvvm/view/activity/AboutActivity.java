/*
 * Screen built on BaseActivity that inflates its layout by hand, checks that each required child
 * view exists, and attaches click handlers to them. createBinding either returns an AboutBinding
 * holding the logo, four row layouts and the action text, or throws naming the first view it could
 * not find. initView sets the title, and initListener relies on that binding to attach a
 * long-click handler to the logo and click handlers to the rows and the action text. The screen
 * observes no view model.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbeza.write.expert.base.BaseActivity;

import app.dispatch.ClickListener;
import app.listeners.AboutClickListener;
import app.listeners.AboutLinkClickListener;
import app.listeners.AboutLongClickListener;

import androidx.viewbinding.ViewBinding;
import databinding.AboutBinding;
import util.Analytics;

/**
 * @describe About
 */

public class AboutActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent, so the root is detached; it is cast to LinearLayout when the
        // binding is built.
        View view = getLayoutInflater().inflate(2131427356, null, false);
        // id is updated before each lookup, so when one returns null the exception below names
        // exactly that view.
        int id = 2131231106;
        ImageView logoImage = (ImageView) Analytics.findChildViewById(2131231106, view);
        if (logoImage != null) {
            id = 2131231344;
            RelativeLayout firstLinkLayout = (RelativeLayout) Analytics.findChildViewById(2131231344, view);
            if (firstLinkLayout != null) {
                id = 2131231345;
                RelativeLayout firstItemLayout = (RelativeLayout) Analytics.findChildViewById(2131231345, view);
                if (firstItemLayout != null) {
                    id = 2131231346;
                    RelativeLayout secondLinkLayout = (RelativeLayout) Analytics.findChildViewById(2131231346, view);
                    if (secondLinkLayout != null) {
                        id = 2131231347;
                        RelativeLayout secondItemLayout = (RelativeLayout) Analytics.findChildViewById(2131231347, view);
                        if (secondItemLayout != null) {
                            id = 2131231529;
                            // These four TextViews must exist but are not kept in the binding;
                            // only their presence is checked.
                            if ((TextView) Analytics.findChildViewById(2131231529, view) != null) {
                                id = 2131231530;
                                if ((TextView) Analytics.findChildViewById(2131231530, view) != null) {
                                    id = 2131231549;
                                    if ((TextView) Analytics.findChildViewById(2131231549, view) != null) {
                                        id = 2131231655;
                                        if ((TextView) Analytics.findChildViewById(2131231655, view) != null) {
                                            id = 2131231659;
                                            TextView actionText = (TextView) Analytics.findChildViewById(2131231659, view);
                                            if (actionText != null) {
                                                return new AboutBinding((LinearLayout) view, logoImage, firstLinkLayout,
                                                        firstItemLayout, secondLinkLayout, secondItemLayout, actionText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the id left in id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // The title comes from a string resource rather than a literal.
        setTitleText(getResources().getString(2131755035));
    }

    /**
     * The two link rows share AboutLinkClickListener with indexes 0 and 1, and the first item row
     * and the action text share AboutClickListener with 0 and 1; the second item row uses the
     * shared ClickListener with code 2 instead.
     */
    @Override
    public final void initListener() {
        ((AboutBinding) binding).logoImage.setOnLongClickListener(new AboutLongClickListener(this));
        ((AboutBinding) binding).firstLinkLayout.setOnClickListener(new AboutLinkClickListener(this, 0));
        ((AboutBinding) binding).firstItemLayout.setOnClickListener(new AboutClickListener(this, 0));
        ((AboutBinding) binding).secondItemLayout.setOnClickListener(new ClickListener(2, this));
        ((AboutBinding) binding).secondLinkLayout.setOnClickListener(new AboutLinkClickListener(this, 1));
        ((AboutBinding) binding).actionText.setOnClickListener(new AboutClickListener(this, 1));
    }

    /**
     * Empty: this screen observes no view model.
     */
    @Override
    public final void initViewModel() {

    }

}
