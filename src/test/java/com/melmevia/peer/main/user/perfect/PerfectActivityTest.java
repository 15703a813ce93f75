/*
 * Tests the profile completion screen after a fresh sign-up. The test fills every field in turn:
 * an avatar upload from the image picker's result, the nickname, sex from a popup, the birthday
 * from a date dialog, and the country, region, categories and wanted countries from results or
 * dialogs. It then checks the saved user in the store and walks the results back to login, which
 * opens MainActivity. Screens whose UI is not under test are answered directly with receiveResult
 * under the request code the screen expects.
 */
package com.melmevia.peer.main.user.perfect;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.user.login.LoginActivity;
import com.melmevia.peer.main.user.register.RegisterActivity;
import com.melmevia.peer.widget.imagePicker.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.melmevia.peer.main.user.Screens.back;
import static com.melmevia.peer.main.user.Screens.click;
import static com.melmevia.peer.main.user.Screens.clickText;
import static com.melmevia.peer.main.user.Screens.login;
import static com.melmevia.peer.main.user.Screens.next;
import static com.melmevia.peer.main.user.Screens.signUp;
import static com.melmevia.peer.main.user.Screens.text;
import static com.melmevia.peer.main.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PerfectActivityTest {

    @Test
    public void completesTheProfileAfterSignUpAndOpensMain() throws Exception {
        LoginActivity login = login();
        click(login, R.id.mTvRegister);
        RegisterActivity register = next(login, RegisterActivity.class);
        signUp(register, "13900000041");
        PerfectActivity perfect = next(register, PerfectActivity.class);
        click(perfect, R.id.mTvSave);
        // Saving with an empty nickname is rejected locally, before any request is made.
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());

        // avatar: album -> the picker's answer -> files_upload
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // CAMERA is granted just before this. The list dialog's item at position 2 is clicked
        // next, and whatever activity it starts is treated as the picker.
        click(perfect, R.id.mLayHead);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 2, 2);
        Intent picker = shadowOf(perfect).getNextStartedActivity();
        // A real 8×8 PNG is written, so the upload has a readable image file.
        File png = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(new ImageItem(png.getPath()));
        // The picker's answer is returned under request code 1004, as a list of ImageItem in
        // "extra_result_items".
        shadowOf(perfect).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", images));
        shadowOf(Looper.getMainLooper()).idle();
        // Taken after idling, so this is the dialog shown while uploading. The test waits for it
        // to close.
        Dialog uploading = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> !uploading.isShowing());

        type(perfect, R.id.mEtName, "小李");
        click(perfect, R.id.mTvSex);
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) sex.getContentView().findViewById(R.id.lstItem)).performItemClick(null, 0, 0);
        // Item 0 of the sex popup becomes "男" in the saved profile.
        click(perfect, R.id.mTvBirthday);
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((DatePicker) find(birthday.getWindow().getDecorView(), DatePicker.class)).updateDate(1990, 4, 20);
        // DatePicker months start at zero, so updateDate(1990, 4, 20) is saved as 1990-05-20.
        clickText(birthday.getWindow().getDecorView(), "确定");

        click(perfect, R.id.mTvState);
        // The country is answered directly under 1029 with the name "中国", without building the
        // state screen.
        shadowOf(perfect).receiveResult(shadowOf(perfect).getNextStartedActivity(), 1029, new Intent().putExtra("name", "中国"));
        click(perfect, R.id.mTvRegion);
        Dialog region = ShadowDialog.getLatestDialog();
        // There are 31 provinces. Picking province 15, then city 0 and district 3, gives
        // 河南省-郑州市-金水区, which the label joins with hyphens.
        assertEquals(31, ((ListView) region.findViewById(R.id.id_province)).getCount());
        ((ListView) region.findViewById(R.id.id_province)).performItemClick(null, 15, 15);
        ((ListView) region.findViewById(R.id.id_city)).performItemClick(null, 0, 0);
        ((ListView) region.findViewById(R.id.id_district)).performItemClick(null, 3, 3);
        region.findViewById(R.id.tv_confirm).performClick();
        assertEquals("河南省-郑州市-金水区", text(perfect, R.id.mTvRegion));

        click(perfect, R.id.mTvClassify);
        // Category ids and names are passed as matching comma-separated lists.
        shadowOf(perfect).receiveResult(shadowOf(perfect).getNextStartedActivity(), 1014,
                new Intent().putExtra("category_id", "10,11").putExtra("category_name", "徒步,登山"));
        click(perfect, R.id.mTvRegions);
        shadowOf(perfect).receiveResult(shadowOf(perfect).getNextStartedActivity(), 1030, new Intent().putExtra("names", "日本,英国"));

        click(perfect, R.id.mTvSave);
        // The screen finishes after the save reply, and the success toast is read only after that.
        TestBackend.await(perfect::isFinishing);
        assertEquals("资料已完善", ShadowToast.getTextOfLatestToast());
        Store.User user = TestBackend.start().store().user("86", "13900000041");
        // The saved fields are joined with spaces in a fixed order, so any single wrong field
        // breaks the string.
        assertEquals("小李 男 1990-05-20 中国 河南省 郑州市 金水区 10,11 日本,英国",
                String.join(" ", user.nickname, user.gender, user.birthday, user.country, user.province, user.city, user.area, user.categoryIds, user.wantToGo));
        // A non-empty avatar shows the uploaded image's address was saved with the profile.
        assertFalse(user.avatar.isEmpty());

        // Results are passed back in order, from the profile to register and then from register to
        // login. Only then is login expected to open main.
        back(register, perfect);
        back(login, register);
        next(login, MainActivity.class);
    }

    /**
     * Depth-first search that includes root itself. It returns the first view of the given type
     * and null when none exists.
     */
    private static android.view.View find(android.view.View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
