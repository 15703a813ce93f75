/*
 * Drives the team details screen end to end. Each test builds a fresh team through TeamKit and
 * signs in as its captain or as a plain member, then opens TeamDataActivity once its name has
 * loaded. It then clicks rows and feeds child screens' results back with receiveResult.
 * TestBackend.await polls until the store or the screen shows the change. Assertions check the
 * Store records through kit.team and kit.member, and also what the screen hands to its caller
 * through its result code and result intent.
 */
package com.melmevia.peer.main.tab2.team;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.main.tab1.creatTeam.classify.TeamClassifyActivity;
import com.melmevia.peer.main.tab2.ChatHistoryActivity;
import com.melmevia.peer.main.tab2.LocationActivity;
import com.melmevia.peer.main.tab2.editTeamData.EditTeamDataActivity;
import com.melmevia.peer.main.tab2.teamData.TeamDataActivity;
import com.melmevia.peer.widget.imagePicker.ImageGridActivity;
import com.melmevia.peer.widget.imagePicker.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The team details screen (jobs 1-11): what it shows, the captain's edits, the switches, sharing,
 * leaving and the chat history.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamDataTest {

    /**
     * Casts the view to TextView, so an id that names any other kind of view fails with
     * ClassCastException instead of returning text.
     */
    private static String text(TeamDataActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTeamAndItsMembers() {
        // Two plain members plus the captain make three people, which is why the member list is
        // expected to hold 3 rows.
        TeamKit kit = new TeamKit("爬山小队", 2);
        // The fields are written under the store's lock, the same one TeamKit holds, and before
        // the screen opens so that its first load already shows them.
        synchronized (kit.store) {
            kit.team.contents = "周末一起爬山";
            kit.team.categoryId = "11";
            kit.team.validTime = "2099-12-31";
            kit.team.address = "香山公园";
        }
        TeamDataActivity screen = kit.teamData();
        assertEquals("爬山小队", text(screen, R.id.mTvName));
        // Only the category id "11" is stored; the name "登山" is looked up on the way to the
        // screen.
        assertEquals("登山", text(screen, R.id.mTvClassify));
        assertEquals("周末一起爬山", text(screen, R.id.mTvIntro));
        assertEquals("香山公园", text(screen, R.id.mTvAddress));
        // The expiry row is the stored validTime with "到期" appended.
        assertEquals("2099-12-31到期", text(screen, R.id.mTvTime));
        // With no ratings in the store the score reads "0分".
        assertEquals("0分", text(screen, R.id.mTvScore));
        assertEquals(3, TeamKit.rows(screen.findViewById(R.id.mRecyclerView)));
        // The kit is still signed in as the captain, and only then is the management row visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLayTeamManage).getVisibility());
    }

    @Test
    public void plainMemberCannotEditOrManage() {
        TeamKit kit = new TeamKit("只读小队", 1);
        // The sign-in must switch before teamData(), because the screen decides what is editable
        // when it loads.
        kit.signIn(kit.members[0]);
        TeamDataActivity screen = kit.teamData();
        assertEquals(View.GONE, screen.findViewById(R.id.mLayTeamManage).getVisibility());
        screen.findViewById(R.id.mLayName).performClick();
        // For a plain member the name row starts nothing, so getNextStartedActivity returns null.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Runs the tasks queued on the main looper before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.mLayAddress).performClick();
        // The address row still opens a map for members, as a read-only view titled "小队位置".
        Intent map = TeamKit.started(screen, LocationActivity.class);
        assertEquals("小队位置", map.getBundleExtra("bundle").getString("title"));
    }

    @Test
    public void captainRenamesTheTeam() {
        TeamKit kit = new TeamKit("旧名字", 0);
        TeamDataActivity screen = kit.teamData();
        screen.findViewById(R.id.mLayName).performClick();
        // next() checks the started class and builds the editor from the same intent, so the
        // editor receives the current name in its extras.
        EditTeamDataActivity edit = TeamKit.next(screen, EditTeamDataActivity.class);
        EditText name = edit.findViewById(R.id.mEditText);
        assertEquals("旧名字", name.getText().toString());
        name.setText("新名字");
        edit.findViewById(R.id.mTvRight).performClick();
        // The editor's result reaches the details screen only through back(); the save then runs
        // asynchronously, hence the wait for result code 1019.
        TeamKit.back(edit, screen);
        TestBackend.await(() -> shadowOf(screen).getResultCode() == 1019);
        assertEquals("新名字", kit.team.name);
        // The new name is also handed to the caller in the "name" extra.
        assertEquals("新名字", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void captainEditsTheIntroButNotToNothing() {
        TeamKit kit = new TeamKit("改简介", 0);
        TeamDataActivity screen = kit.teamData();
        screen.findViewById(R.id.mLayIntro).performClick();
        EditTeamDataActivity edit = TeamKit.next(screen, EditTeamDataActivity.class);
        EditText intro = edit.findViewById(R.id.mEditText);
        // An empty intro is refused with a toast and nothing is saved; the editor stays open for
        // the second try below.
        intro.setText("");
        edit.findViewById(R.id.mTvRight).performClick();
        assertEquals("请输入小队简介", ShadowToast.getTextOfLatestToast());
        intro.setText("一起去露营");
        edit.findViewById(R.id.mTvRight).performClick();
        TeamKit.back(edit, screen);
        // Polls the stored contents until the backend has written the new intro.
        TestBackend.await(() -> kit.team.contents.equals("一起去露营"));
        assertEquals("一起去露营", text(screen, R.id.mTvIntro));
    }

    @Test
    public void captainChangesTheCategory() {
        TeamKit kit = new TeamKit("改类别", 0);
        TeamDataActivity screen = kit.teamData();
        screen.findViewById(R.id.mLayClassify).performClick();
        Intent picker = TeamKit.started(screen, TeamClassifyActivity.class);
        // Acts as the category picker returning request code 1014 with both the id and the display
        // name.
        shadowOf(screen).receiveResult(picker, 1014,
                new Intent().putExtra("category_id", "12").putExtra("category_name", "露营"));
        TestBackend.await(() -> kit.team.categoryId.equals("12"));
        assertEquals("露营", text(screen, R.id.mTvClassify));
    }

    @Test
    public void captainMovesTheTeam() {
        TeamKit kit = new TeamKit("改位置", 0);
        TeamDataActivity screen = kit.teamData();
        screen.findViewById(R.id.mLayAddress).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // Only a substring of the class name is checked, so any location picker whose name
        // contains it passes.
        assertTrue(picker.getComponent().getClassName().contains("SelectLocationFor"));
        // Latitude and longitude travel as strings; "中国" in kit.team.country is not in this
        // intent, so the save path must supply it.
        shadowOf(screen).receiveResult(picker, 1001, new Intent().putExtra("name", "外滩")
                .putExtra("latitude", "31.2400").putExtra("longitude", "121.4900"));
        TestBackend.await(() -> kit.team.address.equals("外滩"));
        assertEquals("31.2400", kit.team.lat);
        assertEquals("中国", kit.team.country);
    }

    @Test
    public void captainSetsTheExpiryDate() {
        TeamKit kit = new TeamKit("改有效期", 0);
        TeamDataActivity screen = kit.teamData();
        screen.findViewById(R.id.mLayTime).performClick();
        // The click on the time row shows a dialog holding a DatePicker, found by walking its
        // decor view.
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class);
        // DatePicker months count from zero, so month 0 is January, and the stored value becomes
        // "2030-01-15".
        date.updateDate(2030, 0, 15);
        // The confirm button is found by its exact text "确定".
        find(picker.getWindow().getDecorView(), "确定").performClick();
        TestBackend.await(() -> kit.team.validTime.equals("2030-01-15"));
        assertEquals("2030-01-15到期", text(screen, R.id.mTvTime));
    }

    @Test
    public void captainReplacesTheLogo() throws IOException {
        TeamKit kit = new TeamKit("换头像", 0);
        // The permissions are granted before the click so that the logo picker goes straight to
        // its choice list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TeamDataActivity screen = kit.teamData();
        screen.findViewById(R.id.mLayLogo).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Item 1 of the choice list opens ImageGridActivity, as the next line asserts.
        shadowOf(choices).performItemClick(1);
        Intent gallery = TeamKit.started(screen, ImageGridActivity.class);

        // A real 20×20 PNG is written to the cache dir so that the upload has a readable file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Returns the picked image under "extra_result_items" with request code 1004, which
        // triggers the upload and the save.
        shadowOf(screen).receiveResult(gallery, 1004, new Intent().putExtra("extra_result_items", items));
        TestBackend.await(() -> shadowOf(screen).getResultCode() == 1019);
        // The saved logo must be a URL under the test server's base URL, and the same value goes
        // back in the "logo" extra.
        assertTrue(kit.team.logo.startsWith(TestBackend.start().url()));
        assertEquals(kit.team.logo, shadowOf(screen).getResultIntent().getStringExtra("logo"));
    }

    @Test
    public void pinningTheChatSavesTheSwitchesAndCloses() {
        TeamKit kit = new TeamKit("置顶", 1);
        kit.signIn(kit.members[0]);
        TeamDataActivity screen = kit.teamData();
        ((CheckBox) screen.findViewById(R.id.mCbTop)).performClick();
        TestBackend.await(screen::isFinishing);
        assertEquals("1", kit.member(kit.members[0]).sessionTop);
        // msgHide is written with the pin too, keeping "0" because it was not touched.
        assertEquals("0", kit.member(kit.members[0]).msgHide);
        assertEquals(1023, shadowOf(screen).getResultCode());
        assertEquals("1", shadowOf(screen).getResultIntent().getStringExtra("session_top"));
    }

    @Test
    public void shareOpensTheShareSheet() {
        TeamKit kit = new TeamKit("分享", 0);
        TeamDataActivity screen = kit.teamData();
        // The top-right icon opens the share dialog; the test checks only that a dialog is
        // showing.
        screen.findViewById(R.id.mIvRight).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void memberLeavesTheTeam() {
        TeamKit kit = new TeamKit("退出", 1);
        kit.signIn(kit.members[0]);
        TeamDataActivity screen = kit.teamData();
        screen.findViewById(R.id.mBtnDelete).performClick();
        // Leaving asks first; confirm() presses the confirm button of the latest dialog.
        TeamKit.confirm();
        TestBackend.await(screen::isFinishing);
        // A member who has left has no entry in team.members, so member() returns null.
        assertNull(kit.member(kit.members[0]));
        assertEquals(1012, shadowOf(screen).getResultCode());
    }

    @Test
    public void captainCannotLeave() {
        TeamKit kit = new TeamKit("队长退出", 1);
        TeamDataActivity screen = kit.teamData();
        screen.findViewById(R.id.mBtnDelete).performClick();
        TeamKit.confirm();
        // The captain's leave request is refused: the screen shows the failure toast, stays open
        // and the captain keeps role 1.
        TestBackend.await(() -> "退出小队失败，请稍候重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(1, kit.member(kit.captain).role);
    }

    @Test
    public void chatHistoryOpensForTheTeam() {
        TeamKit kit = new TeamKit("聊天记录", 0);
        TeamDataActivity screen = kit.teamData();
        screen.findViewById(R.id.mBtnChatHistory).performClick();
        Intent history = TeamKit.started(screen, ChatHistoryActivity.class);
        // The team id travels to the chat history as an int under "type_id" inside the "bundle"
        // extra.
        assertEquals(kit.team.id, history.getBundleExtra("bundle").getInt("type_id"));
    }

    /**
     * Walks the tree depth-first in pre-order and returns the first view of the given type, the
     * root included, or null if there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches only TextViews and their subclasses, such as Button, whose full text equals the
     * given text exactly; returns the first match depth-first, or null.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
