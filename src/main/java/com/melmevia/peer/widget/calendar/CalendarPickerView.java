/*
 * Lists one month per row between a min and a max day, and keeps the picked days in a sorted list
 * whose first and last entries mark the range ends. init must run first: it trims both limits to
 * midnight, builds the month list and sets the adapter that everything else notifies. Each tap
 * goes through tap, which updates the list, redraws every month and reports to the listener.
 * getSelectedDates expands the ends into every day between them, and getView uses that to colour
 * cells.
 */
package com.melmevia.peer.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Months from a first to a last day, one below the other; in range mode a first tap picks the
 * start, a second one the end (finish), a third starts again.
 */
public class CalendarPickerView extends ListView {
    /**
     * Only one mode exists; inMode accepts it and returns the same initializer.
     */
    public enum SelectionMode {RANGE}

    public interface OnDateSelectedListener {
        void onDateSelected(Date date, boolean finish);

        void onDateUnselected(Date date);
    }

    private final List<Calendar> mMonths = new ArrayList<>();
    /**
     * Days start at midnight. tap keeps them sorted, so index 0 is the range start and the last
     * index is its end.
     */
    private final List<Date> mSelected = new ArrayList<>();
    private Date mMin, mMax;
    private SimpleDateFormat mMonthFormat;
    private OnDateSelectedListener mListener;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FluentInitializer init(Date minDate, Date maxDate, SimpleDateFormat monthFormat) {
        // Trimmed to midnight so they compare equal to the cell dates built in getView.
        mMin = day(minDate);
        mMax = day(maxDate);
        mMonthFormat = monthFormat;
        mSelected.clear();
        mMonths.clear();
        Calendar month = Calendar.getInstance();
        month.setTime(mMin);
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Steps from first-of-month to first-of-month until past mMax: a min late in one month and
        // a max early two months later give three months.
        while (!month.getTime().after(mMax)) {
            mMonths.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        setAdapter(new MonthAdapter());
        return new FluentInitializer();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            return this;
        }

        public FluentInitializer withSelectedDates(List<Date> dates) {
            for (Date date : dates) {
                // Trimmed like all stored days but appended unsorted. getSelectedDates reads the
                // first and last entries as the range ends, so callers pass dates in order.
                mSelected.add(day(date));
            }
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
            return this;
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    /** The chosen days, from the first to the last, every day between them included. */
    public List<Date> getSelectedDates() {
        List<Date> days = new ArrayList<>();
        if (mSelected.isEmpty()) {
            return days;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(mSelected.get(0));
        Date last = mSelected.get(mSelected.size() - 1);
        // Steps one day at a time across month ends: the 5th and the 8th give four dates, and a
        // single selection gives one.
        while (!c.getTime().after(last)) {
            days.add(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private void tap(Date date) {
        // Restarts when there is no open range (nothing picked, or both ends already set) or the
        // tap lies before the start, telling the listener about each dropped day. A tap on the
        // start itself is added again, which makes a one-day range.
        if (mSelected.size() != 1 || date.before(mSelected.get(0))) {
            for (Date old : new ArrayList<>(mSelected)) {
                if (mListener != null) mListener.onDateUnselected(old);
            }
            mSelected.clear();
        }
        mSelected.add(date);
        Collections.sort(mSelected);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        // finish is true only when this tap closed the range with its second end.
        if (mListener != null) mListener.onDateSelected(date, mSelected.size() == 2);
    }

    /**
     * Returns the same instant at midnight in the default time zone, so dates can be compared with
     * equals and contains.
     */
    private static Date day(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMonths.size();
        }

        @Override
        public Object getItem(int position) {
            return mMonths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = getContext();
            LinearLayout month = new LinearLayout(context);
            month.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 20, 0, 20);
            title.setText(mMonthFormat.format(mMonths.get(position).getTime()));
            month.addView(title);
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(7);
            // Before layout the parent has no width, so cells fall back to 100px; otherwise seven
            // cells fill the row.
            int cell = parent.getWidth() > 0 ? parent.getWidth() / 7 : 100;
            Calendar c = (Calendar) mMonths.get(position).clone();
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so weeks start on Sunday: a month
            // beginning on a Wednesday (4) gets three blank cells.
            for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) {
                grid.addView(new View(context), new ViewGroup.LayoutParams(cell, cell));
            }
            // Computed once per month rather than per cell, since each call rebuilds the whole
            // range list.
            List<Date> range = getSelectedDates();
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                c.set(Calendar.DAY_OF_MONTH, d);
                final Date date = c.getTime();
                TextView dayView = new TextView(context);
                dayView.setGravity(Gravity.CENTER);
                dayView.setText(String.valueOf(d));
                boolean selectable = !date.before(mMin) && !date.after(mMax);
                dayView.setTextColor(selectable ? Color.BLACK : Color.LTGRAY);
                // Selection colouring overrides the grey used for days outside the limits.
                if (range.contains(date)) {
                    dayView.setBackgroundColor(0xFF2E8BF0);
                    dayView.setTextColor(Color.WHITE);
                }
                if (selectable) {
                    dayView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tap(date);
                        }
                    });
                }
                grid.addView(dayView, new ViewGroup.LayoutParams(cell, cell));
            }
            month.addView(grid);
            return month;
        }
    }
}
