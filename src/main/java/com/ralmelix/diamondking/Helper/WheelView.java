package com.ralmelix.diamondking.Helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.game.ItemRange;
import app.game.Scrollable;
import app.game.WheelRecycler;
import app.game.WheelScroller;

import com.ralmelix.diamondking.Activity.MatchMachine;

import java.util.LinkedList;
import java.util.List;

/**
 * One reel of the slot machine: a vertical strip of the adapter's images, the current item at the
 * centre. scroll() turns it through its WheelScroller, which moves it pixel by pixel through
 * WheelScrollCallback. The adapter must be MatchMachine.ImageAdapter.
 */
public class WheelView extends View {

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    public interface OnWheelSpinListener {
        void onSpinStarted(WheelView wheelView);

        void onSpinStopped(WheelView wheelView);
    }

    /**
     * Receives the scroller's pixel steps. Each time the offset passes a whole item's height the
     * current item moves by that many items (up for a positive distance).
     */
    public static class WheelScrollCallback implements WheelScroller.ScrollTarget {
        public final WheelView wheelView;

        public WheelScrollCallback(WheelView wheelView) {
            this.wheelView = wheelView;
        }

        public void onScroll(int distance) {
            wheelView.scrollingOffset += distance;
            int items = wheelView.scrollingOffset / wheelView.getItemHeight();
            if (items != 0) {
                wheelView.setCurrentItem(wheelView.currentItem - items);
                wheelView.scrollingOffset -= items * wheelView.getItemHeight();
            }
            wheelView.invalidate();
        }
    }

    public final WheelScroller scroller;
    public final WheelRecycler recycler = new WheelRecycler(this);
    public final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    public final List<OnWheelSpinListener> spinListeners = new LinkedList<OnWheelSpinListener>();
    public int scrollingOffset;
    public boolean scrollingPerformed;
    public boolean cyclic;
    public int currentItem;
    public int visibleItems = 5;
    public Scrollable viewAdapter;
    /** Item views from firstItem on; rebuilt around the current item before each draw. */
    public LinearLayout itemsLayout;
    public int firstItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, new WheelScrollCallback(this));
    }

    public Scrollable getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(Scrollable viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemsLayout = null;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * A cyclic wheel wraps the index into the items (-1 of 5 is 4); another clamps it.
     */
    public void setCurrentItem(int index) {
        int count = adapter().layerIds.length;
        index = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int oldValue = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, oldValue, index);
            }
            invalidate();
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Turns the wheel by itemsToScroll items in time ms; it stops on an item, offset 0.
     */
    public void scroll(int itemsToScroll, int time) {
        scroller.scrollBy(itemsToScroll * getItemHeight() - scrollingOffset, time);
    }

    public MatchMachine.ImageAdapter adapter() {
        return (MatchMachine.ImageAdapter) viewAdapter;
    }

    public int getItemHeight() {
        return adapter().layoutParams.height;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) {
            return;
        }
        layoutItems();
        canvas.save();
        // The current item's middle sits at the view's middle, moved by the scrolling offset.
        canvas.translate(0, getHeight() / 2 - (currentItem - firstItem) * getItemHeight()
                - getItemHeight() / 2 + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Keeps item views for the visible items and one more on each side, reusing those that left.
     */
    public void layoutItems() {
        ItemRange range = new ItemRange(currentItem - visibleItems / 2 - 1, visibleItems + 2);
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
            itemsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        firstItem = recycler.recycleItems(itemsLayout, firstItem, range);
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.start;
        }
        while (firstItem > range.start) {
            firstItem--;
            itemsLayout.addView(itemView(firstItem), 0);
        }
        for (int i = firstItem + itemsLayout.getChildCount(); i < range.start + range.count; i++) {
            itemsLayout.addView(itemView(i));
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
    }

    /**
     * The image of item index, or an empty view past either end of a wheel that is not cyclic.
     */
    public View itemView(int index) {
        MatchMachine.ImageAdapter adapter = adapter();
        int count = adapter.layerIds.length;
        if (!cyclic && (index < 0 || index >= count)) {
            View empty = recycler.takeView(recycler.scrapViews);
            empty = empty != null ? empty : new View(getContext());
            empty.setLayoutParams(adapter.layoutParams);
            return empty;
        }
        int item = Math.floorMod(index, count);
        Bitmap bitmap = adapter.bitmapCache.get(item).get();
        if (bitmap == null) {
            bitmap = adapter.createBitmap(adapter.layerIds[item]);
        }
        ImageView view = (ImageView) recycler.takeView(recycler.cachedViews);
        view = view != null ? view : new ImageView(getContext());
        view.setImageBitmap(bitmap);
        view.setLayoutParams(adapter.layoutParams);
        return view;
    }
}
