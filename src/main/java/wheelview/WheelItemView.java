/*
 * Builds one wheel row in code: a 45dp-high horizontal row that centres an optional icon and a
 * single-line label. The icon stays hidden until setImage shows it, and setText fills the label.
 */
package wheelview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

public final class WheelItemView extends FrameLayout {
    public ImageView icon;
    public TextView label;

    public WheelItemView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(getContext());
        // Width -1 is MATCH_PARENT, and the height converts 45dp to pixels rounded to nearest:
        // density 2.0 gives 90.5, cast to 90px, and density 3.0 gives 135px.
        LayoutParams params = new LayoutParams(-1, (int) ((45.0f * getContext().getResources().getDisplayMetrics().density) + 0.5f));
        content.setOrientation(LinearLayout.HORIZONTAL);
        // The padding and the icon's right margin are raw pixels, so they do not scale with
        // density.
        content.setPadding(20, 20, 20, 20);
        content.setGravity(Gravity.CENTER);
        addView(content, params);
        ImageView imageView = new ImageView(getContext());
        this.icon = imageView;
        imageView.setTag(100);
        this.icon.setVisibility(View.GONE);
        LayoutParams iconParams = new LayoutParams(-2, -2);
        iconParams.rightMargin = 20;
        content.addView(this.icon, iconParams);
        TextView textView = new TextView(getContext());
        this.label = textView;
        textView.setTag(101);
        // Long text is cut to one line with an ellipsis at the end, and the label colour is opaque
        // black.
        this.label.setEllipsize(TextUtils.TruncateAt.END);
        this.label.setSingleLine();
        this.label.setIncludeFontPadding(false);
        this.label.setGravity(Gravity.CENTER);
        this.label.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        content.addView(this.label, new LayoutParams(-1, -1));
    }

    public final void setText(CharSequence text) {
        this.label.setText(text);
    }

    public final void setImage(int imageRes) {
        this.icon.setVisibility(View.VISIBLE);
        this.icon.setImageResource(imageRes);
    }
}
