package com.ixsara.besthouse.activities.team;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixsara.besthouse.EntryKit;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Json;
import stubserver.Store;

/** What the team, field-station and my-listings tests share: accounts, reports and listings on the backend, screens as the app starts them. */
public final class TeamKit {
    private TeamKit() {
    }

    /** A fresh account of the type (1 broker, 3 stationed staff, 4 team manager), logged in on the device. */
    public static JSONObject login(int type) {
        EntryKit.fresh();
        JSONObject me = EntryKit.server().store.newUser(EntryKit.newPhone(), "pass1234", type);
        EntryKit.loginAs(me);
        return me;
    }

    /** A broker under the team manager. */
    public static JSONObject member(JSONObject boss, String name) {
        JSONObject m = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        m.put("name", name);
        m.put("parent_id", boss.get("id"));
        return m;
    }

    /** A report of the broker, stored as NewProperty/preparation stores it, at the status (1 pending … 7 signed). */
    public static JSONObject report(JSONObject broker, String customer, int status) {
        JSONArray logs = new JSONArray();
        logs.add(Json.obj("time", Store.now(), "status", "待审核", "remake", ""));
        JSONArray followups = new JSONArray();
        followups.add(Json.obj("time", Store.now(), "title", "跟进", "remake", "客户有意向", "user_id", broker.get("id")));
        JSONObject rep = EntryKit.server().store.add("preparation", Json.obj("user_id", broker.get("id"), "newHouseId", 1,
                "houseTitle", "江山御府", "customer_name", customer, "customer_tel", "13912345678", "sex", "男", "hide", 0,
                "look_time", "2024-05-01 10:00", "part_name", broker.getString("name"), "part_tel", broker.get("phone"),
                "grade", "A", "customer_id", 0, "status", status, "TakeLookOrderStatus", status >= 5 ? 1 : 0, "applied", 0,
                "commission_money", status >= 6 ? 25000 : 0, "logs", logs, "followups", followups, "images", new JSONArray()));
        rep.put("perparation_audit_id", rep.get("id"));
        return rep;
    }

    /** A listing released by the user through the backend (sellType 1 sale, 2 rent; houseType the property type). */
    public static int listing(JSONObject user, int sellType, int houseType, String title, int villageId) throws IOException {
        FormBody body = new FormBody.Builder().add("user_id", user.getString("id")).add("is_type", "" + sellType)
                .add("communityName", "" + villageId)
                .add("houseType", "" + houseType).add("title", title).add("apartment_shi", "2").add("apartment_ting", "1")
                .add("apartment_wei", "1").add("ofArea", "89").add("price", "120").add("label", "近地铁")
                .add("orientation", "朝南").add("commissionId", "2%").build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(com.ixsara.besthouse.config.Config.url + "/index.php/api/house/index").post(body).build()).execute()) {
            return JSONObject.parseObject(r.body().string()).getJSONObject("data").getIntValue("house_id");
        }
    }

    public static JSONObject village(String title) {
        return EntryKit.server().store.add("village", Json.obj("title", title, "address", "重庆市江北区" + title, "location", "106.57,29.58"));
    }

    /** The intent that starter(host) starts, as the calling screen would start it. */
    public static Intent startedBy(Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The screen starter(host) starts, opened. */
    public static <T extends Activity> T open(Class<T> screen, Consumer<Activity> starter) {
        return Robolectric.buildActivity(screen, startedBy(starter)).setup().get();
    }

    /** The view of the tab fragment of the class, once it is shown. */
    public static View tab(FragmentActivity host, Class<? extends Fragment> type) {
        View[] view = new View[1];
        EntryKit.waitFor(type.getSimpleName(), () -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) view[0] = f.getView();
            }
            return view[0] != null;
        });
        return view[0];
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the text view under root shows text. */
    public static void waitText(View root, int id, String text) {
        EntryKit.waitFor(text, () -> text.equals(text(root, id)));
    }
}
