/*
 * Holds direct references to the reminder settings views so callbacks can reach them without
 * lookups. The constructor only stores what it is given. Each field in the second group is a
 * second name for a view from the first group, so a change made through either name shows on the
 * same widget.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dpro.widgets.WeekdaysPicker;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of product_list_reminder_config_activity, the shopping-list reminder settings. The last
 * group of fields holds some of the same views again, for the reminder callbacks.
 */
public final class ProductListReminderConfigBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RadioButton biweekly;
    public final RadioButton monthly;
    public final TextView nextReminderDateTextView;
    public final EditText notificationTimeEditText;
    public final TextInputLayout notificationTimeInputLayout;
    public final LinearLayout otherPeriodContainer;
    public final ConstraintLayout periodContainer;
    public final RadioButton periodRadioButton;
    public final RadioGroup periodRadioGroup;
    public final Spinner periodTypeSpinner;
    public final EditText periodValueEditText;
    public final Button saveReminderButton;
    public final ConstraintLayout weekDaysContainer;
    public final WeekdaysPicker weekdaysPicker;
    public final RadioButton weekdaysRadioButton;
    public final RadioButton weekly;

    public final EditText amountInput;
    public final EditText quantityInput;
    public final RadioButton weeklyOption;
    public final RadioButton fortnightOption;
    public final RadioButton monthlyOption;
    public final LinearLayout customIntervalLayout;
    public final LinearLayout quantityContainer;
    public final Spinner periodSpinner;
    /** The notification time field, where a loaded reminder's time label is shown. */
    public final TextView labelText;

    /**
     * Finds nothing itself: the caller must pass each view already taken from the inflated layout,
     * in this exact parameter order, since several parameters share a type and a swap would not be
     * caught.
     */
    public ProductListReminderConfigBinding(ConstraintLayout root, RadioButton biweekly, RadioButton monthly,
            TextView nextReminderDateTextView, EditText notificationTimeEditText, TextInputLayout notificationTimeInputLayout,
            LinearLayout otherPeriodContainer, ConstraintLayout periodContainer, RadioButton periodRadioButton,
            RadioGroup periodRadioGroup, Spinner periodTypeSpinner, EditText periodValueEditText, Button saveReminderButton,
            ConstraintLayout weekDaysContainer, WeekdaysPicker weekdaysPicker, RadioButton weekdaysRadioButton,
            RadioButton weekly) {
        this.root = root;
        this.biweekly = biweekly;
        this.monthly = monthly;
        this.nextReminderDateTextView = nextReminderDateTextView;
        this.notificationTimeEditText = notificationTimeEditText;
        this.notificationTimeInputLayout = notificationTimeInputLayout;
        this.otherPeriodContainer = otherPeriodContainer;
        this.periodContainer = periodContainer;
        this.periodRadioButton = periodRadioButton;
        this.periodRadioGroup = periodRadioGroup;
        this.periodTypeSpinner = periodTypeSpinner;
        this.periodValueEditText = periodValueEditText;
        this.saveReminderButton = saveReminderButton;
        this.weekDaysContainer = weekDaysContainer;
        this.weekdaysPicker = weekdaysPicker;
        this.weekdaysRadioButton = weekdaysRadioButton;
        this.weekly = weekly;
        // The aliases are copied from the parameters, so each points to the very object of its
        // first-group field; because all fields are final, these pairings cannot change after
        // construction.
        this.amountInput = periodValueEditText;
        // amountInput, quantityInput and periodValueEditText are one EditText, so text set through
        // any of them replaces the text seen through the others.
        this.quantityInput = periodValueEditText;
        this.weeklyOption = weekly;
        this.fortnightOption = biweekly;
        this.monthlyOption = monthly;
        this.customIntervalLayout = otherPeriodContainer;
        // customIntervalLayout, quantityContainer and otherPeriodContainer are one LinearLayout;
        // hiding it under one name hides it under all three.
        this.quantityContainer = otherPeriodContainer;
        this.periodSpinner = periodTypeSpinner;
        // An EditText is a TextView, so setText through labelText overwrites whatever the user
        // typed in the notification time field.
        this.labelText = notificationTimeEditText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
