/*
 * Drives RealNameActivity for a freshly logged-in user. The confirm button is refused with a toast
 * until both ID photo slots hold a picture. pickPhoto fills a slot by writing a PNG to the cache,
 * choosing item 1 of the source dialog, and answering the started pick with that file's Uri. Once
 * both photos are in, confirming updates the stored user's name and the account's id_card_no, and
 * the screen finishes a little over a second later. A second test passes takeSuccess an image with
 * no path and expects the slot to stay empty.
 */
package com.ixsara.besthouse.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.manager.ParamsManager;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Real-name verification with the two ID photos. */
@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {
    private JSONObject account;
    /**
     * Built anew in setUp for each test.
     */
    private RealNameActivity real;

    @Before
    public void setUp() {
        EntryKit.fresh();
        account = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        EntryKit.loginAs(account);
        real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
    }

    /** Taps a photo slot, picks 相册 and hands back a picture from the gallery. */
    private void pickPhoto(int slot) throws Exception {
        File picture = new File(real.getCacheDir(), "id" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real PNG so the returned Uri points to a decodable file.
            Bitmap.createBitmap(390, 290, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        real.findViewById(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(real).getNextStartedActivityForResult().intent;
        // Answers the pick with RESULT_OK and the file's Uri as its data.
        shadowOf(real).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ViewGroup frame = real.findViewById(slot);
        // The slot gains an iv_photo child once the upload finishes.
        EntryKit.waitFor("the uploaded photo", () -> frame.findViewById(R.id.iv_photo) != null);
    }

    @Test
    public void verifyWithNameIdNumberAndTwoPhotos() throws Exception {
        ((EditText) real.findViewById(R.id.name_editText)).setText("李实名");
        ((EditText) real.findViewById(R.id.idCard_editText)).setText("500101199001011234");
        real.findViewById(R.id.real_name_sure_textView).performClick();
        // With the name and ID number filled in but no photos, the form is refused.
        assertEquals("请上传图片完整！", ShadowToast.getTextOfLatestToast());

        pickPhoto(R.id.rl_add_photo1);
        pickPhoto(R.id.rl_add_photo2);
        real.findViewById(R.id.real_name_sure_textView).performClick();
        EntryKit.waitFor("the verified user", () -> "李实名".equals(ParamsManager.getInstance().getUser().getName()));
        // The server-side account now carries the submitted ID number.
        assertEquals("500101199001011234", account.getString("id_card_no"));
        // Waits 1100 ms so the activity's delayed finish can run.
        EntryKit.idleFor(1100);
        assertTrue(real.isFinishing());
    }

    @Test
    public void aPickedPhotoWithoutAPathIsIgnored() {
        // An image with a null path must be dropped without adding a photo view.
        real.takeSuccess(TResult.of(new ArrayList<>(Collections.singletonList(new TImage(null)))));
        assertEquals(null, ((ViewGroup) real.findViewById(R.id.rl_add_photo1)).findViewById(R.id.iv_photo));
    }
}
