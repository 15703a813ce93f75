/*
 * Tests the team member screens through TeamKit, which seeds a team with a captain plus the given
 * number of members and opens screens from it. Covered are the member list with roles, search and
 * paging; the picker used for mentions; and a member's profile with the chat, rating, report and
 * broadcast screens it opens. A profile is reached by tapping a member in the team details grid
 * and waiting for it to load. Store records are edited under the store's lock before a screen
 * reads them.
 */
package com.melmevia.peer.main.tab2.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.gen.TMessageListEntityDao;
import com.melmevia.peer.main.tab2.chat.member.MemberChatActivity;
import com.melmevia.peer.main.tab2.teamData.TeamDataActivity;
import com.melmevia.peer.main.tab2.teamMember.TeamMemberActivity;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.main.tab2.teamMember.grade.GiveHimAGradeActivity;
import com.melmevia.peer.main.tab2.teamMember.lookBroadcast.LookBroadcastActivity;
import com.melmevia.peer.main.tab2.teamMember.report.ReportActivity;
import com.melmevia.peer.main.tab4.person.PersonActivity;
import com.melmevia.peer.utils.ImagePagerActivity;
import com.melmevia.peer.widget.niceSpinner.NiceSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member list, the @-mention picker and a member's profile with what it leads to (jobs 12-19).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    private static String text(View screen, int id) {
        // Reads a TextView's text from any view tree, so it works on a screen's decor view or on a
        // single row.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The profile of the plain member at position in the team details' member grid. */
    private static MemberDataActivity profile(TeamKit kit, int position) {
        TeamDataActivity team = kit.teamData();
        // Taps the grid item at the position; the tests pass 1, which opens the member seeded as
        // members[0].
        TeamKit.click(team.findViewById(R.id.mRecyclerView), position, R.id.mLayout);
        MemberDataActivity profile = TeamKit.next(team, MemberDataActivity.class);
        // The profile loads after the screen opens, so the helper returns only once the nickname
        // is filled in.
        TestBackend.await(() -> text(profile.getWindow().getDecorView(), R.id.mTvNickName).length() > 0);
        return profile;
    }

    /** The member list, opened from the team details' 更多. */
    private static TeamMemberActivity memberList(TeamKit kit) {
        TeamDataActivity team = kit.teamData();
        team.findViewById(R.id.mTvMore).performClick();
        TeamMemberActivity members = TeamKit.next(team, TeamMemberActivity.class);
        return members;
    }

    @Test
    public void memberListShowsRolesAndSearches() {
        // Two members plus the captain give the title count of 3.
        TeamKit kit = new TeamKit("成员列表", 2);
        // Role 2 on members[1] is expected to show as 管理员 in the list.
        kit.member(kit.members[1]).role = 2;
        kit.signIn(kit.members[0]);
        TeamMemberActivity members = memberList(kit);
        RecyclerView list = members.findViewById(R.id.mRecyclerView);
        TeamKit.await(list, 3);
        assertEquals("小队成员(3)", text(members.getWindow().getDecorView(), R.id.mTvTitle));
        // Rows run captain, then the admin, then the signed-in member, whose row shows "我" and no
        // role label.
        assertEquals("队长", text(TeamKit.row(list, 0), R.id.mTvPost));
        assertEquals("管理员", text(TeamKit.row(list, 1), R.id.mTvPost));
        assertEquals(View.GONE, TeamKit.row(list, 2).findViewById(R.id.mTvPost).getVisibility());
        assertEquals("我", text(TeamKit.row(list, 2), R.id.mTvMe));

        TeamKit.click(list, 2, R.id.mLayout);
        // Tapping one's own row opens PersonActivity rather than a member profile.
        TeamKit.started(members, PersonActivity.class);
        EditText search = members.findViewById(R.id.mEtSearch);
        search.setText("队员1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching "队员1" narrows the list to members[1], whose row then opens MemberDataActivity
        // with that member's id as a string.
        TeamKit.await(list, 1);
        TeamKit.click(list, 0, R.id.mLayout);
        Intent profile = TeamKit.started(members, MemberDataActivity.class);
        assertEquals(String.valueOf(kit.members[1].id), profile.getBundleExtra("bundle").getString("id"));
    }

    /** The text of the list's last row (the load-more row once there are rows), laid out. */
    private static String lastRow(RecyclerView list) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the adapter bind its rows, so the
        // last view holder exists to be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        // Returns an empty string when the last row is a member row rather than a TextView footer.
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    @Test
    public void aFailedNextPageKeepsTheLoadedMembersAndCount() {
        // Eleven members plus the captain make 12 in all.
        TeamKit kit = new TeamKit("翻页", 11);
        TeamMemberActivity members = memberList(kit);
        RecyclerView list = members.findViewById(R.id.mRecyclerView);
        // page 1: 10 of 12 (page_size 10), not laid out yet, so page 2 is not asked for
        TeamKit.await(list, 10);
        assertEquals("小队成员(12)", text(members.getWindow().getDecorView(), R.id.mTvTitle));
        // the server then refuses the signed-in captain: page 2 fails
        synchronized (kit.store) {
            kit.captain.blocked = true;
        }

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The wait also stops if rows are ever lost, so a list that drops loaded members fails the
        // assertion below instead of timing out.
        TestBackend.await(() -> TeamKit.rows(list) < 10 || "加载失败，请点我重试".equals(lastRow(list)));
        assertEquals(10, TeamKit.rows(list));
        assertEquals("小队成员(12)", text(members.getWindow().getDecorView(), R.id.mTvTitle));
        assertEquals("翻页队长", text(TeamKit.row(list, 0), R.id.mTvNickName));
        // Row 9 holds members[8], since the captain takes row 0 and members 0 to 8 fill rows 1 to
        // 9.
        assertEquals("翻页队员8", text(TeamKit.row(list, 9), R.id.mTvNickName));
    }

    @Test
    public void mentionPickerReturnsTheChosenMember() {
        TeamKit kit = new TeamKit("选择成员", 1);
        // A bundle with the team id, size "0" and a title; isSelect makes a row tap return the
        // member instead of opening a screen.
        Bundle chat = TeamKit.bundle("id", kit.id(), "size", "0", "title", "选择小队成员");
        chat.putBoolean("isSelect", true);
        TeamMemberActivity picker = TeamKit.open(TeamMemberActivity.class, chat);
        RecyclerView list = picker.findViewById(R.id.mRecyclerView);
        TeamKit.await(list, 2);
        // Row 1 is the one seeded member; row 0 is the captain.
        TeamKit.click(list, 1, R.id.mLayout);
        assertTrue(picker.isFinishing());
        // The picker finishes with result code 1021 and returns the chosen member's id as a
        // string, plus the nickname.
        assertEquals(1021, shadowOf(picker).getResultCode());
        assertEquals(String.valueOf(kit.members[0].id), shadowOf(picker).getResultIntent().getStringExtra("id"));
        assertEquals("选择成员队员0", shadowOf(picker).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void profileShowsTheMemberAndTheAvatarFullScreen() {
        TeamKit kit = new TeamKit("成员资料", 1);
        synchronized (kit.store) {
            Store.User him = kit.members[0];
            him.gender = "男";
            him.country = "中国";
            him.province = "北京市";
            him.city = "北京市";
            him.area = "海淀区";
            him.categoryIds = "11";
            him.wantToGo = "西藏";
            // The avatar points at the backend's upload path; the test only checks that this URL
            // is handed to the image pager.
            him.avatar = TestBackend.start().url() + "upload/avatar.png";
        }
        MemberDataActivity profile = profile(kit, 1);
        View screen = profile.getWindow().getDecorView();
        assertEquals("成员资料队员0", text(screen, R.id.mTvNickName));
        assertEquals("性别：男", text(screen, R.id.mTvSex));
        assertEquals("北京市-北京市-海淀区", text(screen, R.id.mTvAddress));
        assertEquals("登山", text(screen, R.id.mTvClassify));
        assertEquals("西藏", text(screen, R.id.mTvRegion));
        // With no ratings stored, the score reads "0分".
        assertEquals("0分", text(screen, R.id.mTvScore));

        profile.findViewById(R.id.mIvCover).performClick();
        Intent pager = TeamKit.started(profile, ImagePagerActivity.class);
        // The full-screen pager receives the avatar URL as the first of its image URLs.
        assertEquals(kit.members[0].avatar, pager.getStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).get(0));
    }

    @Test
    public void chatWithTheMemberSavesTheConversation() {
        TeamKit kit = new TeamKit("私聊", 1);
        MemberDataActivity profile = profile(kit, 1);
        profile.findViewById(R.id.mBtnChat).performClick();
        Intent chat = TeamKit.started(profile, MemberChatActivity.class);
        assertEquals(kit.members[0].id, chat.getBundleExtra("bundle").getInt("type_id"));
        assertEquals("私聊队员0", chat.getBundleExtra("bundle").getString("name"));
        // Opening the chat also finishes the profile screen.
        assertTrue(profile.isFinishing());
        // The conversation is saved in the local GreenDao table: exactly one row with type 2 and
        // the member's id.
        assertEquals(1, GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao().queryBuilder()
                .where(TMessageListEntityDao.Properties.Type.eq(2), TMessageListEntityDao.Properties.Type_id.eq(kit.members[0].id))
                .count());
    }

    @Test
    public void rateAMemberOnce() {
        TeamKit kit = new TeamKit("给TA评分", 2);
        Store.User him = kit.members[0];
        synchronized (kit.store) {
            // A 3-star rating from members[1] already exists, so after 5 more stars the average is
            // (3 + 5) / 2 = 4.0.
            Store.Rating g = new Store.Rating();
            g.from = kit.members[1].id;
            g.target = him.id;
            g.star = 3;
            kit.store.ratings.add(g);
        }
        MemberDataActivity profile = profile(kit, 1);
        profile.findViewById(R.id.mLayScore).performClick();
        GiveHimAGradeActivity grade = TeamKit.next(profile, GiveHimAGradeActivity.class);
        View submit = grade.findViewById(R.id.mBtnSubmit);
        // Waits until the grade screen has set result code 1011, then expects the submit button to
        // be visible, as this user has not rated him yet.
        TestBackend.await(() -> shadowOf(grade).getResultCode() == 1011);
        assertEquals(View.VISIBLE, submit.getVisibility());

        ((MaterialRatingBar) grade.findViewById(R.id.mRatingBar)).setProgress(5);
        submit.performClick();
        TestBackend.await(() -> submit.getVisibility() == View.GONE);
        // After submitting, the bar turns read-only and the submit button is hidden, so the same
        // user cannot rate twice from this screen.
        assertTrue(((MaterialRatingBar) grade.findViewById(R.id.mRatingBar)).isIndicator());
        assertEquals(2, TeamKit.rows(grade.findViewById(R.id.mRecyclerView)));
        // newest first: the 5 stars just given
        assertEquals(5f, ((MaterialRatingBar) TeamKit.row(grade.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.mRatingBar)).getRating(), 0f);
        // Going back returns to the profile, which then shows the new average.
        TeamKit.back(grade, profile);
        assertEquals("4.0分", text(profile.getWindow().getDecorView(), R.id.mTvScore));
        assertEquals(4f, ((MaterialRatingBar) profile.findViewById(R.id.mRatingBar)).getRating(), 0f);
    }

    @Test
    public void reportAMemberWithTheChosenReason() {
        TeamKit kit = new TeamKit("举报成员", 1);
        MemberDataActivity profile = profile(kit, 1);
        profile.findViewById(R.id.mBtnReport).performClick();
        ReportActivity report = TeamKit.next(profile, ReportActivity.class);
        NiceSpinner reasons = report.findViewById(R.id.mSpinner);
        // The spinner is filled from the backend, and its first reason comes preselected.
        TestBackend.await(() -> reasons.getText().length() > 0);
        assertEquals("色情低俗", reasons.getText().toString());

        report.findViewById(R.id.mBtnSure).performClick();
        // Submitting asks for confirmation first; the report is sent only after the dialog is
        // confirmed.
        TeamKit.confirm();
        TestBackend.await(report::isFinishing);
        assertEquals("您已成功举报用户!", ShadowToast.getTextOfLatestToast());
        Store.Report last = kit.store.reports.get(kit.store.reports.size() - 1);
        assertEquals(String.valueOf(kit.members[0].id), last.targetId);
        assertEquals(kit.id(), last.groupId);
        // The stored report carries type "1", the member as target, the team as group and the
        // chosen reason as contents.
        assertEquals("1", last.type);
        assertEquals("色情低俗", last.contents);
    }

    @Test
    public void membersBroadcastsAreListed() {
        TeamKit kit = new TeamKit("TA的广播", 1);
        synchronized (kit.store) {
            kit.store.addPost(kit.members[0], "今天登顶了");
            // The captain's post is there to show that the list holds only the chosen member's
            // posts.
            kit.store.addPost(kit.captain, "队长的广播");
        }
        MemberDataActivity profile = profile(kit, 1);
        profile.findViewById(R.id.mLayPhotoAlbum).performClick();
        LookBroadcastActivity posts = TeamKit.next(profile, LookBroadcastActivity.class);
        RecyclerView list = posts.findViewById(R.id.mRecyclerView);
        TeamKit.await(list, 1);
        assertEquals("今天登顶了", text(TeamKit.row(list, 0), R.id.mTvContents));
    }
}
