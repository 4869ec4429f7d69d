/*
 * Lets a child keep a drag that moves mainly along one axis by asking the parent not to intercept
 * once the finger passes the touch slop in that direction. The decision is made once per gesture,
 * measured from the down position, and released on up or cancel. The layout never takes the events
 * itself, since it always returns the FrameLayout result.
 */
package com.sytenix.oskit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TRefreshSlideLayout extends FrameLayout {

    /**
     * Set to verticalMode in the constructor, and nothing in this class changes it afterwards.
     */
    private int scrollDirection;
    private final int horizontalMode = 0;
    private final int verticalMode = 1;

    private float startX = 0, startY = 0;
    private boolean intercepting;

    /**
     * Scaled per device by ViewConfiguration, so the pixel threshold matches the platform's own
     * drag detection.
     */
    private final int touchSlop;

    public TRefreshSlideLayout(Context context) {
        this(context, null);
    }

    public TRefreshSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TRefreshSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intercepting = false;

        scrollDirection = verticalMode;

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the reference for every later move in the gesture, and the
                // flag is reset so each new gesture starts undecided.
                startX = ev.getX();
                startY = ev.getY();
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once intercepting is true it stays true until up or cancel, so a drag that later
                // curves off-axis still keeps the parent from taking it.
                if (!intercepting) {
                    float curX = ev.getX();
                    float curY = ev.getY();
                    float dx = Math.abs(curX - startX);
                    float dy = Math.abs(curY - startY);
                    if (scrollDirection == horizontalMode) {
                        intercepting = dx > touchSlop && dx > dy;
                    } else if (scrollDirection == verticalMode) {
                        // Vertical example: with touchSlop 8, a move of dy 12 and dx 5 sets
                        // intercepting. A move of dy 6 stays under the slop, and dx 15 with dy 10
                        // is mostly sideways; both leave it false.
                        intercepting = dy > touchSlop && dy > dx;
                    }
                }
                // 请求parent不拦截event
                getParent().requestDisallowInterceptTouchEvent(intercepting);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                intercepting = false;
                // 恢复parent的拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
