/*
 * Shows a bottom dialog of number wheels for picking a date and time within a fixed range, and
 * reports the pick as text. The Calendar named selected is the one state all wheels edit: show
 * clamps it into the range, then fillYears starts a cascade in which each fill method bounds its
 * wheel by the start or end when the higher fields sit on that boundary, clamps selected, and
 * calls the next lower one. Each wheel's listener writes its field into selected and refills only
 * the wheels below it.
 */
package com.zalredor.saidthetree.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom date picker between a start and an end date ("yyyy-MM-dd HH:mm"), with year, month and
 * day wheels (DatePickerView) and, when setShowTime(true), hour and minute wheels. Confirm hands
 * the chosen date to the listener as "yyyy-MM-dd HH:mm"; with the time wheels hidden the time
 * part is the one of the date passed to show.
 */
public class BirthdayPickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final OnDateSelectedListener listener;
    /**
     * Start and end are parsed in the constructor; text that fails to parse leaves them at the
     * time this object was made.
     */
    private final Calendar startCal = Calendar.getInstance();
    private final Calendar endCal = Calendar.getInstance();
    /**
     * Only this Calendar changes while the dialog is open; confirm formats it as it stands.
     */
    private final Calendar selected = Calendar.getInstance();
    private boolean scrollLoop = true;
    private boolean showTime = true;

    private Dialog dialog;
    private DatePickerView yearView, monthView, dayView, hourView, minuteView;

    public BirthdayPickerDialog(Context context, String startDate, String endDate, OnDateSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        parseInto(startDate, startCal);
        parseInto(endDate, endCal);
        // An end before the start collapses the range to the single start instant, so every wheel
        // then offers one item.
        if (endCal.before(startCal)) {
            endCal.setTimeInMillis(startCal.getTimeInMillis());
        }
        selected.setTimeInMillis(startCal.getTimeInMillis());
    }

    /** Whether the wheels wrap around at their ends. */
    public void setScrollLoop(boolean loop) {
        this.scrollLoop = loop;
        // The five wheels are only ever created together in build, so checking yearView covers all
        // of them.
        if (yearView != null) {
            yearView.setIsLoop(loop);
            monthView.setIsLoop(loop);
            dayView.setIsLoop(loop);
            hourView.setIsLoop(loop);
            minuteView.setIsLoop(loop);
        }
    }

    /** Whether the hour and minute wheels are shown. */
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
        if (hourView != null) {
            hourView.setVisibility(showTime ? View.VISIBLE : View.GONE);
            minuteView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the picker on this date ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"), kept inside the range.
     * openCount is the caller's count of earlier opens; the picker opens the same way for each.
     */
    public void show(String date, int openCount) {
        // Built on the first show; later calls reuse the same views and only refill them.
        if (dialog == null) {
            dialog = build();
        }
        Calendar cal = Calendar.getInstance();
        // Seeding with the start means a null or unparseable date opens on the start of the range.
        cal.setTimeInMillis(startCal.getTimeInMillis());
        parseInto(date, cal);
        if (cal.before(startCal)) {
            cal.setTimeInMillis(startCal.getTimeInMillis());
        } else if (cal.after(endCal)) {
            cal.setTimeInMillis(endCal.getTimeInMillis());
        }
        selected.setTimeInMillis(cal.getTimeInMillis());
        fillYears();
        dialog.show();
    }

    private static void parseInto(String text, Calendar cal) {
        if (text == null) {
            return;
        }
        // The full form is tried first because SimpleDateFormat.parse(String) ignores trailing
        // text, so the date-only form would also accept full text and drop the time. Date-only
        // text gives midnight; default lenient parsing rolls out-of-range fields over, so month 13
        // becomes January of the next year.
        String[] formats = {FORMAT, "yyyy-MM-dd"};
        for (String f : formats) {
            try {
                cal.setTime(new SimpleDateFormat(f, Locale.CHINA).parse(text.trim()));
                return;
            } catch (ParseException ignored) {
                // try the next form
            }
        }
    }

    private Dialog build() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = headerButton("取消");
        TextView confirm = headerButton("确定");
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // A zero-width view with weight 1 takes the spare width, pushing cancel to the left edge
        // and confirm to the right.
        header.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearView = newWheel(wheels);
        monthView = newWheel(wheels);
        dayView = newWheel(wheels);
        hourView = newWheel(wheels);
        minuteView = newWheel(wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
        // Applied again here because a setShowTime call before build had no views to change.
        setShowTime(showTime);

        yearView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String item) {
                int day = selected.get(Calendar.DAY_OF_MONTH);
                // The day goes to 1 before the year changes so that 29 February can't roll into
                // March: 29 Feb 2020 moved to 2021 becomes 1 Feb 2021, then is clamped to that
                // month's maximum, 28.
                selected.set(Calendar.DAY_OF_MONTH, 1);
                selected.set(Calendar.YEAR, Integer.parseInt(item));
                selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // A new year can move the month and day bounds, so the cascade refills months and
                // everything below.
                fillMonths();
            }
        });
        monthView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String item) {
                // Wheel items are 1-based text such as "02", while Calendar months are 0-based.
                setMonthKeepingDay(Integer.parseInt(item) - 1);
                fillDays();
            }
        });
        dayView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String item) {
                selected.set(Calendar.DAY_OF_MONTH, Integer.parseInt(item));
                fillHours();
            }
        });
        hourView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String item) {
                selected.set(Calendar.HOUR_OF_DAY, Integer.parseInt(item));
                fillMinutes();
            }
        });
        minuteView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String item) {
                selected.set(Calendar.MINUTE, Integer.parseInt(item));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Formatting uses selected as the cascade left it, so hidden hour and minute keep
                // the values clamped during show.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDateSelected(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
                }
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return d;
    }

    private TextView headerButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF282828);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private DatePickerView newWheel(LinearLayout parent) {
        DatePickerView wheel = new DatePickerView(context, null);
        wheel.setIsLoop(scrollLoop);
        // Each wheel has width 0 and weight 1, so the visible wheels share the row equally; hiding
        // hour and minute gives each date wheel a third.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return wheel;
    }

    private void setMonthKeepingDay(int month) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        // Same day-1 step as the year wheel: 31 January moved to February becomes 1 February, then
        // day 28 or 29 depending on the year.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.MONTH, month);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private boolean atStart(int field) {
        // True when selected shares the year down to field with the start, which means the next
        // lower wheel must begin at the start's value instead of its natural minimum.
        return sameUpTo(selected, startCal, field);
    }

    private boolean atEnd(int field) {
        return sameUpTo(selected, endCal, field);
    }

    /** True when a and b agree on every field from YEAR down to field. */
    private static boolean sameUpTo(Calendar a, Calendar b, int field) {
        // MINUTE is absent because no wheel lies below it; a field outside the list compares all
        // four.
        int[] order = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY};
        for (int f : order) {
            if (a.get(f) != b.get(f)) {
                return false;
            }
            if (f == field) {
                return true;
            }
        }
        return true;
    }

    private void fillYears() {
        fill(yearView, startCal.get(Calendar.YEAR), endCal.get(Calendar.YEAR), selected.get(Calendar.YEAR), 4);
        fillMonths();
    }

    private void fillMonths() {
        // For example, with range 2000-03-15 to 2024-06-01, year 2000 offers months 3 to 12, year
        // 2024 offers 1 to 6, and other years 1 to 12.
        int min = atStart(Calendar.YEAR) ? startCal.get(Calendar.MONTH) + 1 : 1;
        int max = atEnd(Calendar.YEAR) ? endCal.get(Calendar.MONTH) + 1 : 12;
        int month = clamp(selected.get(Calendar.MONTH) + 1, min, max);
        // The month is set in selected before fillDays runs, so the day maximum comes from the new
        // month.
        setMonthKeepingDay(month - 1);
        fill(monthView, min, max, month, 2);
        fillDays();
    }

    private void fillDays() {
        int min = atStart(Calendar.MONTH) ? startCal.get(Calendar.DAY_OF_MONTH) : 1;
        // Away from the end month, the maximum is the real length of the selected month, such as
        // 30 for April.
        int max = atEnd(Calendar.MONTH) ? endCal.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = clamp(selected.get(Calendar.DAY_OF_MONTH), min, max);
        selected.set(Calendar.DAY_OF_MONTH, day);
        fill(dayView, min, max, day, 2);
        fillHours();
    }

    private void fillHours() {
        // Hours, and minutes below them, are bounded the same way by the start and end instants
        // when the higher fields match them.
        int min = atStart(Calendar.DAY_OF_MONTH) ? startCal.get(Calendar.HOUR_OF_DAY) : 0;
        int max = atEnd(Calendar.DAY_OF_MONTH) ? endCal.get(Calendar.HOUR_OF_DAY) : 23;
        int hour = clamp(selected.get(Calendar.HOUR_OF_DAY), min, max);
        selected.set(Calendar.HOUR_OF_DAY, hour);
        fill(hourView, min, max, hour, 2);
        fillMinutes();
    }

    private void fillMinutes() {
        int min = atStart(Calendar.HOUR_OF_DAY) ? startCal.get(Calendar.MINUTE) : 0;
        int max = atEnd(Calendar.HOUR_OF_DAY) ? endCal.get(Calendar.MINUTE) : 59;
        int minute = clamp(selected.get(Calendar.MINUTE), min, max);
        selected.set(Calendar.MINUTE, minute);
        fill(minuteView, min, max, minute, 2);
    }

    private static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    private static void fill(DatePickerView wheel, int min, int max, int value, int width) {
        List<String> items = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            items.add(pad(i, width));
        }
        // setSelected gets the value padded like the items so it can match one of them; a range of
        // one value turns scrolling off.
        wheel.setData(items);
        wheel.setSelected(pad(value, width));
        wheel.setCanScroll(items.size() > 1);
    }

    private static String pad(int value, int width) {
        String s = String.valueOf(value);
        while (s.length() < width) {
            // pad(5, 2) gives "05"; years use width 4.
            s = "0" + s;
        }
        return s;
    }

    private int dp(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 44dp at density 2.625 is 115.5 and becomes 116.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
