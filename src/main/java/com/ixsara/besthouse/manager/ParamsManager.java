package com.ixsara.besthouse.manager;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixsara.besthouse.App;
import com.ixsara.besthouse.bus.AppBus;
import com.ixsara.besthouse.bus.AppEvent;
import com.ixsara.besthouse.config.AppEventType;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.ui.home.entity.CityEntity;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于临时存储常用到的变量 以供各个需要的界面调用
 */

public class ParamsManager {
    public static final boolean DEBUG = true;
    private UserEntity mUser;
    /**
     * Fixed folder under the external storage root, built when the instance is created.
     */
    private final String APP_STORAGE_PATH = Environment.getExternalStorageDirectory()
            .getPath() + "/com.example.zona.besthouse";
    private int mUnReadNum = 0;
    private List<CityEntity> mCities = new ArrayList<>();
    private List<String> mCityFirstLetters = new ArrayList<>();
    private CityEntity mCurrentLocationEntity;

    public static ParamsManager getInstance() {
        // Holder idiom: the instance is created on first access, and class initialization makes
        // that thread-safe.
        return InstanceHolder.mInstance;
    }

    /**
     * Must run before getCurrentLocation or updateCurrentLocation, which rely on the entity set by
     * initCity.
     */
    public void init(){
        if (mUser==null){
            initUser();
        }
        initCity();
        _DataForNewVersionTransformManager.transform(mUser);
    }

    public int getUnReadNum() {
        return mUnReadNum;
    }

    /**
     * The unread event is posted only when the value actually changes.
     */
    public void setUnReadNum(int mUnReadNum) {
        if (this.mUnReadNum != mUnReadNum) {
            this.mUnReadNum = mUnReadNum;
            AppBus.post(new AppEvent(AppEventType.CHAT_MESSAGE_UN_READ_NUM_CHANGE));
        }
    }

    private void initUser() {
        String userJson = SPUtil.getString("1", "");
        if (TextUtils.isEmpty(userJson)) {
            mUser = new UserEntity();
        } else {
            mUser = JSON.parseObject(userJson, UserEntity.class);
        }
    }

    /**
     * A null user keeps the current one but still rewrites it under key "1".
     */
    public void updateAndSaveUser(UserEntity user) {
        if (user != null && mUser != user) {
            mUser = user;
        }
        SPUtil.put("1", JSON.toJSONString(mUser));
    }

    public UserEntity getUser() {
        return mUser;
    }

    /**
     * Logged in only when both phone and user signature are non-empty.
     */
    public boolean isLogin() {
        if (mUser == null) {
            return false;
        } else {
            return !TextUtils.isEmpty(mUser.getPhone()) && !TextUtils.isEmpty(mUser.getUserSig());
        }
    }

    public CityEntity getCurrentLocation() {
        return mCurrentLocationEntity;
    }

    public List<CityEntity> getCityData() {
        return mCities;
    }

    /**
     * Linear search. An empty or unknown code falls back to code "132", so "132" must exist in the
     * city list or this recurses without end.
     */
    public CityEntity getCityByCode(String code) {
        CityEntity defaultEntity = null;
        if (!TextUtils.isEmpty(code)) {
            for (CityEntity entity : mCities) {
                if (entity.getCityCode().equals(code)) {
                    defaultEntity = entity;
                    break;
                }
            }
        }

        // 未找到时使用默认城市
        if (defaultEntity == null) {
            defaultEntity = getCityByCode("132");
        }
        return defaultEntity;
    }

    public List<String> getCityFirstLetters() {
        return mCityFirstLetters;
    }

    /**
     * The asset is an array of {initial, list}, and every city gets its group's letter and type 1.
     * An IOException is only printed, which can leave the lists partial and the current location
     * unset.
     */
    private void initCity() {
        try {
            InputStream is = App.getInstance().getAssets().open("city_all_baidu_1.json");
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            JSONArray root = JSON.parseArray(builder.toString());
            JSONObject temp;
            for (int i = 0; i < root.size(); i++) {
                temp = root.getJSONObject(i);
                String firstLetter = temp.getString("initial");
                mCityFirstLetters.add(firstLetter);
                JSONArray list = temp.getJSONArray("list");
                for (int j = 0; j < list.size(); j++) {
                    CityEntity myCityEntity = JSON.parseObject(list.getString(j), CityEntity.class);
                    myCityEntity.setFirstLetter(firstLetter);
                    myCityEntity.setType(1);

                    mCities.add(myCityEntity);
                }
            }
            // Starts from the code saved under "location", or the default city when none matches.
            mCurrentLocationEntity = new CityEntity(getCityByCode(SPUtil.getString("location", "")));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or different code rebuilds the entity from the saved "location" code, not from
     * cityCode. The coordinates are applied either way.
     */
    public void updateCurrentLocation(String cityCode, String longitude, String latitude) {
        if (TextUtils.isEmpty(cityCode) || !cityCode.equals(mCurrentLocationEntity.getCityCode())) {
            mCurrentLocationEntity = new CityEntity(getCityByCode(SPUtil.getString("location", "")));
        }
        mCurrentLocationEntity.setLongitude(longitude);
        mCurrentLocationEntity.setLatitude(latitude);
    }

    /**
     * Creates the folder when missing, ignores failures, and returns the File either way.
     */
    public File getStorageCache() {
        File dir = null;
        try {
            dir = new File(APP_STORAGE_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
        }
        return dir;
    }


    private static class InstanceHolder {
        static ParamsManager mInstance = new ParamsManager();
    }
}
