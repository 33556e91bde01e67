/*
 * Empty abstract base whose only role is declaring that it implements Scrollable.
 */
package app.game;

public abstract class ScrollableBase implements Scrollable {
}
