/*
 * Lets the user set a product list's reminder to repeat every so many days or on one weekday at a
 * chosen time, shows when the next reminder would come, and sends the result through the API
 * service. onCreate binds the views and reads the list id from the launching intent. It then
 * attaches the listener objects to the period radios, spinner, quantity field and weekday picker,
 * draws an empty summary and calls loadReminder for that id. Values from those listeners and from
 * the load end up in periodDays, weekday and notificationTime. updateReminderSummary turns these
 * into text, with periodDays taking precedence over weekday, and saveReminder sends the same three
 * values, reporting the outcome as a toast.
 */
package com.caltanor.core.activities;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dpro.widgets.WeekdaysPicker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import api.ApiClient;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import network.ApiService;
import base.BaseActivity;
import androidx.viewbinding.ViewBindings;
import k2.OnItemSelectedAdapter;
import k4.WeekdaysChangeListener;
import app.databinding.ProductListReminderConfigBinding;
import reminders.PeriodType;
import caltanor.fgl.com.queiroz.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import utils.AppUtils;
import utils.DateFormatter;
import app.callbacks.QuantityChangedCallback;
import app.callbacks.ReminderConfigCallback;
import app.callbacks.ReminderFrequencyListener;
import app.callbacks.ReminderQuantityHandler;
import app.callbacks.ReminderTimePickerListener;

public final class ProductListReminderConfigActivity extends BaseActivity {
    public static final int $stable = 0;
    /**
     * Assigned once in onCreate; every method here reads it through a null check that throws an
     * uninitialized-property error, so none of them may run before onCreate has built it.
     */
    public ProductListReminderConfigBinding binding;

    /**
     * Taken from the "list_id" extra; null when there is no intent, no extras or no such key.
     * Loading then falls back to 0 and saving does nothing.
     */
    public Integer listId;
    /**
     * Days between reminders; whenever it is non-null the summary uses the period form, even if
     * weekday is also set.
     */
    public Integer periodDays;
    /**
     * Compared directly with Calendar's day-of-week number in the summary, where Sunday is 1 and
     * Saturday is 7.
     */
    public Integer weekday;
    /**
     * Kept as "H:m" text because the weekday summary splits it on the colon and parses both
     * halves; the default gives 8 * 60 + 0 = 480 minutes.
     */
    public String notificationTime = "08:00";
    /**
     * The spinner's positions follow this list's order, so position 0 is DAY, 1 is WEEK and 2 is
     * MONTH.
     */
    public final List<PeriodType> periodTypes;

    public ProductListReminderConfigActivity() {
        this.periodTypes = kotlin.collections.CollectionsKt.listOf(PeriodType.DAY, PeriodType.WEEK, PeriodType.MONTH);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ProductListReminderConfigBinding bindingView;
        View viewItem;
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent so that the root can be set as the content view
        // only after every required child has been found.
        viewItem = getLayoutInflater().inflate(R.layout.product_list_reminder_config_activity, null, false);
        // Each lookup below must succeed before the next one runs. When one returns null, its id
        // is copied into i on the way out, so the exception at the end names the missing resource.
        int i = R.id.biweekly;
        RadioButton rlbBiweekly = ViewBindings.findChildViewById(viewItem, i);
        if (rlbBiweekly != null) {
            int i2 = R.id.monthly;
            RadioButton rlbMonthly = ViewBindings.findChildViewById(viewItem, i2);
            if (rlbMonthly != null) {
                int i3 = R.id.nextReminderDateTextView;
                TextView txvNextReminderDate = ViewBindings.findChildViewById(viewItem, i3);
                if (txvNextReminderDate != null) {
                    int i4 = R.id.notificationTimeEditText;
                    EditText edtNotificationTime = ViewBindings.findChildViewById(viewItem, i4);
                    if (edtNotificationTime != null) {
                        int i5 = R.id.notificationTimeInputLayout;
                        TextInputLayout tillNotificationTime = ViewBindings.findChildViewById(viewItem, i5);
                        if (tillNotificationTime != null) {
                            int i6 = R.id.other;
                            RadioButton rlbOther = ViewBindings.findChildViewById(viewItem, i6);
                            if (rlbOther != null) {
                                int i7 = R.id.otherPeriodContainer;
                                LinearLayout ctnOtherPeriod = ViewBindings.findChildViewById(viewItem, i7);
                                if (ctnOtherPeriod != null) {
                                    int i8 = R.id.periodCardView;
                                    CardView ctvPeriod = ViewBindings.findChildViewById(viewItem, i8);
                                    if (ctvPeriod != null) {
                                        int i9 = R.id.periodContainer;
                                        ConstraintLayout ctnPeriod = ViewBindings.findChildViewById(viewItem, i9);
                                        if (ctnPeriod != null) {
                                            int i10 = R.id.periodContainerTitle;
                                            TextView txvPeriodContainerTitle = ViewBindings.findChildViewById(viewItem, i10);
                                            if (txvPeriodContainerTitle != null) {
                                                int i11 = R.id.periodRadioButton;
                                                RadioButton rlbPeriod = ViewBindings.findChildViewById(viewItem, i11);
                                                if (rlbPeriod != null) {
                                                    int i12 = R.id.periodRadioGroup;
                                                    RadioGroup rlgPeriodRecurrence = ViewBindings.findChildViewById(viewItem, i12);
                                                    if (rlgPeriodRecurrence != null) {
                                                        int i13 = R.id.periodTypeSpinner;
                                                        Spinner spnPeriodType = ViewBindings.findChildViewById(viewItem, i13);
                                                        if (spnPeriodType != null) {
                                                            int i14 = R.id.periodValueEditText;
                                                            EditText edtPeriodValue = ViewBindings.findChildViewById(viewItem, i14);
                                                            if (edtPeriodValue != null) {
                                                                int i15 = R.id.saveReminderButton;
                                                                Button bnSaveReminder = ViewBindings.findChildViewById(viewItem, i15);
                                                                if (bnSaveReminder != null) {
                                                                    int i16 = R.id.toolbar;
                                                                    // These views are only required to exist; the
                                                                    // binding constructor does not take them.
                                                                    if (((Toolbar) ViewBindings.findChildViewById(viewItem, i16)) != null) {
                                                                        int i17 = R.id.toolbarLayout;
                                                                        if (((AppBarLayout) ViewBindings.findChildViewById(viewItem, i17)) != null) {
                                                                            int i18 = R.id.weekDaysCardView;
                                                                            if (((CardView) ViewBindings.findChildViewById(viewItem, i18)) != null) {
                                                                                int i19 = R.id.weekDaysContainer;
                                                                                ConstraintLayout ctnWeekdays = ViewBindings.findChildViewById(viewItem, i19);
                                                                                if (ctnWeekdays != null) {
                                                                                    int i20 = R.id.weekdaysPicker;
                                                                                    WeekdaysPicker wkpWeekdays = ViewBindings.findChildViewById(viewItem, i20);
                                                                                    if (wkpWeekdays != null) {
                                                                                        int i21 = R.id.weekdaysRadioButton;
                                                                                        RadioButton rlbWeekdays = ViewBindings.findChildViewById(viewItem, i21);
                                                                                        if (rlbWeekdays != null) {
                                                                                            int i22 = R.id.weekkDaysContainerTitle;
                                                                                            if (((TextView) ViewBindings.findChildViewById(viewItem, i22)) != null) {
                                                                                                int i23 = R.id.weekly;
                                                                                                RadioButton rlbWeekly = ViewBindings.findChildViewById(viewItem, i23);
                                                                                                if (rlbWeekly != null) {
                                                                                                    // The layout's root must be a ConstraintLayout, or
                                                                                                    // this cast throws before anything is shown.
                                                                                                    ConstraintLayout xxx = (ConstraintLayout) viewItem;
                                                                                                    bindingView = new ProductListReminderConfigBinding(xxx, rlbBiweekly, rlbMonthly, txvNextReminderDate, edtNotificationTime, tillNotificationTime, ctnOtherPeriod, ctnPeriod, rlbPeriod, rlgPeriodRecurrence, spnPeriodType, edtPeriodValue, bnSaveReminder, ctnWeekdays, wkpWeekdays, rlbWeekdays, rlbWeekly);
                                                                                                    this.binding = bindingView;
                                                                                                    setContentView(xxx);
                                                                                                    Intent intent = getIntent();
                                                                                                    BaseBundle extras;
                                                                                                    Object extra;
                                                                                                    // A missing intent or missing extras give null
                                                                                                    // rather than an exception, which leaves listId
                                                                                                    // null.
                                                                                                    if (intent != null && (extras = intent.getExtras()) != null) {
                                                                                                        extra = extras.get("list_id");
                                                                                                    } else {
                                                                                                        extra = null;
                                                                                                    }
                                                                                                    // The extra must be an Integer: any other non-null
                                                                                                    // type throws a ClassCastException here.
                                                                                                    this.listId = (Integer) extra;

                                                                                                    ProductListReminderConfigBinding bindingRef = this.binding;
                                                                                                    if (bindingRef == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    } else {
                                                                                                        // The period radio group gets its listener before
                                                                                                        // the first summary is drawn and before the load is
                                                                                                        // requested.
                                                                                                        bindingRef.periodRadioGroup.setOnCheckedChangeListener(new ReminderFrequencyListener(this));

                                                                                                        // popula o spinner com os tipos de período
                                                                                                        List<PeriodType> periodItems = this.periodTypes;
                                                                                                        // The built-in dropdown row shows each PeriodType
                                                                                                        // through its toString.
                                                                                                        ArrayAdapter<PeriodType> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, periodItems);
                                                                                                        ProductListReminderConfigBinding bindingRef2 = this.binding;
                                                                                                        if (bindingRef2 == null) {
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                            throw null;
                                                                                                        } else {
                                                                                                            bindingRef2.periodTypeSpinner.setAdapter(adapter);

                                                                                                            ProductListReminderConfigBinding bindingObjRef = this.binding;
                                                                                                            if (bindingObjRef == null) {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                throw null;
                                                                                                            } else {
                                                                                                                Spinner spinner = bindingObjRef.periodTypeSpinner;
                                                                                                                Intrinsics.checkNotNullExpressionValue(spinner, "binding.periodTypeSpinner");
                                                                                                                // Spinner selections go through the adapter wrapper
                                                                                                                // into QuantityChangedCallback, which is built with
                                                                                                                // this activity.
                                                                                                                spinner.setOnItemSelectedListener(new OnItemSelectedAdapter(new QuantityChangedCallback(this)));

                                                                                                                ProductListReminderConfigBinding bindingPeriodVal = this.binding;
                                                                                                                if (bindingPeriodVal == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                    throw null;
                                                                                                                } else {
                                                                                                                    EditText editText = bindingPeriodVal.periodValueEditText;
                                                                                                                    Intrinsics.checkNotNullExpressionValue(editText, "binding.periodValueEditText");
                                                                                                                    // Each edit of the period quantity field is passed
                                                                                                                    // to ReminderQuantityHandler, which is built with
                                                                                                                    // this activity.
                                                                                                                    DateFormatter.addTextWatcher(editText, new ReminderQuantityHandler(this));

                                                                                                                    ProductListReminderConfigBinding bindingWeekdays = this.binding;
                                                                                                                    if (bindingWeekdays == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    } else {
                                                                                                                        // Only one day can be picked, which matches weekday
                                                                                                                        // holding a single Integer.
                                                                                                                        bindingWeekdays.weekdaysPicker.setSelectOnlyOne(true);
                                                                                                                        ProductListReminderConfigBinding bindingWeek = this.binding;
                                                                                                                        if (bindingWeek == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                            throw null;
                                                                                                                        } else {
                                                                                                                            // The weekday picker's changes go to
                                                                                                                            // WeekdaysChangeListener, built with this activity
                                                                                                                            // and 11.
                                                                                                                            bindingWeek.weekdaysPicker.setOnWeekdaysChangeListener(new WeekdaysChangeListener(this, 11));

                                                                                                                            // periodDays and weekday are both still null here
                                                                                                                            // unless a listener has already set them. In that
                                                                                                                            // case this first pass hides the time field and the
                                                                                                                            // save button and empties the summary text.
                                                                                                                            updateReminderSummary();

                                                                                                                            ApiService apiService = ApiClient.ReminderServiceLocator.getApiService();
                                                                                                                            Integer safeListId = this.listId;
                                                                                                                            // Without a list id the load still runs, with 0 as
                                                                                                                            // the id.
                                                                                                                            apiService.loadReminder(safeListId != null ? safeListId.intValue() : 0, new ReminderConfigCallback(this));

                                                                                                                            return;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                } else {
                                                                                                    i = i23;
                                                                                                }
                                                                                            } else {
                                                                                                i = i22;
                                                                                            }
                                                                                        } else {
                                                                                            i = i21;
                                                                                        }
                                                                                    } else {
                                                                                        i = i20;
                                                                                    }
                                                                                } else {
                                                                                    i = i19;
                                                                                }
                                                                            } else {
                                                                                i = i18;
                                                                            }
                                                                        } else {
                                                                            i = i17;
                                                                        }
                                                                    } else {
                                                                        i = i16;
                                                                    }
                                                                } else {
                                                                    i = i15;
                                                                }
                                                            } else {
                                                                i = i14;
                                                            }
                                                        } else {
                                                            i = i13;
                                                        }
                                                    } else {
                                                        i = i12;
                                                    }
                                                } else {
                                                    i = i11;
                                                }
                                            } else {
                                                i = i10;
                                            }
                                        } else {
                                            i = i9;
                                        }
                                    } else {
                                        i = i8;
                                    }
                                } else {
                                    i = i7;
                                }
                            } else {
                                i = i6;
                            }
                        } else {
                            i = i5;
                        }
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id saved in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewItem.getResources().getResourceName(i)));
    }

    public static final int REQUEST_CODE = 0;

    // The reminder as the callbacks keep it: a loaded reminder or a period spinner change gives
    // amount (the period in days), frequency (the weekday) and label (the time), then calls
    // updateSummary; the period radios, the quantity field and the time picker give frequencyDays
    // and selectedTime, then call updateReminder. Both copy them into periodDays, weekday and
    // notificationTime, which the summary and saveReminder read.
    public Integer amount;
    public Integer frequency;
    public String label;
    public Integer frequencyDays;
    public String selectedTime;

    /** A loaded weekday reminder: the weekday kind is chosen, which clears the period. */
    public final void resetPeriod() {
        // Checking the button from code only changes its state, so the container switch and field
        // clearing are called here directly. Nothing in this method redraws the summary.
        binding.weekdaysRadioButton.setChecked(true);
        onWeekdaysSelected();
    }

    /** A loaded period reminder: the period kind is chosen, which clears the weekday. */
    public final void applyPeriodSelection() {
        // onPeriodSelected clears weekday but leaves periodDays as it was.
        binding.periodRadioButton.setChecked(true);
        onPeriodSelected();
    }

    /**
     * Merges the values set by the load or the spinner into the shared fields, then redraws.
     * amount is not cleared afterwards, so a later call keeps taking the period branch until
     * amount is reassigned.
     */
    public final void updateSummary() {
        // The period spinner counts only for the custom period: with a preset (weekly, biweekly,
        // monthly) chosen, its empty quantity leaves the preset's days.
        if (amount == null && binding.periodRadioButton.isChecked()
                && binding.periodRadioGroup.getCheckedRadioButtonId() != R.id.other) {
            amount = frequencyDays;
        }
        // With the period kind checked, periodDays and frequencyDays take amount even when it is
        // null. Without it, a null amount means a weekday reminder, and only weekday is written;
        // periodDays keeps its old value.
        if (amount != null || binding.periodRadioButton.isChecked()) {
            periodDays = amount;
            frequencyDays = amount;
        } else {
            weekday = frequency;
        }
        // A null label keeps the current time, so a reminder without a time still shows the
        // default "08:00".
        if (label != null) {
            notificationTime = label;
        }
        updateReminderSummary();
    }

    public final void updateReminder() {
        // After onWeekdaysSelected, frequencyDays is null, so a time pick keeps periodDays null
        // and the weekday summary stays. A non-null frequencyDays makes the period summary win,
        // because periodDays is checked first.
        periodDays = frequencyDays;
        amount = frequencyDays;
        // A null selectedTime keeps the previous time instead of clearing it.
        if (selectedTime != null) {
            notificationTime = selectedTime;
            label = selectedTime;
        }
        updateReminderSummary();
    }

    /**
     * Produces one of three states: a period message, a weekday message, or an empty text with the
     * time field and save button hidden. The two message branches both end by showing the save
     * button.
     */
    public final void updateReminderSummary() {
        ProductListReminderConfigBinding bindingNext;
        if (this.periodDays != null) {
            // monta a mensagem para a repetição a cada x dias.
            Calendar cal = Calendar.getInstance();
            Integer days = this.periodDays;
            int daysToAdd = days == null ? 0 : days.intValue();
            // Field 5 is Calendar.DATE, and add rolls over month and year ends. With periodDays
            // 15, the date shown is 15 days from now, and 0 gives today. The time of day is not
            // applied to this date.
            cal.add(5, daysToAdd);
            Date next = cal.getTime();
            Intrinsics.checkNotNullExpressionValue(next, "calendar.time");
            String formatted = DateFormatter.formatDate(next);
            ProductListReminderConfigBinding bindingSummary = this.binding;
            if (bindingSummary == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The time is inserted as stored, without reformatting.
            bindingSummary.nextReminderDateTextView.setText("Você será notificado a cada " + this.periodDays + " dias. O próximo lembrete será enviado às " + this.notificationTime + " do dia " + formatted);

            ProductListReminderConfigBinding bindingSummariy = this.binding;
            if (bindingSummariy != null) {
                // Visibility 0 is View.VISIBLE and 8 is View.GONE.
                bindingSummariy.notificationTimeInputLayout.setVisibility(0);

                bindingNext = this.binding;
                if (bindingNext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Integer weekdayValue = this.weekday;
            // With neither kind set there is nothing to save, so the time field and button are
            // hidden. The early return skips the shared step at the end that would show the button
            // again.
            if (weekdayValue == null) {
                ProductListReminderConfigBinding bindingNoWeekday = this.binding;
                if (bindingNoWeekday != null) {
                    bindingNoWeekday.notificationTimeInputLayout.setVisibility(8);

                    ProductListReminderConfigBinding bindingNoWeekdayPeriod = this.binding;
                    if (bindingNoWeekdayPeriod != null) {
                        bindingNoWeekdayPeriod.saveReminderButton.setVisibility(8);

                        ProductListReminderConfigBinding bindingNoWeekdayText = this.binding;
                        if (bindingNoWeekdayText != null) {
                            bindingNoWeekdayText.nextReminderDateTextView.setText("");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // monta a mensagem para a repetição semanal no dia escolhido
                Integer p = weekdayValue;
                int targetDay = p == null ? 0 : p.intValue();

                Calendar scheduled = Calendar.getInstance();
                // The chosen time ("H:m") as minutes since midnight.
                String[] timeParts = this.notificationTime.split(":");
                int notifyMinutes = Integer.parseInt(timeParts[0].trim()) * 60 + Integer.parseInt(timeParts[1].trim());
                // Field 7 is Calendar.DAY_OF_WEEK, running from Sunday 1 to Saturday 7.
                if (scheduled.get(7) != targetDay) {
                    // Adding 7 before the modulo keeps the difference non-negative. For example,
                    // on a Friday (6) with Monday (2) chosen, (2 + 7 - 6) % 7 = 3 days ahead; on a
                    // Tuesday (3) with Friday (6) chosen, 10 % 7 = 3.
                    scheduled.add(5, (targetDay + 7 - scheduled.get(7)) % 7);
                } else {
                    // This branch runs only when today is the chosen weekday. The time of day is
                    // turned into minutes since midnight so it can be compared with notifyMinutes.
                    // For example, at 10:00, 09:59 gives 599 and stays today, while 10:00 gives 600
                    // and moves a week ahead.
                    int hourMinutes = scheduled.get(11) * 60;
                    // no próprio dia, após o horário escolhido, vai para a semana seguinte
                    if (scheduled.get(12) + hourMinutes >= notifyMinutes) {
                        scheduled.add(5, 7);
                    }
                }
                // The time is set to the chosen one only after the day is picked. The same time's
                // cutoff decides above whether today still counts, so changing one of these values
                // without the other shifts which day is shown.
                scheduled.set(11, notifyMinutes / 60);
                scheduled.set(12, notifyMinutes % 60);
                // Seconds and milliseconds are zeroed so the shown instant is exactly the chosen
                // minute.
                scheduled.set(13, 0);
                scheduled.set(14, 0);

                Date c = scheduled.getTime();
                Intrinsics.checkNotNullExpressionValue(c, "cal.time");
                String formatted = DateFormatter.formatDate(c);
                // "EEEE" gives the full weekday name, written in Brazilian Portuguese because of
                // this locale, for the sentence below.
                SimpleDateFormat formatterObj = new SimpleDateFormat("EEEE", new Locale("pt", "br"));
                String message = formatterObj.format(c);
                ProductListReminderConfigBinding bindingObjRef = this.binding;
                if (bindingObjRef == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    bindingObjRef.nextReminderDateTextView.setText("Você será notificado todas as " + message + ". O próximo lembrete será enviado às " + this.notificationTime + " do dia " + formatted);

                    ProductListReminderConfigBinding bindingObjRef2 = this.binding;
                    if (bindingObjRef2 != null) {
                        bindingObjRef2.notificationTimeInputLayout.setVisibility(0);

                        bindingNext = this.binding;
                        if (bindingNext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }

        // Both message branches set bindingNext before reaching here, so this line only runs when
        // a period or a weekday is set.
        bindingNext.saveReminderButton.setVisibility(0);
    }

    /**
     * Dispatches on the view's id; any other id skips the container switch but still redraws the
     * summary.
     */
    public final void handleReminderKindRadioButtons(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int id = view.getId();
        if (id == R.id.periodRadioButton) {
            onPeriodSelected();
        } else if (id == R.id.weekdaysRadioButton) {
            onWeekdaysSelected();
        }

        // The switch has just cleared the other kind's value, so the redraw reflects the new
        // choice straight away.
        updateReminderSummary();
    }

    public final void onPeriodSelected() {
        // exibe o container de período e desmarca a opção de dias da semana
        ProductListReminderConfigBinding bindingZeroDays = this.binding;
        if (bindingZeroDays != null) {
            // Only one container is visible at a time; it is GONE rather than hidden so that it
            // takes no space.
            bindingZeroDays.weekDaysContainer.setVisibility(8);

            ProductListReminderConfigBinding bindingZeroDaysPeriod = this.binding;
            if (bindingZeroDaysPeriod != null) {
                bindingZeroDaysPeriod.periodContainer.setVisibility(0);

                ProductListReminderConfigBinding bindingZeroDaysWeekdays = this.binding;
                if (bindingZeroDaysWeekdays != null) {
                    bindingZeroDaysWeekdays.weekdaysRadioButton.setChecked(false);
                    // Clearing weekday means that, with periodDays still null, the summary falls
                    // into the empty state until a period is chosen.
                    this.weekday = null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void onWeekdaysSelected() {
        // exibe o container de dias da semana e desmarca a opção de período
        ProductListReminderConfigBinding bindingZeroDays = this.binding;
        if (bindingZeroDays != null) {
            // Mirrors onPeriodSelected with the visibilities swapped.
            bindingZeroDays.weekDaysContainer.setVisibility(0);

            ProductListReminderConfigBinding bindingZeroDaysPeriod = this.binding;
            if (bindingZeroDaysPeriod != null) {
                bindingZeroDaysPeriod.periodContainer.setVisibility(8);

                ProductListReminderConfigBinding bindingZeroDaysWeekdays = this.binding;
                if (bindingZeroDaysWeekdays != null) {
                    bindingZeroDaysWeekdays.periodRadioButton.setChecked(false);
                    // Without this, periodDays would win in the summary and the weekday choice
                    // would never show.
                    this.periodDays = null;
                    // So would a leftover day count, copied back when a time is picked.
                    this.frequencyDays = null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void back(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Leaves through the normal back handling, the same as the system back action.
        onBackPressed();
    }

    /**
     * The view must be an EditText, or the cast below throws. The listener receives that field and
     * this activity.
     */
    public final void openTimePicker(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Calendar calendar = Calendar.getInstance();
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE: the dialog opens at the current time, not
        // at the stored notificationTime.
        int hour = calendar.get(11);
        int minute = calendar.get(12);

        TimePickerDialog picker = new TimePickerDialog(
                this,
                R.style.MyTimePickerDialogTheme,
                new ReminderTimePickerListener((EditText) view, this),
                hour,
                minute,
                true
        );

        picker.show();
    }

    public final void saveReminder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        Number currentListId = this.listId;
        // With no list id, nothing is sent and no message is shown.
        if (currentListId != null) {
            int listId = currentListId.intValue();
            ApiService apiService = ApiClient.ReminderServiceLocator.getApiService();

            Integer weekdayValue = this.weekday;
            Integer periodValue = this.periodDays;
            String notifyTime = this.notificationTime;
            // A null time is sent as an empty string, so saveReminder never passes null for the
            // time.
            String str = notifyTime == null ? "" : notifyTime;

            ReminderSaveCallback callback = new ReminderSaveCallback();
            // weekday and periodDays are sent as they are, so either may be null. The kind radios
            // clear the other kind's value, which keeps the two from being sent together through
            // those paths.
            apiService.saveReminder(listId, weekdayValue, periodValue, str, callback);
        }
    }

    /**
     * Receives the save outcome as a single argument: a non-null String is an error text, and null
     * means success.
     */
    private final class ReminderSaveCallback extends Lambda implements Function1 {
        public ReminderSaveCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            // The argument must be a String or null; anything else makes this cast throw.
            String actions = (String) p1;
            if (actions != null) {
                String actionsCheck = actions;
                ProductListReminderConfigActivity activityRef = ProductListReminderConfigActivity.this;
                // The error text from the service is quoted inside the message.
                String errorMessage = "Ocorreram erros ao salvar o lembrete (" + actionsCheck + ")";
                // The context is always this activity, so this check does not fail.
                Intrinsics.checkNotNullParameter(activityRef, "context");
                Toast toast = AppUtils.currentToast;
                // AppUtils.currentToast is shared state: the previous toast is cancelled before a
                // new one replaces it, so messages don't queue behind each other.
                if (toast != null) {
                    toast.cancel();
                }

                AppUtils.currentToast = null;
                // Duration 1 is Toast.LENGTH_LONG.
                Toast errorToast = Toast.makeText(activityRef, errorMessage, 1);
                AppUtils.currentToast = errorToast;
                Toast finalError = AppUtils.currentToast;
                if (finalError != null) {
                    finalError.show();
                }
            } else {
                ProductListReminderConfigActivity activityRef = ProductListReminderConfigActivity.this;
                Intrinsics.checkNotNullParameter(activityRef, "context");
                // Same replace-then-show sequence as the error branch, with a fixed success text.
                Toast toast = AppUtils.currentToast;
                if (toast != null) {
                    toast.cancel();
                }

                AppUtils.currentToast = null;
                Toast successToast = Toast.makeText(activityRef, "Lembrete salvo!", 1);
                AppUtils.currentToast = successToast;
                Toast finalSuccess = AppUtils.currentToast;
                if (finalSuccess != null) {
                    finalSuccess.show();
                }
            }

            // Function1 must return a value, so Unit.INSTANCE stands for "no result".
            return Unit.INSTANCE;
        }
    }
}
