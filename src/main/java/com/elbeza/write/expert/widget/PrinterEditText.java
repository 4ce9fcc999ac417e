package com.elbeza.write.expert.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that types its text out one character at a time, like a typewriter. printText is
 * given the whole text so far (a streamed answer grows between calls): the part already shown
 * stays, and only the rest is typed on. The listener hears when typing starts and when it has
 * caught up with the text.
 */
public class PrinterEditText extends AppCompatEditText {

    /** Delay between two typed characters, in milliseconds. */
    private static final long CHAR_DELAY_MS = 30;

    /**
     * Told when typing starts and when it finishes. The pages implement one of the two pairs of
     * names, so every method has an empty default and both names of a pair are called.
     */
    public interface OnWriteTextChangedListener {

        default void onWriting() {
        }

        default void onWriteFinished() {
        }

        default void onWriteStart() {
        }

        default void onWriteFinish() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The whole text to show once typing has caught up. */
    private String target = "";

    /** How many characters of target are shown. */
    private int printed;

    private boolean printing;

    private OnWriteTextChangedListener listener;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            if (printed >= target.length()) {
                printing = false;
                if (listener != null) {
                    listener.onWriteFinished();
                    listener.onWriteFinish();
                }
                return;
            }
            printed++;
            setText(target.substring(0, printed));
            setSelection(printed);
            handler.postDelayed(this, CHAR_DELAY_MS);
        }
    };

    public PrinterEditText(Context context) {
        super(context);
    }

    public PrinterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrinterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWriteTextChangedListener(OnWriteTextChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Types text out. When it does not continue what is shown, typing starts again from the
     * beginning.
     */
    public void printText(String text) {
        if (text == null) {
            text = "";
        }
        if (!text.startsWith(target.substring(0, printed))) {
            printed = 0;
            setText("");
        }
        target = text;
        if (!printing) {
            printing = true;
            if (listener != null) {
                listener.onWriting();
                listener.onWriteStart();
            }
            handler.post(typeNext);
        }
    }

    /** Types out a whole answer, as printText does. */
    public void showText(String text) {
        printText(text);
    }

    /** Types on a streamed answer that has grown to text, as printText does. */
    public void updateText(String text) {
        printText(text);
    }

    /** Stops typing; what is shown stays. */
    public void stopPrinting() {
        handler.removeCallbacks(typeNext);
        printing = false;
        target = target.substring(0, printed);
    }

    /** Stops typing and empties the view. */
    public void reset() {
        stopPrinting();
        target = "";
        printed = 0;
        setText("");
    }

    /** Empties the view, as reset does. */
    public void clearText() {
        reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(typeNext);
        printing = false;
        super.onDetachedFromWindow();
    }
}
