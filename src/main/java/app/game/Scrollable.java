/*
 * Marker interface with no members, implemented by ScrollableBase.
 */
package app.game;

public interface Scrollable {
}
