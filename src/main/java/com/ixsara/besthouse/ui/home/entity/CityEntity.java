package com.ixsara.besthouse.ui.home.entity;

/**
 * A city of the asset city_all_baidu_1.json (Baidu city code and name), with the letter of its
 * group and, for the current location, the coordinates of the last fix.
 */
public class CityEntity extends ChooseEntity {
    private String cityCode;
    private String cityName;
    private String firstLetter;
    private String longitude;
    private String latitude;

    public CityEntity() {
    }

    /** A copy of the city (code, name, letter, type); the coordinates start empty. */
    public CityEntity(CityEntity city) {
        if (city != null) {
            cityCode = city.cityCode;
            cityName = city.cityName;
            firstLetter = city.firstLetter;
            setTitle(city.getTitle());
            setType(city.getType());
        }
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /** "longitude,latitude" as the server's location fields take it; "" before the first fix. */
    public String getLocationStr() {
        if (longitude == null || longitude.isEmpty() || latitude == null || latitude.isEmpty()) {
            return "";
        }
        return longitude + "," + latitude;
    }
}
