package com.melmevia.peer.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * A scrolling list of months from a first day (included) to a last day (excluded). In RANGE mode a
 * first tap picks the start of a range and a second tap on the same or a later day its end
 * (onDateSelected finish = true); a tap on an earlier day, or after a finished range, starts anew.
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        RANGE
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date, boolean finish);

        void onDateUnselected(Date date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED = Color.parseColor("#2E8BF0"), IN_RANGE = Color.parseColor("#CFE4FB");

    private final List<Calendar> months = new ArrayList<>();
    private final MonthAdapter adapter = new MonthAdapter();
    private Calendar min, max, start, end;
    private DateFormat monthFormat;
    private SelectionMode mode;
    private OnDateSelectedListener listener;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setAdapter(adapter);
    }

    public FluentInitializer init(Date minDate, Date maxDate, DateFormat monthNameFormat) {
        min = day(minDate);
        max = day(maxDate);
        monthFormat = monthNameFormat;
        start = null;
        end = null;
        months.clear();
        Calendar month = day(minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.before(max)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode selectionMode) {
            mode = selectionMode;
            return this;
        }

        public FluentInitializer withSelectedDates(Collection<Date> dates) {
            for (Date date : dates) {
                if (start == null) {
                    start = day(date);
                } else {
                    end = day(date);
                }
            }
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** Every day of the selected range, in order; one day while only the start is picked. */
    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>();
        if (start != null) {
            Calendar c = (Calendar) start.clone();
            do {
                dates.add(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 1);
            } while (end != null && !c.after(end));
        }
        return dates;
    }

    private void onDayClicked(Calendar date) {
        boolean finish = start != null && end == null && !date.before(start);
        if (finish) {
            end = date;
        } else {
            if (start != null && listener != null) {
                listener.onDateUnselected(start.getTime());
            }
            start = date;
            end = null;
        }
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onDateSelected(date.getTime(), finish);
        }
    }

    private static Calendar day(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setPadding(0, 0, 0, 24);
            Calendar month = months.get(position);
            TextView title = cell(context, monthFormat.format(month.getTime()));
            title.setTextSize(16);
            view.addView(title);
            LinearLayout row = row(context, view);
            for (String name : WEEK) {
                row.addView(cell(context, name), new LinearLayout.LayoutParams(0, 96, 1));
            }
            Calendar c = (Calendar) month.clone();
            c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
            while (c.get(Calendar.MONTH) == month.get(Calendar.MONTH) || c.before(month)) {
                row = row(context, view);
                for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                    boolean inMonth = c.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                    TextView cell = cell(context, inMonth ? String.valueOf(c.get(Calendar.DAY_OF_MONTH)) : "");
                    row.addView(cell, new LinearLayout.LayoutParams(0, 96, 1));
                    if (inMonth) {
                        day(cell, (Calendar) c.clone());
                    }
                }
            }
            return view;
        }

        private void day(TextView cell, final Calendar date) {
            boolean enabled = !date.before(min) && date.before(max);
            boolean edge = date.equals(start) || date.equals(end);
            boolean inside = start != null && end != null && date.after(start) && date.before(end);
            cell.setEnabled(enabled);
            cell.setTextColor(edge ? Color.WHITE : enabled ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
            cell.setBackgroundColor(edge ? SELECTED : inside ? IN_RANGE : Color.TRANSPARENT);
            if (enabled) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(date);
                    }
                });
            }
        }

        private LinearLayout row(Context context, LinearLayout parent) {
            LinearLayout row = new LinearLayout(context);
            parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }

        private TextView cell(Context context, String text) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            return view;
        }
    }
}
