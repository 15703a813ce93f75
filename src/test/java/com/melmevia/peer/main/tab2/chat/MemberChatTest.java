/*
 * Drives private chat end to end. setUp clears state, makes two users, signs the first one in,
 * grants the permissions that pictures and voice notes ask for, and connects the second user's
 * Peer. The first test exchanges texts through a chat opened from the home list. It then swaps
 * roles by signing the second user in on the app and making the Peer the first user. The second
 * test opens the chat from the member's profile screen, sends a picture and a voice note, and
 * checks the frames the Peer receives. tearDown closes whichever Peer is current.
 */
package com.melmevia.peer.main.tab2.chat;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Backend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab2.chat.member.MemberChatActivity;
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
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Private chat between two users: the app's user and the other (the test's own socket client),
 * then the other way round with the other signed in on the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberChatTest {
    private Backend backend;
    private Store.User me, other;
    private ChatKit.Peer peer;

    @Before
    public void setUp() {
        backend = ChatKit.backend();
        me = ChatKit.user();
        other = ChatKit.user();
        ChatKit.signIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        peer = new ChatKit.Peer(other);
    }

    @After
    public void tearDown() {
        // Closes the current Peer, which after the role swap belongs to the first user.
        peer.close();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MemberChatActivity openFromHome(MainActivity main) {
        RecyclerView list = HomeFragment.mHomeFragment.getView().findViewById(R.id.mRecyclerView);
        // Zero specs measure with no size limit. The layout call then places the rows in a 1080 by
        // 1920 box, so the first row's holder exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first home row is the conversation under test. Clicking its layout starts the chat
        // for a result.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayout).performClick();
        return ChatKit.next(main, MemberChatActivity.class);
    }

    @Test
    public void twoUsersExchangeTextsShownInBothHomeLists() {
        // saved as the member screen saves it when it opens the chat
        SaveDB.insertData(new Gson().fromJson("{\"user_id\":\"" + other.id + "\",\"nickname\":\"" + other.nickname + "\",\"avatar\":\"\"}", UserEntity.class));
        MainActivity main = ChatKit.main();
        MemberChatActivity chat = openFromHome(main);
        ((EditText) chat.findViewById(R.id.mEtChatContent)).setText("你在哪");
        ChatKit.click(chat, R.id.mBtnSend);
        JsonObject got = peer.next();
        assertEquals("你在哪", got.get("contents").getAsString());
        // Private messages travel with group "0", and the receiver goes in to_user_id.
        assertEquals("0", got.get("group_id").getAsString());
        assertEquals(me.id, got.get("send_user_id").getAsInt());
        // the sender's own echo first, so the reply is the last row
        ChatKit.await(() -> ChatKit.shown(chat).size() == 1);
        // Type 1 with a text and the app user's id as receiver is a private reply from the other
        // user.
        peer.send("1", "0", "" + me.id, "在山顶", "", "0", "0");
        ChatKit.await(() -> ChatKit.shown(chat).size() == 2);
        // The reply is drawn on the left, the side for messages from the other party.
        assertEquals(View.VISIBLE, ChatKit.lastRow(chat).findViewById(R.id.mLayLeft).getVisibility());
        // Finishing the chat returns to the home list, whose first row must now show the latest
        // message.
        chat.finish();
        assertEquals("在山顶", ChatKit.home().get(0).getContents());

        // the other user signs in on the app; the first user is now the test's client
        peer.close();
        ChatKit.signIn(other);
        // The first user is now the socket client, so messages to the app come from them.
        peer = new ChatKit.Peer(me);
        // Cleared so that home() reads the fragment of the new main screen, not the one from the
        // first half.
        HomeFragment.mHomeFragment = null;
        ChatKit.main();
        peer.send("1", "0", "" + other.id, "我到了", "", "0", "0");
        // Both conditions are needed: the row must exist before its unread count can be read. A
        // count of 1 shows the message arrived while no chat was open.
        ChatKit.await(() -> ChatKit.conversation(2, me.id) != null && ChatKit.conversation(2, me.id).getRead_num() == 1);
        TMessageListEntity row = ChatKit.home().get(0);
        assertEquals("我到了", row.getContents());
        // The name comes from the row's data entry, filled for the first user without the manual
        // insert the first half used.
        assertEquals(me.nickname, row.getMTDataEntity().getData_name());
    }

    @Test
    public void aPictureAndAVoiceNoteFromAChatOpenedOnTheMemberScreenReachTheMember() throws Exception {
        MainActivity main = ChatKit.main();
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + other.id);
        bundle.putString("from", "other");
        bundle.putString("group_id", "0");
        MemberDataActivity profile = Robolectric.buildActivity(MemberDataActivity.class,
                new Intent(main, MemberDataActivity.class).putExtra("bundle", bundle)).setup().get();
        // The profile loads the member from the backend, so the chat button is pressed only once
        // the nickname is shown.
        TestBackend.await(() -> ((TextView) profile.findViewById(R.id.mTvNickName)).getText().length() > 0);
        ChatKit.click(profile, R.id.mBtnChat);
        MemberChatActivity chat = ChatKit.next(profile, MemberChatActivity.class);
        // A chat opened from a profile is titled with the member's nickname.
        assertEquals(other.nickname, ((TextView) chat.findViewById(R.id.mTvTitle)).getText().toString());
        ChatKit.click(chat, R.id.mIvMore);
        ChatKit.click(chat, R.id.mTvPicture);
        ShadowActivity.IntentForResult picker = ChatKit.started(chat, ImageGridActivity.class);
        File file = new File(chat.getCacheDir(), "picked.png");
        // The image is 120 wide and 240 tall, so the height sent, 240, cannot be confused with the
        // width.
        ImageIO.write(new BufferedImage(120, 240, BufferedImage.TYPE_INT_RGB), "png", file);
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(file.getPath()));
        // Hands the picked file back as if the picker had returned it, which makes the chat upload
        // and send it.
        shadowOf(chat).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", picked));
        JsonObject got = peer.next();
        assertEquals("3", got.get("message_type").getAsString());
        // The receiver is the member whose profile the chat was opened from.
        assertEquals("" + other.id, got.get("to_user_id").getAsString());
        assertEquals(240, got.get("img_height").getAsInt());

        ChatKit.click(chat, R.id.mIvVoice);
        AudioRecordButton button = chat.findViewById(R.id.mAudioRecordButton);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The shadowed recorder writes nothing, so the test puts a small file starting with the
        // AMR header where the recording goes.
        Files.write(new File(chat.getCacheDir(), "voice.amr").toPath(), "#!AMR\n voice".getBytes(StandardCharsets.US_ASCII));
        // Moves the clock 3 seconds so the press lasts long enough to count as a recording. The
        // release event's time of 3000 ms matches.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        got = peer.next();
        assertEquals("2", got.get("message_type").getAsString());
        assertTrue(got.get("file_path").getAsString().startsWith(backend.url() + "voice/"));
        // The picture and the voice note make two rows in the open chat.
        ChatKit.await(() -> ChatKit.shown(chat).size() == 2);
        // The conversation row with the other user now shows the voice placeholder as its latest
        // content.
        assertEquals("[语音]", ChatKit.conversation(2, other.id).getContents());
    }
}
