/*
 * Loads the user agreement text from the server and shows it as plain text under a titled bar
 * whose back button closes the page. init builds a signed request for content id 4 and posts it to
 * Config.contents, passing the header map to postHttpMap while setHeader adds nothing. The OkHttp
 * callback parses the JSON. On status "y" it sets the text, and otherwise it toasts the server's
 * info message, moving to the UI thread in both cases.
 */
package com.ixsara.besthouse.ui.enter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.mine.MyGuideResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.rent.zona.commponent.views.AppTitleBar;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_yong_hu_xie_yi)
public class YongHuXieYiActivityBase extends BaseHouseActivity {

    private TextView yhxy_tv;
    AppTitleBar appTitleBar;
    @Override
    public void initView() {
        yhxy_tv = (TextView) $(R.id.yhxy_tv);
        appTitleBar = (AppTitleBar) $(R.id.titlebar);
        appTitleBar.setBackListener(() -> {
            finish();
            return false;
        });
        appTitleBar.setTitle("用户协议");
    }

    @Override
    public void init() throws IOException {
        HashMap<String,String> params = new HashMap<>();
        SimpleArrayMap<String,String> header = new SimpleArrayMap<>();
        params.put("appid", Config.appid);
        params.put("content_id", "4");
        // The sign covers only params, which mirrors the appid and content_id put into header;
        // changing one map without the other makes the sent sign disagree with the sent fields.
        String sign = CommonManager.getSign(params);
        header.put("appid", Config.appid);
        header.put("content_id", "4");
        header.put("sign", sign);
        HttpOK.postHttpMap(Config.contents, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(context, "网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 is handled. Other codes show nothing, so the text
                // stays empty.
                if (response.code() == 200){
                    // OkHttp's response body can be read only once, so its string is kept before
                    // parsing.
                    String string = response.body().string();
                    MyGuideResultCode myGuideResultCode = GsonUtils.toObject(string.toString(), MyGuideResultCode.class);
                    if(myGuideResultCode.getStatus().equals("y")){
                        // OkHttp delivers callbacks on a background thread, so view updates are
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Html.fromHtml parses the markup and toString drops its styling,
                                // so the view gets plain text without links or formatting.
                                yhxy_tv.setText(Html.fromHtml(myGuideResultCode.getData().getContent()).toString());
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(context,myGuideResultCode.getInfo());
                            }
                        });
                    }
                }
            }
        },header);

    }

    @Override
    public void initWidget() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
