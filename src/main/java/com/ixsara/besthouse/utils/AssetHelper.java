/*
 * Loads JSON bundled in the app's assets and turns it into bean objects through GsonUtils. getJson
 * reads the text, and each typed loader passes its own fixed asset name to it and hands the text
 * to the parser.
 */
package com.ixsara.besthouse.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.example.mylibrary.utils.Gson.GsonUtils;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetHelper {
    /**
     * Lines are joined without their line breaks, which JSON parsing tolerates. If the asset
     * cannot be opened or read, the error is printed and the text read so far is returned,
     * possibly an empty string.
     */
    public static String getJson(Context context, String fileName){
        StringBuilder result = new StringBuilder();
        AssetManager assetManager = context.getApplicationContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }


    public static AreaInfo getArearInfo(Context context) {

        return GsonUtils.toObject(getJson(context,"city.json"),AreaInfo.class);
    }


    public static SbwInfo getSbwInfo(Context context) {
        SbwInfo sbwinfo = GsonUtils.toObject(getJson(context,"dt.json"),SbwInfo.class);

        return sbwinfo;
    }

}
