/*
 * Each test starts from a team owned by the app's user, with the other user as a member. The team
 * is also saved to the app's local table, and the other user is connected as a Peer. openFromHome
 * clicks the first home row and keeps the intent it started in opened. received() has the Peer
 * post to the team and opens the chat once the unread count reaches 1. The tests check what the
 * Peer receives for texts, mentions, pictures, places and voice notes, what the rows, home row and
 * badge show, and what the chat returns to the home screen. The last test opens the chat directly
 * with the first-entry flag.
 */
package com.melmevia.peer.main.tab2.chat;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Backend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForMapBoxActivity;
import com.melmevia.peer.main.tab2.LocationActivity;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.main.tab2.teamData.TeamDataActivity;
import com.melmevia.peer.main.tab2.teamMember.TeamMemberActivity;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.voice.AudioRecordButton;
import com.melmevia.peer.widget.imagePicker.ImageGridActivity;
import com.melmevia.peer.widget.imagePicker.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team chat between the app's user and a second member (the test's own socket client), through
 * the home list, the chat screen and the backend's chat socket.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamChatTest {
    private Backend backend;
    private Store.User me, other;
    private Store.Team team;
    private ChatKit.Peer peer;

    @Before
    public void setUp() {
        backend = ChatKit.backend();
        me = ChatKit.user();
        other = ChatKit.user();
        team = backend.store().addTeam(me, "徒步队");
        ChatKit.join(team, other);
        ChatKit.signIn(me);
        // Recording voice needs this permission. The place test grants location on its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TeamEntity entity = new TeamEntity();
        entity.setId("" + team.id);
        entity.setName(team.name);
        entity.setLogo("");
        // The team is also saved in the app's own tables, with an empty logo, next to the
        // backend's copy.
        SaveDB.insertData(entity);
        peer = new ChatKit.Peer(other);
    }

    @After
    public void tearDown() {
        peer.close();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TeamChatActivity openFromHome(MainActivity main) {
        RecyclerView list = HomeFragment.mHomeFragment.getView().findViewById(R.id.mRecyclerView);
        // Zero specs measure with no size limit. The layout then gives the list a 1080 by 1920 box
        // so row 0 is bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayout).performClick();
        // Kept so a test can later deliver the chat's own result to the main screen under the
        // request that started it.
        opened = ChatKit.started(main, TeamChatActivity.class).intent;
        // Built straight from the started intent, so unlike ChatKit.next no tip is tapped away
        // here.
        return Robolectric.buildActivity(TeamChatActivity.class, opened).setup().get();
    }

    /**
     * Set by every openFromHome call and read only by the settings test.
     */
    private Intent opened;

    /** The team's message from the other member, shown in an open chat. */
    private TeamChatActivity received(String type, String contents, String file) {
        MainActivity main = ChatKit.main();
        // A receiver of "0" sends to the whole team.
        peer.send(type, "" + team.id, "0", contents, file, "0", "0");
        // One unread on the team row shows the message was stored before the chat was opened.
        ChatKit.await(() -> ChatKit.conversation(1, team.id).getRead_num() == 1);
        TeamChatActivity chat = openFromHome(main);
        // One row, for the team's only message.
        ChatKit.await(() -> ChatKit.shown(chat).size() == 1);
        return chat;
    }

    @Test
    public void aTextWithAMentionGoesToTheTeamAndShowsOnTheRight() {
        TeamChatActivity chat = openFromHome(ChatKit.main());
        EditText input = chat.findViewById(R.id.mEtChatContent);
        // Typing "@" with the cursor right after it starts the member picker for a mention.
        input.setText("@");
        input.setSelection(1);
        ShadowActivity.IntentForResult picker = ChatKit.started(chat, TeamMemberActivity.class);
        // The picker's result carries the chosen member's id and nickname, which the chat inserts
        // after the "@".
        shadowOf(chat).receiveResult(picker.intent, 1021, new Intent().putExtra("id", "" + other.id).putExtra("name", other.nickname));
        input.append("出发了");
        ChatKit.click(chat, R.id.mBtnSend);

        JsonObject got = peer.next();
        // The mention becomes "@", the nickname and a space, followed by the typed text. is_at "1"
        // flags the mention.
        assertEquals("@" + other.nickname + " 出发了", got.get("contents").getAsString());
        assertEquals("1", got.get("is_at").getAsString());
        assertEquals(me.id, got.get("send_user_id").getAsInt());
        // The input is emptied once the message is sent.
        assertEquals("", input.getText().toString());
        ChatKit.await(() -> ChatKit.shown(chat).size() == 1);
        View row = ChatKit.lastRow(chat);
        // The user's own messages are drawn on the right.
        assertEquals(View.VISIBLE, row.findViewById(R.id.mLayRight).getVisibility());
        assertEquals("@" + other.nickname + " 出发了", ((TextView) row.findViewById(R.id.mTvContentRight)).getText().toString());
        TMessageListEntity home = ChatKit.conversation(1, team.id);
        assertEquals("@" + other.nickname + " 出发了", home.getContents());
        // The user's own message leaves the team row read, so the unread count stays 0.
        assertEquals(0L, (long) home.getRead_num());
    }

    @Test
    public void theOtherMembersMessageArrivesLiveWithTheUnreadBadgeUntilRead() {
        MainActivity main = ChatKit.main();
        // A mention of the app user, sent by the other member.
        peer.send("1", "" + team.id, "0", "@" + me.nickname + " 集合了", "", "0", "0");
        ChatKit.await(() -> ChatKit.conversation(1, team.id).getRead_num() == 1);
        assertEquals("@" + me.nickname + " 集合了", ChatKit.home().get(0).getContents());
        // The home row keeps the mention flag until the chat is opened.
        assertEquals("1", ChatKit.home().get(0).getIs_at());
        android.support.design.widget.TabLayout tabs = main.findViewById(R.id.mTabLayout);
        TextView badge = tabs.getTabAt(0).getCustomView().findViewById(R.id.mTvNumber);
        // The first tab's badge counts the one unread message.
        assertEquals("1", badge.getText().toString());

        TeamChatActivity chat = openFromHome(main);
        ChatKit.await(() -> ChatKit.shown(chat).size() == 1);
        View row = ChatKit.lastRow(chat);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mLayLeft).getVisibility());
        assertEquals(other.nickname, ((TextView) row.findViewById(R.id.mTvNameLeft)).getText().toString());
        // Opening the chat clears both the unread count and the mention flag, and hides the badge.
        ChatKit.await(() -> ChatKit.conversation(1, team.id).getRead_num() == 0);
        assertEquals("0", ChatKit.conversation(1, team.id).getIs_at());
        assertTrue(badge.getVisibility() != View.VISIBLE);

        // Tapping the sender's avatar opens their profile, with their id in the bundle.
        row.findViewById(R.id.mIvCoverLeft).performClick();
        Intent member = shadowOf(chat).getNextStartedActivity();
        assertEquals(MemberDataActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("" + other.id, member.getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void picturesAreUploadedAndSentWithTheirSize() throws Exception {
        TeamChatActivity chat = openFromHome(ChatKit.main());
        ChatKit.click(chat, R.id.mIvMore);
        ChatKit.click(chat, R.id.mTvPicture);
        ShadowActivity.IntentForResult picker = ChatKit.started(chat, ImageGridActivity.class);
        File file = new File(chat.getCacheDir(), "picked.png");
        // The image is 300 by 150, so the width and height sent can be told apart.
        ImageIO.write(new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB), "png", file);
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(file.getPath()));
        shadowOf(chat).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", picked));

        JsonObject got = peer.next();
        assertEquals("3", got.get("message_type").getAsString());
        // The file address lies under the backend's upload path, so the picture was uploaded
        // before the message was sent.
        assertTrue(got.get("file_path").getAsString().startsWith(backend.url() + "upload/"));
        assertEquals(300, got.get("img_width").getAsInt());
        assertEquals(150, got.get("img_height").getAsInt());
        ChatKit.await(() -> ChatKit.shown(chat).size() == 1);
        // The sent picture shows on the right side of the new row.
        assertEquals(View.VISIBLE, ChatKit.lastRow(chat).findViewById(R.id.mIvRight).getVisibility());
        assertEquals("[图片]", ChatKit.conversation(1, team.id).getContents());
    }

    @Test
    public void aPlaceFromThePickerIsSentWithItsMapSnapshot() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2400);
        here.setLongitude(121.4900);
        // A fixed position fed to the shadow location manager, so the place picker has a location
        // to work from.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        TeamChatActivity chat = openFromHome(ChatKit.main());
        ChatKit.click(chat, R.id.mIvMore);
        ChatKit.click(chat, R.id.mTvLocation);
        ShadowActivity.IntentForResult started = ChatKit.started(chat, SelectLocationForMapBoxActivity.class);
        SelectLocationForMapBoxActivity picker = Robolectric.buildActivity(SelectLocationForMapBoxActivity.class, started.intent).setup().get();
        RecyclerView places = picker.findViewById(R.id.mRecyclerView);
        // The place picker fills its list from the backend. Confirming waits until at least one
        // place is listed.
        TestBackend.await(() -> places.getAdapter().getItemCount() > 0);
        picker.findViewById(R.id.mTvConfirm).performClick();
        // Confirming sets a result and finishes the picker, and the test waits for that before
        // passing the result on.
        TestBackend.await(picker::isFinishing);
        // The picker's result code and intent are handed to the chat as if the system returned
        // them.
        shadowOf(chat).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        JsonObject got = peer.next();
        assertEquals("4", got.get("message_type").getAsString());
        // The place is sent as two lines of text, and the first line is shown as the address.
        assertEquals(2, got.get("contents").getAsString().split("\n").length);
        // The map snapshot was uploaded, so its address lies under upload/.
        assertTrue(got.get("file_path").getAsString().startsWith(backend.url() + "upload/"));
        ChatKit.await(() -> ChatKit.shown(chat).size() == 1);
        View row = ChatKit.lastRow(chat);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mLayMapRight).getVisibility());
        assertEquals(got.get("contents").getAsString().split("\n")[0], ((TextView) row.findViewById(R.id.mTvAddressRight)).getText().toString());
        // Tapping the map opens the location screen with the latitude that was sent.
        row.findViewById(R.id.mLayMapRight).performClick();
        Intent map = shadowOf(chat).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(got.get("lat").getAsString(), map.getBundleExtra("bundle").getString("lat"));
    }

    @Test
    public void holdingTheButtonRecordsAVoiceNoteThatIsUploadedAndSent() throws Exception {
        TeamChatActivity chat = openFromHome(ChatKit.main());
        ChatKit.click(chat, R.id.mIvVoice);
        AudioRecordButton button = chat.findViewById(R.id.mAudioRecordButton);
        // The record button takes the input's place only after the voice icon is clicked.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the platform recorder fills the file; Robolectric's does not, so the test does
        Files.write(new File(chat.getCacheDir(), "voice.amr").toPath(), "#!AMR\n voice".getBytes(StandardCharsets.US_ASCII));
        // Two seconds of clock pass between press and release, matching the event times of 0 and
        // 2000 ms.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));

        JsonObject got = peer.next();
        assertEquals("2", got.get("message_type").getAsString());
        assertEquals("[语音]", got.get("contents").getAsString());
        // The note is uploaded under voice/ and kept as an .amr file.
        assertTrue(got.get("file_path").getAsString().startsWith(backend.url() + "voice/"));
        assertTrue(got.get("file_path").getAsString().endsWith(".amr"));
    }

    @Test
    public void tappingAVoiceMessagePlaysItToTheEnd() {
        String voice = backend.url() + "voice/1.amr";
        // Registers a 3000 ms clip at that address with the shadow media player, so playback can
        // prepare and run to completion.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        TeamChatActivity chat = received("2", "[语音]", voice);
        View row = ChatKit.lastRow(chat);
        // The singer animation is the row's voice indicator and runs only while the clip plays.
        AnimationDrawable singer = (AnimationDrawable) row.findViewById(R.id.mLayVoiceSingerLeft).getBackground();
        row.findViewById(R.id.mTvVoiceLeft).performClick();
        // One second in, playback is under way and the animation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(singer.isRunning());
        // Four seconds in all passes the end of the 3000 ms clip, so the animation stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(singer.isRunning());
    }

    @Test
    public void longPressingATextCopiesIt() {
        TeamChatActivity chat = received("1", "明早八点集合", "");
        ChatKit.lastRow(chat).findViewById(R.id.mTvContentLeft).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("明早八点集合", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A toast confirms the copy.
        assertEquals("已复制聊天内容到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsChangedOnTheTeamScreenReachTheHomeList() {
        MainActivity main = ChatKit.main();
        TeamChatActivity chat = openFromHome(main);
        // The top-right button opens the team's settings screen for a result.
        ChatKit.click(chat, R.id.mIvRight);
        ShadowActivity.IntentForResult data = ChatKit.started(chat, TeamDataActivity.class);
        // The settings screen's reply: the group id and three settings, all set to "1".
        shadowOf(chat).receiveResult(data.intent, 1023, new Intent().putExtra("group_id", "" + team.id)
                .putExtra("msg_hide", "1").putExtra("session_top", "1").putExtra("show_nickname", "1"));
        // On that reply the chat finishes, setting its own result for the home screen.
        assertTrue(chat.isFinishing());
        // The chat's result is delivered to main under the intent openFromHome kept, as the system
        // would deliver it on return.
        shadowOf(main).receiveResult(opened, shadowOf(chat).getResultCode(), shadowOf(chat).getResultIntent());

        TMessageListEntity row = ChatKit.home().get(0);
        // The home row's data now carries the pinned and hidden flags.
        assertEquals("1", row.getMTDataEntity().getSession_top());
        assertEquals("1", row.getMTDataEntity().getMsg_hide());
    }

    @Test
    public void aDisbandedTeamShowsItsBarInsteadOfTheInput() {
        // Changed under the store's lock, as join does, before the chat opens.
        synchronized (backend.store()) {
            team.dissolved = true;
        }
        TeamChatActivity chat = openFromHome(ChatKit.main());
        // The status bar may appear only after the chat has opened, so the test waits for it
        // rather than checking at once.
        ChatKit.await(() -> chat.findViewById(R.id.mLayStatus).getVisibility() == View.VISIBLE);
        assertEquals("该小队已解散", ((TextView) chat.findViewById(R.id.mTvStatus)).getText().toString());
        // The input bar is hidden while the status bar shows.
        assertEquals(View.GONE, chat.findViewById(R.id.mLayBottom).getVisibility());
    }

    @Test
    public void aFirstEntryShowsTheSafetyNoticeForTenSecondsThenTheScheduleBar() {
        Bundle bundle = new Bundle();
        bundle.putInt("type_id", team.id);
        bundle.putString("name", team.name);
        // isFirst set to true is the first-entry case, which shows the safety notice.
        bundle.putBoolean("isFirst", true);
        TeamChatActivity chat = Robolectric.buildActivity(TeamChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamChatActivity.class).putExtra("bundle", bundle)).setup().get();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.mLayoutMessage).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds the tips still count down, ending with "秒后关闭)".
        assertTrue(((TextView) chat.findViewById(R.id.mTvTips)).getText().toString().endsWith("秒后关闭)"));
        // Eleven seconds in all passes the ten-second notice, so it closes and the schedule bar
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.GONE, chat.findViewById(R.id.mLayoutMessage).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.mGroupSchedule).getVisibility());
    }
}
