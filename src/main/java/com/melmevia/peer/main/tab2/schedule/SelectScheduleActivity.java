/*
 * Lets the user pick a date range for a group's schedule on a calendar that runs from today to
 * twelve months ahead, then submits that range. initData reads the group id from the "bundle"
 * extra and asks the presenter for the saved range. The presenter answers through itinerary_data,
 * which parses the start and end and re-initialises the calendar with them preselected. Tapping
 * the right toolbar text sends group_id, startDate and endDate through the presenter. A successful
 * submit comes back as itinerary_action, which opens ScheduleMemberActivity with the same three
 * values.
 */
package com.melmevia.peer.main.tab2.schedule;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.ScheduleEntity;
import com.melmevia.peer.main.tab2.schedule.scheduleMember.ScheduleMemberActivity;
import com.melmevia.peer.utils.LogUtils;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.calendar.CalendarPickerView;
import com.melmevia.peer.widget.calendar.Common;

import butterknife.BindView;
import io.reactivex.ObservableTransformer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * OVERVIEW:选择小队日程表
 */

public class SelectScheduleActivity extends BaseActivity<SelectScheduleContract.View, SelectScheduleContract.Presenter> implements SelectScheduleContract.View {

    @BindView(R.id.mLayout)
    RelativeLayout mLayout;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvRight)
    TextView mTvRight;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mCalendarPickerView)
    CalendarPickerView mCalendarPickerView;

    /**
     * Both dates are held as text in Common.FORMATTER1's format and passed unchanged to the server
     * and to ScheduleMemberActivity. They stay empty until a selection or a loaded range fills
     * them.
     */
    private String startDate = "";
    private String endDate = "";
    private String group_id = "";

    /**
     * Calendar bounds are set once in initCalAndShow and reused by setData, so every later
     * re-initialisation keeps the same window.
     */
    private Calendar calendarMax;
    private Calendar calendarCurrent;
    /**
     * This list is replaced by the picker's own list on each selection. itinerary_data clears it
     * and refills it with the loaded start and end.
     */
    private List<Date> selectDates = new ArrayList<>();
    /**
     * Copied from the picker's finish flag on each selection. A range loaded from the server
     * leaves this flag unchanged, so a preselected range alone cannot be submitted until the user
     * taps the calendar.
     */
    private boolean selectedEndTime = false;

    @Override
    public SelectScheduleContract.Presenter createPresenter() {

        return new SelectSchedulePresenter(mContext);
    }

    @Override
    public SelectScheduleContract.View createView() {

        return this;
    }

    @Override
    public void getError(int errorCode) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting is blocked unless the last selection callback reported finish as
                // true.
                if (!selectedEndTime) {
                    ToastUtil.showShortToast("请选择开始和结束时间");
                    return;
                }
                // The presenter calls back itinerary_action only when the server code is "0".
                mPresenter.itinerary_action(group_id, startDate, endDate);
            }
        });

        mTvTitle.setText("小队日程表");
        mTvRight.setText("确定");
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_tab2_select_schedule;
    }

    @Override
    public void initViews() {
        Date today = new Date();
        initCalAndShow(today);
    }

    @Override
    public void initListeners() {
        // Tapping the tip overlay anywhere dismisses it.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        // The tip shows only while the stored flag is true. The flag is cleared at once, so later
        // visits start with the overlay hidden.
        mLayout.setVisibility(PreferencesManager.getInstance().getShowScheduleTip() ? View.VISIBLE : View.GONE);
        PreferencesManager.getInstance().setShowScheduleTip(false);

        // The launching intent must carry a "bundle" extra. Without it, bundle is null and
        // getString throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        group_id = bundle.getString("id");
        mPresenter.itinerary_data(group_id);
    }

    /**
     * 初始化日历控件
     */
    private void initCalAndShow(Date today) {
        // Utils.init is called with this activity before the calendar is built.
        Utils.init(this);

        //初始化日历的起止时间
        calendarMax = Calendar.getInstance();
        calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTime(today);
        // These calls zero HOUR, which is the 12-hour field, along with the minutes and seconds.
        // AM_PM and milliseconds keep their current values.
        calendarCurrent.set(Calendar.HOUR, 0);
        calendarCurrent.set(Calendar.MINUTE, 0);
        calendarCurrent.set(Calendar.SECOND, 0);
        calendarMax.setTime(today);
        calendarMax.set(Calendar.HOUR, 0);
        calendarMax.set(Calendar.MINUTE, 0);
        calendarMax.set(Calendar.SECOND, 0);
        // The upper bound is the same day twelve months later. For example, a start of 10 March
        // gives 10 March of the next year.
        calendarMax.add(Calendar.MONTH, 12);

        List<Date> list = new ArrayList<>();
        // Only the first and last dates are passed on, as the range ends. On the first call
        // selectDates is empty, so nothing is preselected.
        if (selectDates.size() >= 2) {
            list.add(selectDates.get(0));
            list.add(selectDates.get(selectDates.size() - 1));
        }

        mCalendarPickerView.init(calendarCurrent.getTime(), calendarMax.getTime(), Common.FORMATTER_yyyy_mm)
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(list);

        mCalendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date, boolean finish) {
                LogUtils.e("date", "onDateSelected");
                selectedEndTime = finish;
                List<Date> dates = mCalendarPickerView.getSelectedDates();
                // Stores the picker's current selection so that a later re-initialisation can use
                // it.
                selectDates = mCalendarPickerView.getSelectedDates();

                // A single selected day makes start and end the same date. Picking the 3rd and
                // then the 7th gives startDate from the 3rd and endDate from the 7th.
                if (dates.size() >= 1) {
                    startDate = Common.FORMATTER1.format(dates.get(0));
                    endDate = Common.FORMATTER1.format(dates.get(dates.size() - 1));
                }
            }

            @Override
            public void onDateUnselected(Date date) {
                LogUtils.e("date", "onDateUnselected");
            }
        });
    }

    @Override
    public void itinerary_action() {
        Bundle bundle = new Bundle();
        bundle.putString("start", startDate);
        bundle.putString("end", endDate);
        bundle.putString("id", group_id);
        startActivity(ScheduleMemberActivity.class, bundle);
    }

    @Override
    public void itinerary_data(ScheduleEntity entity) {
        // If either parse fails, the calendar is not re-initialised, and selectDates may hold only
        // the start date.
        selectDates.clear();
        if (entity != null) {
            try {
                selectDates.add(Common.FORMATTER1.parse(entity.getStart_time()));
                selectDates.add(Common.FORMATTER1.parse(entity.getEnd_time()));
                setData(selectDates);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // A missing entity, whether from a failed load or a non-"0" code, resets the calendar
            // to no selection.
            setData(selectDates);
        }
    }

    private void setData(List<Date> dateList) {
        List<Date> list = new ArrayList<>();
        // With fewer than two dates, startDate and endDate keep their previous values.
        if (dateList.size() >= 2) {
            list.add(dateList.get(0));
            list.add(dateList.get(dateList.size() - 1));
            startDate = Common.FORMATTER1.format(list.get(0));
            endDate = Common.FORMATTER1.format(list.get(list.size() - 1));
        }

        // Re-initialising replaces any selection on screen with the given list, using the bounds
        // fixed in initCalAndShow.
        mCalendarPickerView.init(calendarCurrent.getTime(), calendarMax.getTime(), Common.FORMATTER_yyyy_mm)
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(list);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
