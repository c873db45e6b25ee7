/*
 * Holds one city's id, names, abbreviation code, province and region ids, GLat and GLng values,
 * first letter and hot-city flag, with plain accessors. Equality and hashing rest on cityId alone,
 * so two instances with the same id but different names count as one city in sets, map keys and
 * list lookups such as contains.
 */
package com.miridor.lib.model;

public class CityBean {
    private int cityId;
    private String cityName;
    private String cityEnName;
    private String cityAbbrCode;
    private int provinceId;
    private int status;
    private int regionCityId;
    private double GLat;
    private String firstLetter;
    private double GLng;
    private boolean hotCity;  // 展示在热门城市分类里面

    public CityBean() {
    }

    /**
     * Sets only id, name and first letter. Every other field keeps its default of 0, false or
     * null.
     */
    public CityBean(int id, String title, String firstLetter) {
        this.cityId = id;
        this.cityName = title;
        this.firstLetter = firstLetter;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityEnName() {
        return cityEnName;
    }

    public void setCityEnName(String cityEnName) {
        this.cityEnName = cityEnName;
    }

    public String getCityAbbrCode() {
        return cityAbbrCode;
    }

    public void setCityAbbrCode(String cityAbbrCode) {
        this.cityAbbrCode = cityAbbrCode;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRegionCityId() {
        return regionCityId;
    }

    public void setRegionCityId(int regionCityId) {
        this.regionCityId = regionCityId;
    }

    public double getGLat() {
        return GLat;
    }

    public void setGLat(double GLat) {
        this.GLat = GLat;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public double getGLng() {
        return GLng;
    }

    public void setGLng(double GLng) {
        this.GLng = GLng;
    }

    public boolean isHotCity() {
        return hotCity;
    }

    public void setHotCity(boolean hotCity) {
        this.hotCity = hotCity;
    }

    /**
     * Only cityId is compared. The instanceof test means a subclass instance with the same id also
     * matches, and null or any non-CityBean object gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CityBean) {
            return ((CityBean) obj).getCityId() == cityId;
        }

        return false;
    }

    /**
     * Returns the id itself, which keeps hashing consistent with equals: two cities with id 5 both
     * hash to 5.
     */
    @Override
    public int hashCode() {
        return cityId;
    }
}
