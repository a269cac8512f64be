/*
 * Exercises the chat screen end to end against the IM server. The app's account (me) exchanges
 * text with emoticons, a house card, voice notes, images and locations with a second account that
 * ImPeer drives over HTTP. The tests check both the messages the server stores and the rows shown
 * in the RecyclerView, where row 0 is the newest message. Most tests call ImPeer.imLogin before
 * open. open keeps the controller so tearDown can destroy the screen and then log IM out.
 */
package com.ixsara.besthouse.ui.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.manager.im.HouseInfoForChatEntity;
import com.ixsara.besthouse.manager.im.IMManager;
import com.ixsara.besthouse.manager.im.IMStorageManager;
import com.ixsara.besthouse.manager.im.ImPeer;
import com.ixsara.besthouse.manager.im.recordsound.manager.MediaManager;
import com.ixsara.besthouse.ui.house.HouseDetailActivity_newHouse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private String me;
    private ImPeer peer;
    private ActivityController<ChatActivity> controller;

    @Before
    public void setUp() {
        EntryKit.fresh();
        // Audio and camera permissions are granted up front so the recording and media paths don't
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        JSONObject account = EntryKit.newUser(EntryKit.newPhone(), "123456");
        me = account.getString("phone");
        peer = new ImPeer(EntryKit.newUser(EntryKit.newPhone(), "123456"));
        EntryKit.loginAs(account);
    }

    @After
    public void tearDown() {
        // controller is still null when a test fails before open is called.
        if (controller != null) controller.pause().stop().destroy();
        IMManager.getInstance().logout();
    }

    /** Opens the chat the way the app starts it (ChatActivity.launch). */
    private ChatActivity open(HouseInfoForChatEntity house) {
        // A bare host activity calls launch, and the intent it starts is replayed into a real
        // ChatActivity, so the screen reads exactly the extras that launch puts in.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        if (house == null) ChatActivity.launch(from, peer.phone);
        else ChatActivity.launch(from, peer.phone, house);
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return controller.get();
    }

    private static View row(ChatActivity a, int position) {
        // The holder is null when the position is not laid out yet. Callers inside waits treat
        // that null as not ready.
        RecyclerView.ViewHolder h = ((RecyclerView) a.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** A view of a row's bubble, on my side or the peer's; null when that side isn't shown. */
    private static <T extends View> T part(ChatActivity a, int position, boolean mine, int id) {
        View r = row(a, position);
        // Every row holds a left (peer) and a right (mine) panel, and the unused side is hidden,
        // so visibility tells who sent the message. The inner view is likewise returned only when
        // it is shown, since each row hides the views of the other message kinds.
        if (r == null || !r.findViewById(mine ? R.id.rightPanel : R.id.leftPanel).isShown()) return null;
        T v = r.findViewById(mine ? R.id.rightMessage : R.id.leftMessage).findViewById(id);
        return v.isShown() ? v : null;
    }

    private static String text(ChatActivity a, int position, boolean mine, int id) {
        TextView t = part(a, position, mine, id);
        return t == null ? null : t.getText().toString();
    }

    private static String type(JSONObject elem) {
        return elem == null ? null : elem.getString("type");
    }

    @Test
    public void historyTextAndEmoticonBothWays() throws Exception {
        peer.sendText(me, "一楼");
        peer.sendText(me, "二楼");
        // The expected order still puts the later-sent 二楼 at row 0 and 一楼 at row 1.
        synchronized (EntryKit.server().store) { // both in the same second of the server's time
            for (JSONObject m : EntryKit.server().store.find("im_msg", m -> me.equals(m.getString("to")))) m.put("time", 1700000000L);
        }
        ImPeer.imLogin();
        ChatActivity a = open(null);
        EntryKit.waitFor("history", () -> "二楼".equals(text(a, 0, false, R.id.tv_text_content))
                && "一楼".equals(text(a, 1, false, R.id.tv_text_content)));
        // Opening the chat must mark every one of the peer's messages as read on the server.
        EntryKit.waitFor("read mark", () -> ImPeer.messages(peer.phone, me).stream().allMatch(m -> m.getIntValue("read") == 1));

        EditText input = a.findViewById(R.id.et_input);
        input.setText("你好");
        // The cursor is placed after 你好 so the face is inserted there. Face 14 is then picked from
        // the face grid.
        input.setSelection(2);
        a.findViewById(R.id.tv_input_face).performClick();
        ((android.view.ViewGroup) a.findViewById(R.id.gl_input_faces)).getChildAt(14).performClick();
        a.findViewById(R.id.tv_input_send).performClick();
        // Sending clears the input at once, without waiting for the server.
        assertEquals("", input.getText().toString());
        EntryKit.waitFor("sent", () -> ImPeer.messages(me, peer.phone).size() == 1
                && "你好".equals(ImPeer.lastElem(me, peer.phone).getString("text")));
        // The message carries two elements: the text first, then the face, with index 14 and data
        // that decodes to [微笑]. My row then shows 你好14, and its sending indicator hides once the
        // send completes.
        JSONObject face = ImPeer.messages(me, peer.phone).get(0).getJSONArray("elems").getJSONObject(1);
        assertEquals(14, face.getIntValue("index"));
        assertEquals("[微笑]", new String(Base64.getDecoder().decode(face.getString("data"))));
        EntryKit.waitFor("my row", () -> "你好14".equals(text(a, 0, true, R.id.tv_text_content))
                && !row(a, 0).findViewById(R.id.sending).isShown());

        // A reply that arrives while the screen is open takes row 0.
        peer.sendText(me, "收到");
        EntryKit.waitFor("reply", () -> "收到".equals(text(a, 0, false, R.id.tv_text_content)));
    }

    @Test
    public void houseCardFromAHouseScreenIsSentAndOpensTheHouse() {
        ImPeer.imLogin();
        // Opening the chat with a house sends the card without any input. The card's Custom
        // element carries the entity as base64 JSON.
        HouseInfoForChatEntity house = new HouseInfoForChatEntity();
        house.setBuilding_id("7");
        house.setName("阳光花园");
        house.setPrice("12000");
        house.setHouseArea("89");
        house.setType("1");
        ChatActivity a = open(house);
        EntryKit.waitFor("card sent", () -> "Custom".equals(type(ImPeer.lastElem(me, peer.phone))));
        String json = new String(Base64.getDecoder().decode(ImPeer.lastElem(me, peer.phone).getString("data")));
        assertEquals("阳光花园", JSON.parseObject(json).getString("name"));
        EntryKit.waitFor("card row", () -> "阳光花园".equals(text(a, 0, true, R.id.tv_house_name)));

        // Tapping the card on my side must open the new-house detail screen.
        part(a, 0, true, R.id.ll_house_root).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HouseDetailActivity_newHouse.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void voiceNoteIsRecordedSentAndOneReceivedIsFetchedAndPlayed() throws Exception {
        // Every MediaPlayer source reports a 3000 ms duration and no preparation delay, so
        // playback can start without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ImPeer.imLogin();
        ChatActivity a = open(null);
        a.findViewById(R.id.tv_input_voice).performClick();
        View talk = a.findViewById(R.id.tv_input_talk);
        assertTrue(talk.isShown());
        long t = SystemClock.uptimeMillis();
        // Pressing the talk button creates exactly one rec_ file in today's voice folder. A few
        // bytes are written to it so the file sent is not empty.
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        File[] recorded = new File(IMStorageManager.getInstance().getVoiceDir(System.currentTimeMillis()))
                .listFiles((dir, name) -> name.startsWith("rec_"));
        assertEquals(1, recorded.length);
        Files.write(recorded[0].toPath(), new byte[]{1, 2, 3, 4});
        // Holding for 2500 ms before release gives a duration of 2 in the sent element and 2″ on
        // the row, so 2.5 s is reported in whole seconds as 2.
        EntryKit.idleFor(2500);
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 2500, MotionEvent.ACTION_UP, 5, 5, 0));
        EntryKit.waitFor("voice sent", () -> "Sound".equals(type(ImPeer.lastElem(me, peer.phone))));
        assertEquals(2, ImPeer.lastElem(me, peer.phone).getIntValue("duration"));
        EntryKit.waitFor("my voice row", () -> "2″".equals(text(a, 0, true, R.id.tv_voice_time)));
        part(a, 0, true, R.id.ll_voice_toot).performClick();
        assertTrue(MediaManager.isPlaying());
        MediaManager.stop();

        String url;
        synchronized (EntryKit.server().store) {
            // saveUpload returns the URL that the peer puts in its Sound element. Tapping the
            // peer's row must fetch that file before MediaManager reports that it is playing.
            url = EntryKit.server().store.saveUpload("hi.m4a", new byte[]{9, 8, 7});
        }
        peer.send(me, "{\"type\":\"Sound\",\"uuid\":\"v1\",\"url\":\"" + url + "\",\"duration\":3}");
        EntryKit.waitFor("peer's voice row", () -> "3″".equals(text(a, 0, false, R.id.tv_voice_time)));
        part(a, 0, false, R.id.ll_voice_toot).performClick();
        EntryKit.waitFor("fetched and playing", MediaManager::isPlaying);
        MediaManager.stop();
    }

    @Test
    public void imageFromTheGalleryIsUploadedAndOneReceivedIsFetchedBack() throws Exception {
        ImPeer.imLogin();
        ChatActivity a = open(null);
        a.findViewById(R.id.tv_input_more).performClick();
        a.findViewById(R.id.tv_input_gallery).performClick();
        // The gallery button starts an ACTION_PICK for a result. The result is simulated with a
        // 60×40 PNG written to the cache folder.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room.png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        EntryKit.waitFor("image sent", () -> "Image".equals(type(ImPeer.lastElem(me, peer.phone))));
        String path = ImPeer.lastElem(me, peer.phone).getString("url");
        synchronized (EntryKit.server().store) {
            // The upload on the server must equal the picked file byte for byte. The uploads/
            // prefix is stripped from the message URL to look the upload up.
            assertArrayEquals(Files.readAllBytes(png.toPath()), EntryKit.server().store.upload(path.substring("uploads/".length())));
        }
        EntryKit.waitFor("my image row", () -> part(a, 0, true, R.id.iv_image_image) != null);

        String url;
        synchronized (EntryKit.server().store) {
            url = EntryKit.server().store.saveUpload("p.png", Files.readAllBytes(png.toPath()));
        }
        peer.send(me, "{\"type\":\"Image\",\"uuid\":\"img1\",\"url\":\"" + url + "\",\"width\":60,\"height\":40}");
        EntryKit.waitFor("peer's image row", () -> part(a, 0, false, R.id.iv_image_image) != null);
        List<JSONObject> got = ImPeer.messages(peer.phone, me);
        // The received original is cached as img1.jpg in the folder for the message's server time.
        // That is why the time is read back from the stored message.
        File cached = IMStorageManager.getInstance().getImgFile("img1.jpg", got.get(got.size() - 1).getLongValue("time"));
        EntryKit.waitFor("original fetched", () -> cached.length() > 0);
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void aLocationResultWithoutCoordinatesIsNotSent() {
        ImPeer.imLogin();
        ChatActivity a = open(null);
        a.findViewById(R.id.tv_input_more).performClick();
        a.findViewById(R.id.tv_input_location).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), pick.intent.getComponent().getClassName());
        // RESULT_OK with an empty intent carries no coordinates. The screen shows the 定位错误 toast,
        // and after a second of idling neither the server nor the list holds a message.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals("定位错误", ShadowToast.getTextOfLatestToast());
        EntryKit.idleFor(1000);
        assertEquals(0, ImPeer.messages(me, peer.phone).size());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void aReusedLocationRowShowsItsOwnPlace() {
        peer.send(me, "{\"type\":\"Location\",\"lat\":22.5431,\"lng\":114.0579,\"desc\":\"福田;深圳\"}");
        peer.send(me, "{\"type\":\"Location\",\"lat\":22.7,\"lng\":114.2,\"desc\":\"龙岗;深圳\"}");
        ImPeer.imLogin();
        ChatActivity a = open(null);
        // Both location rows must be bound before one holder is rebound.
        EntryKit.waitFor("both places", () -> text(a, 0, false, R.id.tv_location_des) != null
                && text(a, 1, false, R.id.tv_location_des) != null);
        RecyclerView rv = a.findViewById(R.id.rv);
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0), second = rv.findViewHolderForAdapterPosition(1);
        // a holder scrolled off and bound again to the other message
        rv.getAdapter().bindViewHolder(first, 1);
        // After first is rebound to position 1, its description and map centre must match those of
        // the holder that position 1 already had, so binding must replace both and not keep the
        // place from position 0.
        assertEquals(text(a, 1, false, R.id.tv_location_des),
                ((TextView) first.itemView.findViewById(R.id.leftMessage).findViewById(R.id.tv_location_des)).getText().toString());
        assertEquals(mapCentre(second), mapCentre(first));
    }

    private static String mapCentre(RecyclerView.ViewHolder h) {
        // The MapView is the first child of the location frame, and its centre point is compared
        // as a string.
        FrameLayout box = h.itemView.findViewById(R.id.leftMessage).findViewById(R.id.fl_location_map);
        return ((MapView) box.getChildAt(0)).getMap().getMapStatus().target.toString();
    }
}
