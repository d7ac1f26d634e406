/*
 * A focusable image that forwards touch drags, focus gain, redraws and D-pad presses to a single
 * MarkerListener, which does the actual moving. Touch positions are passed as raw screen X
 * coordinates. Key presses carry a step that grows while keys keep repeating and falls back to 1
 * after a key up. setListener must be called before the view is touched, because the touch path
 * calls the listener without a null check.
 */
package mango.tunes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MarkerView extends ImageView
{
    public interface MarkerListener
    {
        public void markerTouchStart(MarkerView marker, float pos);

        public void markerTouchMove(MarkerView marker, float pos);

        public void markerTouchEnd(MarkerView marker);

        public void markerFocus(MarkerView marker);

        public void markerLeft(MarkerView marker, int velocity);

        public void markerRight(MarkerView marker, int velocity);

        public void markerEnter(MarkerView marker);

        public void markerKeyUp();

        public void markerDraw();
    }

    /**
     * Count of key-down events since the last key up, auto-repeats included; it sets the step size
     * in onKeyDown.
     */
    private int m_clickCount;
    private MarkerListener m_listener;

    public MarkerView(Context context, AttributeSet attributes)
    {
        super(context, attributes);

        setFocusable(true);
        m_clickCount = 0;
        m_listener = null;
    }

    public void setListener(MarkerListener listener)
    {
        m_listener = listener;
    }

    /**
     * Always returns true, so the view keeps receiving the MOVE and UP events of a gesture it
     * started; other actions are consumed without effect.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                {
                    // If the view was not already focused, requestFocus leads to markerFocus
                    // through onFocusChanged before markerTouchStart is called.
                    requestFocus();
                    m_listener.markerTouchStart(this, event.getRawX());
                }
                break;
            case MotionEvent.ACTION_UP:
                {
                    m_listener.markerTouchEnd(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                {
                    m_listener.markerTouchMove(this, event.getRawX());
                }
                break;
        }
        return true;
    }

    /**
     * Only gaining focus is reported, and the listener hears of it before the base class handles
     * the change.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect prev)
    {
        if (focused && (m_listener != null))
        {
            m_listener.markerFocus(this);
        }
        super.onFocusChanged(focused, direction, prev);
    }

    /**
     * The image is drawn first, then markerDraw runs so the listener can react after each redraw.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (m_listener != null)
        {
            m_listener.markerDraw();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;

        // With integer division the step is 1 for counts 1 to 5 (sqrt of 1, 2 or 3), 2 from count
        // 6 (sqrt 4) and 3 from count 16 (sqrt 9).
        m_clickCount++;

        // step grows with the number of repeated key presses
        int adjusted = (int)Math.sqrt(1 + (m_clickCount / 2));

        if (m_listener != null)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    m_listener.markerLeft(this, adjusted);
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    m_listener.markerRight(this, adjusted);
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    m_listener.markerEnter(this);
                    handled = true;
                    break;
            }
        }

        // Keys other than left, right and center, and every key when no listener is set, get
        // ImageView's default handling.
        if (!handled)
        {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Releasing any key makes the next press start again at step 1.
        m_clickCount = 0;
        if (m_listener != null)
        {
            m_listener.markerKeyUp();
        }
        return super.onKeyUp(keyCode, event);
    }
}
