/*
 * String version of LoopAdapter that shows each item in a WheelItemView. It creates a new view
 * only when no recycled one is given, and otherwise reuses that view with new text.
 */
package ui.adapter;

import android.content.Context;
import android.view.View;

import com.elbeza.write.expert.base.BaseActivity;

import wheelview.WheelItemView;

public final class TextLoopAdapter extends LoopAdapter<String> {
    public Context context;

    public TextLoopAdapter(BaseActivity context) {
        this.context = context;
    }

    @Override
    public final View createView(int position, View convertView) {
        if (convertView == null) {
            convertView = new WheelItemView(context);
        }
        ((WheelItemView) convertView).setText(items.get(position));
        return convertView;
    }
}
