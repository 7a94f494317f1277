/*
 * Mutable city record filled through setters; HomeFragment's city dialog sets all four fields from
 * each server entry's id, name, status and message. cityId has a setter but no getter, so only
 * name, status and text can be read back.
 */
package com.zalvenex.Pogo;

public class CityPogo {

    private String cityId;
    private String cityname;
    private String citystatus;
    private String citytext;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCitystatus() {
        return citystatus;
    }

    public void setCitystatus(String citystatus) {
        this.citystatus = citystatus;
    }

    public String getCitytext() {
        return citytext;
    }

    public void setCitytext(String citytext) {
        this.citytext = citytext;
    }
}
