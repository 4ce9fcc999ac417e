package widget;

import android.text.style.ClickableSpan;

/**
 * A clickable part of a text (an agreement link): the page says in onClick(View) what a tap
 * does.
 */
public abstract class OnSpanClickListener extends ClickableSpan {
}
