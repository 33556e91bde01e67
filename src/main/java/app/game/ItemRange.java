/*
 * Holds a run of item positions: the first position and how many follow.
 */
package app.game;

public class ItemRange {
    public int start = 0;
    public int count = 0;

    public ItemRange() {
    }

    public ItemRange(int startPosition, int count) {
        this.start = startPosition;
        this.count = count;
    }
}
