package com.ixsara.besthouse.ui.house;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.aboutmine.MineKit;

import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the house tests share: users, villages and listings on the backend, screens started as the app starts them. */
final class HouseKit {
    private HouseKit() {
    }

    /** A fresh broker, logged in on the device. */
    static JSONObject broker() {
        EntryKit.fresh();
        JSONObject me = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        EntryKit.loginAs(me);
        return me;
    }

    static JSONObject village(String title) {
        JSONObject v = new JSONObject();
        v.put("title", title);
        v.put("address", "重庆市渝北区" + title + "路1号");
        v.put("location", "106.63,29.71");
        return EntryKit.server().store.add("village", v);
    }

    /** A listing released by the user through the backend (sellType 1 sale, 2 rent; houseType 1 住宅). */
    static int listing(JSONObject user, int sellType, String title, int villageId, String price) throws IOException {
        FormBody body = new FormBody.Builder().add("user_id", user.getString("id")).add("is_type", "" + sellType)
                .add("houseType", "1").add("title", title).add("communityName", "" + villageId).add("apartment_shi", "2")
                .add("apartment_ting", "1").add("apartment_wei", "1").add("ofArea", "89").add("price", price)
                .add("label", "近地铁").add("orientation", "朝南").add("houseFacilitiesId", "床").add("stairsRate", "10")
                .add("innerArea", "76").add("content", "南北通透").add("commissionId", "房源方收取总佣金2%").build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(com.ixsara.besthouse.config.Config.url + "/index.php/api/house/index").post(body).build()).execute()) {
            return JSONObject.parseObject(r.body().string()).getJSONObject("data").getIntValue("house_id");
        }
    }

    /** The intent that starter(host) starts, as the calling screen would start it. */
    static Intent startedBy(java.util.function.Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Taps the view and lets the main looper run (ButterKnife takes one tap per frame). */
    static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(View root, int id, String text) {
        ((android.widget.EditText) root.findViewById(id)).setText(text);
    }

    /** Searches the village list for the title and taps it. */
    static void pickVillage(VillageSelectActivity villages, String title) {
        RecyclerView list = villages.findViewById(com.example.zona.besthouse.R.id.content_rv);
        EntryKit.waitFor("the villages", () -> MineKit.count(list) > 0);
        // the list loads in onPostCreate and again in onResume: a late answer would replace the search's
        EntryKit.waitForAnswers();
        type(villages.getWindow().getDecorView(), com.example.zona.besthouse.R.id.search_et, title);
        ((android.widget.EditText) villages.findViewById(com.example.zona.besthouse.R.id.search_et)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        EntryKit.waitFor("the searched village", () -> MineKit.count(list) == 1 && title.equals(text(MineKit.row(list, 0), com.example.zona.besthouse.R.id.titlename_tv)));
        MineKit.row(list, 0).performClick();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void waitRows(RecyclerView list, int count) {
        EntryKit.waitFor(count + " rows", () -> MineKit.count(list) == count);
    }
}
