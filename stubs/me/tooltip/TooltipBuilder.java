// Stand-in for the builder of a tooltip library (com.tooltip.Tooltip.Builder), which no registry here
// serves: a text bubble shown next to a view.
package me.tooltip;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Holds the tooltip's settings; show() opens it beside the anchor view. */
public class TooltipBuilder {

    public final View anchor;
    public CharSequence text;
    public ColorStateList textColor;
    public int backgroundColor;
    /** Side of the anchor: Gravity.START shows the bubble to its left, otherwise below it. */
    public int gravity = Gravity.BOTTOM;
    public int maxWidth;
    public float textSize;
    /** Whether a tap outside closes the tooltip. */
    public boolean cancelable;

    public TooltipBuilder(View anchor) {
        this.anchor = anchor;
    }

    public PopupWindow show() {
        TextView content = new TextView(anchor.getContext());
        content.setText(text);
        if (textColor != null) {
            content.setTextColor(textColor);
        }
        if (textSize > 0) {
            content.setTextSize(textSize);
        }
        if (maxWidth > 0) {
            content.setMaxWidth(maxWidth);
        }
        int padding = (int) (8 * anchor.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(backgroundColor);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(cancelable);
        popup.setFocusable(cancelable);
        content.setOnClickListener(v -> popup.dismiss());
        if (Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection()) == Gravity.LEFT) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.showAsDropDown(anchor, -content.getMeasuredWidth(), -anchor.getHeight());
        } else {
            popup.showAsDropDown(anchor);
        }
        return popup;
    }
}
