/*
 * Exercises CreatBroadcastActivity under Robolectric with the TestBackend store behind it. setUp
 * signs in, registers the same phone as a store user and builds a fresh activity for each test.
 * The helpers answer for the screens the activity starts: pick() goes through the add cell's sheet
 * and returns ImageGridActivity's result, choosePlace() returns a place from the map picker, and
 * picture() writes small real PNGs to the cache dir. Tests cover the validation toasts, a full
 * publish checked in the store, an upload that fails on an empty file, and removing a picture
 * through the preview.
 */
package com.melmevia.peer.main.tab3;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForMapBoxActivity;
import com.melmevia.peer.main.tab3.creatBroadcast.CreatBroadcastActivity;
import com.melmevia.peer.widget.imagePicker.ImageGridActivity;
import com.melmevia.peer.widget.imagePicker.ImageItem;
import com.melmevia.peer.widget.imagePicker.ImagePreviewDelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static com.melmevia.peer.main.tab3.Screens.click;
import static com.melmevia.peer.main.tab3.Screens.dialog;
import static com.melmevia.peer.main.tab3.Screens.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreatBroadcastActivityTest {
    private Store store;
    private Store.User me;
    private CreatBroadcastActivity a;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        TestBackend.signIn("13800000401");
        // me is the store's record for the signed-in phone, so posts can be matched to it by
        // userId.
        me = store.addUser("13800000401", "123456");
        a = Robolectric.buildActivity(CreatBroadcastActivity.class).setup().get();
    }

    private static ImageItem picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64x48 bitmap compressed to PNG gives a non-empty image file, unlike the zero-byte
            // file in the refusal test.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new ImageItem(file.getPath());
    }

    /**
     * The count includes the trailing add cell: two picked pictures give 3.
     */
    private int grid() {
        return ((RecyclerView) a.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount();
    }

    /** The picture grid's cell at position, laid out. */
    private View cell(int position) {
        // Laying the root out first makes the view holders exist; without a layout
        // findViewHolderForAdapterPosition returns null.
        root(a);
        return ((RecyclerView) a.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks pictures through the add cell: the photo/album sheet, then the picker's answer. */
    private void pick(ImageItem... items) {
        // grid() - 1 is the last position, the add cell.
        click(cell(grid() - 1));
        ListView sheet = dialog().findViewById(R.id.dialog_list);
        // Position 1 of the sheet is the entry that starts ImageGridActivity, as the assertion
        // below checks.
        sheet.performItemClick(null, 1, 1);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<ImageItem> list = new ArrayList<>();
        for (ImageItem item : items) {
            list.add(item);
        }
        // The picker's answer goes back under request code 1004, with the items in
        // "extra_result_items".
        shadowOf(a).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", list));
    }

    @Test
    public void anEmptyBroadcastShowsWhatIsMissing() {
        // Issuing with no text toasts for content first; once text is in, it toasts for the
        // missing place, and either way no post by me is stored.
        click(a.findViewById(R.id.mTvIssue));
        assertEquals("请输入广播内容", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.mEtContent)).setText("周末去爬山");
        click(a.findViewById(R.id.mTvIssue));
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        assertTrue(store.posts.values().stream().noneMatch(p -> p.userId == me.id));
    }

    @Test
    public void publishesTextPicturesAndPlace() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted before pick(), as in every test that picks pictures.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ((EditText) a.findViewById(R.id.mEtContent)).setText("周末去爬山");
        // "周末去爬山" is 5 characters, so the counter reads 500 - 5 = 495.
        assertEquals("495/500", ((android.widget.TextView) a.findViewById(R.id.mTvTextNum)).getText().toString());
        pick(picture("a.png"), picture("b.png"));
        assertEquals(3, grid());

        choosePlace();

        click(a.findViewById(R.id.mTvIssue));

        // Publishing ends asynchronously, so the toast, the result code 1016 and the stored post
        // are checked only once the activity is finishing.
        TestBackend.await(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1016, shadowOf(a).getResultCode());
        // get() throws if no post by me was stored, which fails the test.
        Store.Post post = store.posts.values().stream().filter(p -> p.userId == me.id).findFirst().get();
        assertEquals("周末去爬山", post.contents);
        assertEquals("香山公园", post.address);
        // The latitude is stored as the same string choosePlace() returned.
        assertEquals("39.99", post.lat);
        assertEquals(2, post.pics.size());
    }

    @Test
    public void aPictureTheServerRefusesClosesTheUploadDialog() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((EditText) a.findViewById(R.id.mEtContent)).setText("周末去爬山");
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.png");
        // A zero-byte file, which the backend refuses as a picture.
        assertTrue(empty.createNewFile());
        pick(new ImageItem(empty.getPath()));
        choosePlace();

        click(a.findViewById(R.id.mTvIssue));

        // The upload dialog is recognised by its txtTips view; the wait ends once that dialog is
        // no longer showing.
        TestBackend.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d.findViewById(R.id.txtTips) != null && !d.isShowing();
        });
        // After the refusal the activity stays open and no post is stored.
        assertFalse(a.isFinishing());
        assertTrue(store.posts.values().stream().noneMatch(p -> p.userId == me.id));
    }

    /** Chooses a place on the picker that the location row opens. */
    private void choosePlace() {
        click(a.findViewById(R.id.mLayLocation));
        Intent place = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectLocationForMapBoxActivity.class.getName(), place.getComponent().getClassName());
        // The place goes back under request code 1001, with name, latitude and longitude all as
        // strings.
        shadowOf(a).receiveResult(place, 1001, new Intent().putExtra("name", "香山公园")
                .putExtra("latitude", "39.99").putExtra("longitude", "116.19"));
    }

    @Test
    public void previewRemovesAPicture() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick(picture("c.png"), picture("d.png"));

        // Cell 1 is the second picked picture, so the preview should open at position 1.
        click(cell(1));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("selected_image_position", -1));
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> shown = (ArrayList<ImageItem>) preview.getSerializableExtra("extra_image_items");
        // Dropping index 1 and returning the list leaves one picture plus the add cell, hence 2.
        shown.remove(1);
        shadowOf(a).receiveResult(preview, 1005, new Intent().putExtra("extra_image_items", shown));

        assertEquals(2, grid());
    }
}
