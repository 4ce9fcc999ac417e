/*
 * Holds typed references to the create-details screen: company, option and content containers, a
 * toolbar, a status bar spacer view, and the company name, submit and title texts. The constructor
 * stores the eight views it receives and then adds five alias fields over three of them, so
 * several names reach one widget. getRoot returns the linear layout root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_create_details (CreateDetailsActivity).
 */
public final class CreateDetailsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout companyLayout;
    public final LinearLayout optionLayout;
    public final LinearLayout contentLayout;
    public final View statusBarView;
    public final Toolbar toolbar;
    public final TextView companyNameText;
    public final TextView submitButton;
    public final TextView titleText;
    public final TextView companyName;
    public final LinearLayout formLayout;
    public final LinearLayout container;
    public final LinearLayout formContainer;
    public final LinearLayout presetLayout;

    public CreateDetailsBinding(LinearLayout rootView, LinearLayout companyLayout, LinearLayout optionLayout,
            LinearLayout contentLayout, View statusBarView, Toolbar toolbar, TextView companyNameText,
            TextView submitButton, TextView titleText) {
        this.rootView = rootView;
        this.companyLayout = companyLayout;
        this.optionLayout = optionLayout;
        this.contentLayout = contentLayout;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.companyNameText = companyNameText;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.companyName = companyNameText;
        // formLayout, container and formContainer all hold contentLayout, so views added through
        // any of them end up in the same container; presetLayout holds optionLayout.
        this.formLayout = contentLayout;
        this.container = contentLayout;
        this.formContainer = contentLayout;
        this.presetLayout = optionLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
