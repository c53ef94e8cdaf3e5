package ui.tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 *
 * Drag shadow builder that shows a shadow bigger than the dragged view.
 *
 */

public final class ScaledDragShadowBuilder extends View.DragShadowBuilder {

    /**
     * Scale of the shadow from the view real size.
     */
    private static final double SCALE = 1.5;

    /**
     * Bitmap saved in BitmapDrawable
     * Is use as shadow.
     */
    public BitmapDrawable shadowDrawable;

    /**
     * Constructor for ScaledDragShadowBuilder
     *
     * @param view The dragged view so it can get its size and visual.
     * @param context Context to create the BitmapDrawable
     */
    public ScaledDragShadowBuilder(final View view, final Context context) {
        super(view);

        // The view is captured at its current size. Bitmap.createBitmap throws when width or
        // height is zero, for example before the view is laid out.
        Bitmap bitmap = Bitmap.createBitmap(getView().getWidth(), getView().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        getView().draw(canvas);
        this.shadowDrawable = new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Always called after {@link #onProvideShadowMetrics}.
     * Draws the drag shadow.
     * @param canvas The canvas on which to draw the shadow.
     */
    @Override
    public final void onDrawShadow(Canvas canvas) {
        shadowDrawable.draw(canvas);
    }

    /**
     * Sets the true dimensions of the shadow and the point within the shadow that should
     * be centered under the touch point.
     * @param outShadowSize The output size of the shadow.
     * @param outShadowTouchPoint The output position of the shadow.
     */
    @Override
    public final void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        // The scaled size is truncated. A 101x40 view gives a 151x60 shadow, and the bitmap is
        // stretched to these bounds.
        int width = (int) (getView().getWidth() * SCALE);
        int height = (int) (getView().getHeight() * SCALE);
        shadowDrawable.setBounds(0, 0, width, height);
        // Full opacity is set each time metrics are provided, before onDrawShadow runs.
        shadowDrawable.setAlpha(255);
        outShadowSize.set(width, height);
        // The touch point is the shadow's center, so the enlarged shadow stays centered under the
        // finger.
        outShadowTouchPoint.set(width / 2, height / 2);
    }

}
