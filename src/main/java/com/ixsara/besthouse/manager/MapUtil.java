/*
 * Offers a place in whichever of three map apps are installed. showDialog checks each package and
 * collects it with its label into two parallel lists. If none is found, a toast ends the call;
 * otherwise a list dialog is shown. The picked index selects the package, and open builds that
 * app's URI, bound to the package, and starts it. A launch the system can't resolve ends in a
 * toast.
 */
package com.ixsara.besthouse.manager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a place (from a chat location message) in one of the map apps the phone has.
 */
public class MapUtil {

    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String GAODE = "com.autonavi.minimap";
    private static final String TENCENT = "com.tencent.map";

    /**
     * Lets the user pick an installed map app (百度/高德/腾讯) and shows the point in it;
     * coordinates are Baidu's (bd09ll). Without any of them a toast says so.
     */
    public static void showDialog(final Context context, final double lat, final double lng, String name) {
        // A null name becomes "" so Uri.encode in open always gets text.
        final String title = name == null ? "" : name;
        // packages and labels are filled in the same order, so the index the dialog reports for a
        // label is that app's index in packages.
        final List<String> packages = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (isInstalled(context, BAIDU)) {
            packages.add(BAIDU);
            labels.add("百度地图");
        }
        if (isInstalled(context, GAODE)) {
            packages.add(GAODE);
            labels.add("高德地图");
        }
        if (isInstalled(context, TENCENT)) {
            packages.add(TENCENT);
            labels.add("腾讯地图");
        }
        // An empty list means none of the three apps is present, so no dialog is built.
        if (packages.isEmpty()) {
            Toast.makeText(context, "未检测到地图应用", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        open(context, packages.get(which), lat, lng, title);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the PackageManager doesn't know,
     * which counts as not installed.
     */
    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void open(Context context, String pkg, double lat, double lng, String title) {
        String uri;
        if (BAIDU.equals(pkg)) {
            // coord_type=bd09ll tells the app the numbers are in its own system; e.g. lat 39.9,
            // lng 116.4 gives location=39.9,116.4, and the encoded title keeps spaces or & from
            // breaking the query.
            uri = "baidumap://map/marker?location=" + lat + "," + lng + "&title=" + Uri.encode(title)
                    + "&coord_type=bd09ll&src=" + context.getPackageName();
        } else if (GAODE.equals(pkg)) {
            // 高德 uses gcj02; dev=0 keeps the given coordinates as they are.
            uri = "androidamap://viewMap?sourceApplication=" + context.getPackageName() + "&poiname="
                    + Uri.encode(title) + "&lat=" + lat + "&lon=" + lng + "&dev=0";
        } else {
            // showDialog offers only the three packages, so this branch is reached for TENCENT;
            // its marker puts coord and title in one value split by ';'.
            uri = "qqmap://map/marker?marker=coord:" + lat + "," + lng + ";title:" + Uri.encode(title)
                    + "&referer=" + context.getPackageName();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Bound to the chosen package, so only that app can take the intent.
        intent.setPackage(pkg);
        // NEW_TASK lets the start work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "打开地图失败", Toast.LENGTH_SHORT).show();
        }
    }
}
