/*
 * Recycles the item views of a wheel. Children of a LinearLayout that fall outside a visible range
 * are removed. Views at positions the adapter holds, or any view when the wheel is cyclic, go to
 * cachedViews. The rest go to scrapViews. Both lists are created on first use, and takeView hands
 * views back from the front.
 */
package app.game;

import android.view.View;
import android.widget.LinearLayout;

import com.ralmelix.diamondking.Activity.MatchMachine;
import com.ralmelix.diamondking.Helper.WheelView;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycler {
    public List<View> scrapViews;
    public List<View> cachedViews;
    public WheelView wheel;

    public WheelRecycler(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * Walks the children while index tracks each child's item position. Example: firstItem 3,
     * range start 4 count 2, children for items 3–6. Items 3 and 6 are removed, and the method
     * returns 4.
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemRange rng) {
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount(); ) {
            // The range is inclusive, from start to start + count − 1.
            if (!(index >= rng.start && index <= rng.start + rng.count - 1)) {
                View v = layout.getChildAt(i);
                // The adapter must be a MatchMachine.ImageAdapter; its layerIds length gives the
                // valid positions.
                int count = ((MatchMachine.ImageAdapter) wheel.getViewAdapter())
                        .layerIds.length;
                if ((index >= 0 && index < count) || wheel.cyclic) {
                    if (cachedViews == null) {
                        cachedViews = new LinkedList<View>();
                    }
                    cachedViews.add(v);
                } else {
                    if (scrapViews == null) {
                        scrapViews = new LinkedList<View>();
                    }
                    scrapViews.add(v);
                }
                // Removing a child shifts the others left, so i stays put. A removal at slot 0
                // advances the first shown item.
                layout.removeViewAt(i);
                if (i == 0) {
                    firstItem++;
                }
            } else {
                i++;
            }
            index++;
        }
        return firstItem;
    }

    /**
     * Removes and returns the head of the list, or null when the list is null or empty.
     */
    public final View takeView(List<View> views) {
        if (views != null && views.size() > 0) {
            View view = views.get(0);
            views.remove(0);
            return view;
        }
        return null;
    }
}
