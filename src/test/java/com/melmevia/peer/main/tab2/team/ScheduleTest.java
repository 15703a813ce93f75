/*
 * Tests the travel-date screens reached from the team details. Picking a start and end day on the
 * calendar saves them as the captain's dates and opens the list of members whose dates overlap,
 * which can be filtered by gender. Dates already saved are selected again when the calendar opens.
 * All dates fall in next month, so they lie in the future and on the calendar's second month.
 */
package com.melmevia.peer.main.tab2.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.main.tab2.schedule.SelectScheduleActivity;
import com.melmevia.peer.main.tab2.schedule.scheduleMember.ScheduleMemberActivity;
import com.melmevia.peer.main.tab2.teamData.TeamDataActivity;
import com.melmevia.peer.widget.calendar.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Travel dates in a team and the members whose dates overlap (jobs 26-27).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * The first day of next month, taken when each test instance is created; stored dates use
     * LocalDate.toString() form, year-month-day.
     */
    private final LocalDate next = LocalDate.now().plusMonths(1).withDayOfMonth(1);

    private SelectScheduleActivity calendar(TeamKit kit) {
        TeamDataActivity team = kit.teamData();
        team.findViewById(R.id.mLaySchedule).performClick();
        return TeamKit.next(team, SelectScheduleActivity.class);
    }

    /** Taps a day of next month (the calendar's second month). */
    private static void tap(CalendarPickerView calendar, int day) {
        // Asks the adapter for a fresh view of month index 1, with no view to reuse, then clicks
        // the day cell inside it.
        View month = calendar.getAdapter().getView(1, null, calendar);
        // If the day is not found, find returns null and performClick throws.
        find(month, String.valueOf(day)).performClick();
    }

    private static View find(View root, String text) {
        // Searches depth-first and returns the first TextView whose whole text equals the given
        // text, or null if there is none.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myDatesListTheMembersWhoseDatesOverlap() {
        TeamKit kit = new TeamKit("同行日程", 3);
        kit.members[0].gender = "女";
        // members[0] travels on days 11 to 20 and members[1] on days 1 to 10 of next month.
        kit.member(kit.members[0]).start = next.withDayOfMonth(11).toString();
        kit.member(kit.members[0]).end = next.withDayOfMonth(20).toString();
        kit.members[1].gender = "男";
        kit.member(kit.members[1]).start = next.toString();
        kit.member(kit.members[1]).end = next.withDayOfMonth(10).toString();
        SelectScheduleActivity dates = calendar(kit);
        CalendarPickerView picker = dates.findViewById(R.id.mCalendarPickerView);
        // Tapping 10 then 12 selects the range 10 to 12, which the right-hand button saves as the
        // captain's dates.
        tap(picker, 10);
        tap(picker, 12);
        dates.findViewById(R.id.mTvRight).performClick();
        ScheduleMemberActivity overlap = TeamKit.next(waitForNext(dates), ScheduleMemberActivity.class);
        assertEquals(next.withDayOfMonth(10).toString(), kit.member(kit.captain).start);
        assertEquals(next.withDayOfMonth(12).toString(), kit.member(kit.captain).end);

        RecyclerView list = overlap.findViewById(R.id.mRecyclerView);
        TeamKit.await(list, 2);
        // The first row shows 2 days. Counting both ends, the captain's 10–12 overlaps
        // members[0]'s 11–20 on the 11th and 12th, while members[1] overlaps only on the 10th.
        assertEquals("2天", ((TextView) TeamKit.row(list, 0).findViewById(R.id.mTvDays)).getText().toString());
        overlap.findViewById(R.id.mTvSex).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing the popup's item at position 2 leaves one row: members[0], whose gender was set
        // to 女.
        TeamKit.click(popup.findViewById(R.id.sub_listview), 2, R.id.sub_item);
        TeamKit.await(list, 1);
        assertEquals("同行日程队员0", ((TextView) TeamKit.row(list, 0).findViewById(R.id.mTvNickName)).getText().toString());
    }

    @Test
    public void savedDatesAreShownAgain() {
        TeamKit kit = new TeamKit("已存日程", 0);
        kit.member(kit.captain).start = next.withDayOfMonth(3).toString();
        kit.member(kit.captain).end = next.withDayOfMonth(5).toString();
        SelectScheduleActivity dates = calendar(kit);
        CalendarPickerView picker = dates.findViewById(R.id.mCalendarPickerView);
        // Days 3, 4 and 5, counted inclusively, make three selected dates.
        TestBackend.await(() -> picker.getSelectedDates().size() == 3);
    }

    /** The calendar, once the dates are saved and it has started the next screen. */
    private static SelectScheduleActivity waitForNext(SelectScheduleActivity dates) {
        // Returning the calendar after the wait lets the call be nested inside TeamKit.next.
        TestBackend.await(() -> shadowOf(dates).peekNextStartedActivity() != null);
        return dates;
    }
}
