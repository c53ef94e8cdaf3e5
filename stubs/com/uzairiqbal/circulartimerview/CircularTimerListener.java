// Stand-in for com.uzairiqbal.circulartimerview.CircularTimerListener (CircularTimerView library),
// which no registry here serves.
package com.uzairiqbal.circulartimerview;

/** Told of each tick and of the end of a {@link CircularTimerView} countdown. */
public interface CircularTimerListener {
    /** Returns the text the timer shows for the time left. */
    String updateDataOnTick(long millisUntilFinished);

    void onTimerFinished();
}
