/*
 * Collects the settings screen's eleven row containers alongside the root, and the constructor
 * fixes all of them. Every row is a LinearLayout. No text or image fields are exposed, so any text
 * inside a row has to be reached through that row's own children.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_settings (SettingsActivity).
 */
public final class SettingsBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Each row field is a whole LinearLayout rather than a single widget, so a visibility change
     * hides the row together with all of its children.
     */
    public final LinearLayout aboutItem;
    public final LinearLayout bindPidItem;
    public final LinearLayout clearCacheItem;
    public final LinearLayout vipItem;
    public final LinearLayout logoutItem;
    public final LinearLayout consumeItem;
    public final LinearLayout webPrivacyItem;
    public final LinearLayout logOffItem;
    public final LinearLayout webTermsItem;
    public final LinearLayout accountItem;
    public final LinearLayout versionItem;

    /**
     * The parameter order must match the field list position by position. Every parameter is a
     * LinearLayout, so swapping two arguments still compiles and quietly binds the wrong row.
     */
    public SettingsBinding(LinearLayout rootView, LinearLayout aboutItem, LinearLayout bindPidItem,
            LinearLayout clearCacheItem, LinearLayout vipItem, LinearLayout logoutItem,
            LinearLayout consumeItem, LinearLayout webPrivacyItem, LinearLayout logOffItem,
            LinearLayout webTermsItem, LinearLayout accountItem, LinearLayout versionItem) {
        this.rootView = rootView;
        this.aboutItem = aboutItem;
        this.bindPidItem = bindPidItem;
        this.clearCacheItem = clearCacheItem;
        this.vipItem = vipItem;
        this.logoutItem = logoutItem;
        this.consumeItem = consumeItem;
        this.webPrivacyItem = webPrivacyItem;
        this.logOffItem = logOffItem;
        this.webTermsItem = webTermsItem;
        this.accountItem = accountItem;
        this.versionItem = versionItem;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
