/*
 * Animates wheel scrolling with a Scroller stepped by a Handler loop. A fling or scrollBy starts
 * the scroller and posts message 0. Each step passes the position delta to the target, which must
 * be a WheelScrollCallback even though the field is typed as ScrollTarget. When a message-0 run
 * ends, finishScroll snaps any leftover offset and posts message 1. When a message-1 run ends, the
 * wheel offset is reset and spin-stopped listeners fire. isScrolling makes the start and stop
 * notifications pair up once per spin.
 */
package app.game;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.ralmelix.diamondking.Helper.WheelView;
import com.ralmelix.diamondking.Helper.WheelView.WheelScrollCallback;

public class WheelScroller {

    public boolean isScrolling;

    public Scroller scroller;

    /**
     * Scroller position seen at the previous step; each step reports only the change since then.
     */
    public int lastScrollY;
    public WheelScroller.ScrollTarget target;
    public GestureDetector gestureDetector;

    public float velocity;

    public GestureDetector.SimpleOnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // The fling starts at 0, so the last position resets too. velocityY is
                    // negated, and the bounds are effectively unlimited.
                    lastScrollY = 0;
                    scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);

                    sendScrollMessage(0);

                    return true;
                }

                // Consumes drag events without moving the wheel.
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                    return true;
                }

            };

    public WheelScroller(Context context, WheelScroller.ScrollTarget target) {
        gestureDetector = new GestureDetector(context, gestureListener);
        // Disabled so a held touch produces no long-press event.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.target = target;
    }

    public interface ScrollTarget {
    }

    public Handler scrollHandler = new Handler() {
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // Example: last 30 and current 50 give −20 passed to onScroll.
            int delta = lastScrollY - currY;
            lastScrollY = currY;

            if (delta != 0) {
                ((WheelScrollCallback) target).onScroll(delta);
            }

            // Within a pixel of the end, the scroller is forced finished so the loop stops.
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                scroller.forceFinished(true);
            }

            if (!scroller.isFinished()) {
                // Re-posts the same message code to keep stepping until the scroller finishes.
                scrollHandler.sendEmptyMessage(msg.what);
            } else if (msg.what == 0) {
                finishScroll();
            } else if (WheelScroller.this.isScrolling) {
                WheelScrollCallback wheelTarget = ((WheelScrollCallback) target);
                if (wheelTarget.wheelView.scrollingPerformed) {
                    for (WheelView.OnWheelSpinListener listener : wheelTarget.wheelView.spinListeners) {
                        listener.onSpinStopped(wheelTarget.wheelView);
                    }

                    wheelTarget.wheelView.scrollingPerformed = false;
                }

                wheelTarget.wheelView.scrollingOffset = 0;
                wheelTarget.wheelView.invalidate();

                WheelScroller.this.isScrolling = false;
            }
        }
    };


    public void scrollBy(int yOffset, int time) {
        // Stops any running animation, because the new scroll restarts from 0 along with
        // lastScrollY.
        scroller.forceFinished(true);
        lastScrollY = 0;
        // A time of 0 selects the 400 ms default.
        int duration = time != 0 ? time : 400;
        scroller.startScroll(0, 0, 0, yOffset, duration);
        sendScrollMessage(0);
        notifyScrollStart();
    }

    public final void notifyScrollStart() {
        if (!isScrolling) {
            isScrolling = true;
            WheelScrollCallback wheelTarget = ((WheelScrollCallback) target);
            wheelTarget.wheelView.scrollingPerformed = true;
            for (WheelView.OnWheelSpinListener listener : wheelTarget.wheelView.spinListeners) {
                listener.onSpinStarted(wheelTarget.wheelView);
            }
        }
    }

    public void sendScrollMessage(int action) {
        // Clears pending messages of both codes so only one stepping loop runs.
        scrollHandler.removeMessages(0);
        scrollHandler.removeMessages(1);

        scrollHandler.sendEmptyMessage(action);
    }

    public void finishScroll() {
        WheelScrollCallback wheelTarget = ((WheelScrollCallback) target);

        // Offsets over one pixel are scrolled away through wheelView.scroller with time 0, which
        // selects the default duration.
        if (Math.abs(wheelTarget.wheelView.scrollingOffset) > 1) {
            wheelTarget.wheelView.scroller.scrollBy(wheelTarget.wheelView.scrollingOffset, 0);
        }

        // Message 1 makes the loop's completion take the stop branch instead of calling
        // finishScroll again.
        sendScrollMessage(1);
    }
}
