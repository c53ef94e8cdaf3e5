// Stand-in for com.uzairiqbal.circulartimerview.CircularTimerView (CircularTimerView library), which
// no registry here serves: a ring that empties as a countdown runs, with the time left inside.
package com.uzairiqbal.circulartimerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * A countdown of whole minutes, ticking once a second. Each tick asks the listener for the text to
 * show; the end of the countdown is reported to it once.
 */
public class CircularTimerView extends View {

    /** The running countdown; null until a listener and time are set. */
    public CountDownTimer countDownTimer;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private String text = "";

    public CircularTimerView(Context context) {
        this(context, null);
    }

    public CircularTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.DKGRAY);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Ring width in dp. */
    public void setStrokeWidthDimension(float width) {
        ringPaint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /** Prepares a countdown of the given minutes that reports to listener; startTimer runs it. */
    public void setCircularTimerListener(CircularTimerListener listener, long minutes) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long total = minutes * 60_000L;
        countDownTimer = new CountDownTimer(total, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                text = listener.updateDataOnTick(millisUntilFinished);
                setProgress(100.0 * (total - millisUntilFinished) / total);
            }

            @Override
            public void onFinish() {
                text = listener.updateDataOnTick(0L);
                setProgress(100.0);
                listener.onTimerFinished();
            }
        };
    }

    public void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /** How much of the time has passed, in percent; the ring shows what is left. */
    public void setProgress(double percent) {
        progress = (float) Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90, 360 * (100 - progress) / 100, false, ringPaint);
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
