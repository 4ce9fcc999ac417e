/*
 * Exposes the export format dialog's close icon and its four option rows, each under two names.
 * The constructor stores every view once by position and again under a format-specific field, so
 * the ten public fields point to only five distinct child views plus the FrameLayout root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_export_format (ExportFormatDialog).
 */
public final class ExportFormatBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ImageView closeIcon;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final ImageView closeButton;
    public final LinearLayout mp3Layout;
    public final LinearLayout extraFormatLayout;
    public final LinearLayout mp4SrtLayout;
    public final LinearLayout srtLayout;

    public ExportFormatBinding(FrameLayout rootView, ImageView closeIcon, LinearLayout firstLayout,
            LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        // Each alias below shares its object with a positional field, for example mp3Layout ==
        // firstLayout. A click listener set through either name therefore replaces one set through
        // the other.
        this.closeButton = closeIcon;
        this.mp3Layout = firstLayout;
        this.extraFormatLayout = secondLayout;
        this.mp4SrtLayout = thirdLayout;
        this.srtLayout = fourthLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
