/*
 * setUp signs in a new user and gives it a nickname, a country and wanted regions in the store, so
 * the screens load known values. The tests cover the mine tab's profile card and avatar, the
 * profile screen's avatar sheet, editing and saving, and uploading a picked image. open waits for
 * the nickname to appear, so the profile request has answered before any field is read or changed.
 * Saves are checked on the store's user record: edited fields change and untouched ones keep their
 * values.
 */
package com.melmevia.peer.main.tab4;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab4.person.PersonActivity;
import com.melmevia.peer.utils.ImagePagerActivity;
import com.melmevia.peer.widget.imagePicker.ImageItem;
import com.melmevia.peer.widget.imagePicker.SelectDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab → my profile card, my avatar large, my profile: load, edit and save, and a new avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    private Store store;
    private Store.User me;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        me = MineTab.signIn();
        synchronized (store) {
            me.nickname = "小王";
            me.country = "日本";
            me.wantToGo = "泰国,韩国";
            me.avatar = "";
        }
    }

    private PersonActivity open() {
        PersonActivity a = new MineTab().open(R.id.mLayPerson, PersonActivity.class);
        EditText name = a.findViewById(R.id.mEtName);
        // The nickname field is filled by the profile request, so its value marks the screen as
        // loaded.
        TestBackend.await(() -> "小王".equals(name.getText().toString()));
        return a;
    }

    @Test
    public void mineTabShowsMyProfileCard() {
        synchronized (store) {
            store.addPost(me, "我的广播");
            Store.Rating rating = new Store.Rating();
            rating.from = store.addUser("13800000005", "123456").id;
            rating.target = me.id;
            rating.star = 5;
            store.ratings.add(rating);
        }
        View mine = new MineTab().mine;
        // The card shows the name, the user id in the phone view, 1 post, 0 collections and 1
        // rating. They are joined so one assertion covers all of them.
        assertEquals("小王 " + me.id + " 1条 0条 1",
                text(mine, R.id.mTvName) + " " + text(mine, R.id.mTvUser_phone) + " " + text(mine, R.id.mTvCount_post)
                        + " " + text(mine, R.id.mTvCount_collect) + " " + text(mine, R.id.mTvStar_number));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mTvStar_number).getVisibility());
    }

    @Test
    public void mineTabAvatarOpensLarge() {
        // The avatar URL points at the backend's upload path, and the large-image screen must
        // receive it unchanged as its first URL.
        me.avatar = TestBackend.start().url() + "upload/me.png";
        MineTab tab = new MineTab();
        tab.mine.findViewById(R.id.mIvHead).performClick();
        Intent large = MineTab.started(tab.main.get(), ImagePagerActivity.class);
        assertEquals(me.avatar, large.getStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).get(0));
    }

    @Test
    public void avatarSheetOpensTheAvatarLarge() {
        me.avatar = TestBackend.start().url() + "upload/me.png";
        // The camera permission is granted before the screen opens, so the avatar sheet's actions
        // do not wait on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonActivity a = open();
        a.findViewById(R.id.mLayHead).performClick();
        ((SelectDialog) ShadowDialog.getLatestDialog()).onItemClick(null, null, 0, 0);
        Intent large = MineTab.started(a, ImagePagerActivity.class);
        assertEquals(me.avatar, large.getStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).get(0));
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void savesTheEditedProfileKeepingCountryAndWantedRegions() {
        PersonActivity a = open();
        assertEquals("日本", ((TextView) a.findViewById(R.id.mTvState)).getText().toString());
        // With a country set, the region row stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.mLayRegion).getVisibility());
        ((EditText) a.findViewById(R.id.mEtName)).setText("老王");
        a.findViewById(R.id.mTvSex).performClick();
        // The sex picker is a layout inside the screen, not a dialog, and choosing 男 hides it
        // again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.mLayDialog).getVisibility());
        // The main looper runs between taps so that the next tap is accepted.
        shadowOf(a.getMainLooper()).idle();
        a.findViewById(R.id.mTvMan).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.mLayDialog).getVisibility());
        shadowOf(a.getMainLooper()).idle();
        a.findViewById(R.id.mTvConfirm).performClick();
        TestBackend.await(() -> "资料已更新成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("老王", me.nickname);
        assertEquals("男", me.gender);
        // Country and wanted regions were never touched, so saving must keep them as they were.
        assertEquals("日本", me.country);
        assertEquals("泰国,韩国", me.wantToGo);
    }

    @Test
    public void uploadsAPickedAvatarAndSavesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonActivity a = open();
        a.findViewById(R.id.mLayHead).performClick();
        ((SelectDialog) ShadowDialog.getLatestDialog()).onItemClick(null, null, 2, 2);
        Intent picker = shadowOf(a).getNextStartedActivity();

        File file = new File(a.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 20×20 PNG is written, so the upload gets a readable image file.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(file.getPath()));
        // Answers the picker with request code 1004 and the chosen items under extra_result_items.
        shadowOf(a).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        TestBackend.await(() -> "资料已更新成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The message argument prints the stored avatar if the check fails. The stored value must
        // contain the upload/ path the backend uses.
        assertTrue(me.avatar, me.avatar.contains("upload/"));
        // Saving the new avatar leaves the nickname unchanged.
        assertEquals("小王", me.nickname);
    }
}
