package d8;

import android.text.style.ClickableSpan;

/**
 * A clickable stretch of agreement or VIP text: the subclass's onClick opens the page behind the
 * words. The other names of this span (d8.SpanClickListener, widget.OnSpanClickListener) are
 * this class.
 */
public abstract class ClickSpan extends ClickableSpan {
}
