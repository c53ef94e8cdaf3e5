/*
 * Single-method callback that receives a ViewMode value when a change is reported.
 */
package app.adapters;

public interface ViewModeListener {

    void onViewModeChanged(final ViewMode viewMode);
}
