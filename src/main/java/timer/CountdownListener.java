/*
 * Bridges the circular timer's listener to two app methods. Each tick's remaining milliseconds go
 * to formatTime, whose text is the tick's result, and the timer's end calls onFinish.
 */
package timer;

import com.uzairiqbal.circulartimerview.CircularTimerListener;

/**
 * The order screens' countdown listener: formatTime gives the text of the time left, onFinish runs
 * when the countdown ends.
 */
public interface CountdownListener extends CircularTimerListener {
    void onFinish();

    String formatTime(long millis);

    @Override
    default String updateDataOnTick(long millisUntilFinished) {
        return formatTime(millisUntilFinished);
    }

    @Override
    default void onTimerFinished() {
        onFinish();
    }
}
