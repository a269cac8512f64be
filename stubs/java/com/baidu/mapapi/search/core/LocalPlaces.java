// Stand-in data for Baidu's search service (GeoCoder, PoiSearch) and location service: a small
// fixed list of places around the default location (深圳市民中心, 22.5431,114.0579), answered
// nearest first. Not part of the real SDK.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class LocalPlaces {
    // name, address, kind (matched by keyword like the name), latitude, longitude
    private static final Object[][] PLACES = {
            {"深圳市民中心", "福田区福中三路市民中心", "政府机构", 22.5431, 114.0579},
            {"中国银行(市民中心支行)", "福田区福中三路2003号", "银行", 22.5446, 114.0601},
            {"招商银行(深圳福田支行)", "福田区深南大道7088号", "银行", 22.5398, 114.0620},
            {"市民中心(公交站)", "福田区福中路", "公交站", 22.5452, 114.0568},
            {"市民中心(地铁站)", "福田区深南大道与益田路交汇处", "地铁", 22.5412, 114.0593},
            {"会展中心(地铁站)", "福田区福华三路", "地铁", 22.5348, 114.0561},
            {"福田中心医院", "福田区福中一路1018号", "医院", 22.5493, 114.0622},
            {"福田中心区小学", "福田区福中一路2002号", "学校", 22.5480, 114.0540},
            {"中心城美食广场", "福田区福华一路中心城2层", "餐饮", 22.5369, 114.0592},
            {"中心城购物广场", "福田区福华一路3号", "购物", 22.5372, 114.0575},
            {"深圳图书馆", "福田区福中一路2001号", "文化", 22.5466, 114.0571},
            {"莲花山公园", "福田区红荔路6030号", "公园", 22.5546, 114.0577},
    };
    private static final String CITY = "深圳市";

    private LocalPlaces() {
    }

    /**
     * The places within radius metres of centre (any distance when radius <= 0) whose name,
     * address or kind contains keyword (all when keyword is empty), nearest first.
     */
    public static List<PoiInfo> near(final LatLng centre, double radius, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (Object[] p : PLACES) {
            PoiInfo info = new PoiInfo();
            info.name = (String) p[0];
            info.address = (String) p[1];
            info.city = CITY;
            info.location = new LatLng((Double) p[3], (Double) p[4]);
            boolean matches = keyword == null || keyword.isEmpty() || info.name.contains(keyword)
                    || info.address.contains(keyword) || ((String) p[2]).contains(keyword);
            if (matches && (radius <= 0 || DistanceUtil.getDistance(centre, info.location) <= radius)) {
                found.add(info);
            }
        }
        found.sort(Comparator.comparingDouble(i -> DistanceUtil.getDistance(centre, i.location)));
        return found;
    }
}
