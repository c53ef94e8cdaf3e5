/*
 * Two display layouts, GRID and LIST, delivered through ViewModeListener.
 */
package app.adapters;

public enum ViewMode {

    GRID,
    LIST;

    ViewMode() {
    }
}
