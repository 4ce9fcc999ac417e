/*
 * Abstract base for popup list menus. Its static helpers size a popup to its widest item and check
 * whether any visible item has an icon. It answers the j_2 callbacks c and i with false, ignores
 * e, and turns a list item click into a call on the clicked adapter's a field. Subclasses supply
 * anchoring, offsets, gravity and dismissal through the abstract setters.
 */
package popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.b_2;
import androidx.appcompat.view.menu.e_2;
import androidx.appcompat.view.menu.f_2;
import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.view.menu.j_2;

public abstract class MenuPopup implements ShowableListMenu, j_2, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    /**
     * Measures each item at unspecified width and height and returns the widest. It returns
     * maxAllowedWidth as soon as any item reaches it, and an empty adapter gives 0. For example,
     * widths 120, 180 and 300 with a limit of 250 return 250 on the third item without measuring
     * further.
     */
    public static int measureContentWidth(e_2 adapter, Context context, int maxAllowedWidth) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        FrameLayout reusableFrame = null;
        View reusableView = null;
        int maxMeasuredWidth = 0;
        int lastViewType = 0;

        for (int index = 0; index < count; index++) {
            int viewType = adapter.getItemViewType(index);
            // A view is reused only between consecutive items of the same view type. A change of
            // type passes null to getView.
            if (viewType != lastViewType) {
                reusableView = null;
                lastViewType = viewType;
            }

            // One FrameLayout is the parent for every measurement, and it is created only when
            // there is at least one item.
            if (reusableFrame == null) {
                reusableFrame = new FrameLayout(context);
            }

            reusableView = adapter.getView(index, reusableView, reusableFrame);
            reusableView.measure(widthSpec, heightSpec);
            int measuredWidth = reusableView.getMeasuredWidth();
            if (measuredWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (measuredWidth > maxMeasuredWidth) {
                maxMeasuredWidth = measuredWidth;
            }
        }

        return maxMeasuredWidth;
    }

    /**
     * Returns true on the first item that is both visible and has an icon. An empty menu, or one
     * whose icons are all hidden or absent, gives false.
     */
    public static boolean hasVisibleIcons(f_2 menu) {
        int size = menu.size();
        for (int index = 0; index < size; index++) {
            MenuItem item = menu.getItem(index);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false without reading the argument. i does the same, and e does nothing.
     */
    @Override
    public final boolean c(h_2 subMenu) {
        return false;
    }

    @Override
    public final void e(Context context, f_2 menu) {
    }

    @Override
    public final boolean i(h_2 subMenu) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        e_2 menuAdapter;
        // A list with header or footer views wraps the real adapter in HeaderViewListAdapter, so
        // it is unwrapped before the cast. The item still comes from the outer adapter, which
        // accounts for header positions.
        if (adapter instanceof HeaderViewListAdapter) {
            menuAdapter = (e_2) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            menuAdapter = (e_2) adapter;
        }

        MenuItem item = (MenuItem) adapter.getItem(position);
        int flags = 0;
        // Flags are 4 when this popup is a b_2 and 0 otherwise, and they are passed with the item
        // and this popup to q.
        if (this instanceof b_2) {
            flags = 4;
        }
        menuAdapter.a.q(item, this, flags);
    }

    public abstract void setMenu(f_2 menu);

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setOverlapAnchor(boolean overlapAnchor);

    public abstract void setVerticalOffset(int offset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);
}
