/*
 * A camera placed on a map: id, name, location text, coordinates as strings, a lock flag and
 * current weather readings, all kept as text.
 */
package com.galmeto.firstcampro.bean;

/**
 * coordinatelock is "1" while the position is locked.
 */
public class MapCamera {
    private String id;
    private String name;
    private String location;
    /**
     * Coordinates are text: Double.parseDouble("12.5") gives 12.5, but null throws
     * NullPointerException and "" throws NumberFormatException.
     */
    private String latitude;
    private String longitude;
    private String coordinatelock;
    /**
     * The weather values are raw text with no unit stored alongside them.
     */
    private String curr_weathertype;
    private String curr_humidity;
    private String curr_temp;
    private String curr_speed;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Only location and coordinatelock have setters, so a held instance can follow a new place
     * name or a lock toggle while the rest stays as read.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCoordinatelock() {
        return coordinatelock;
    }

    /**
     * Set "1" to mark the position locked; code that tests for "1" treats any other value, null
     * included, as unlocked.
     */
    public void setCoordinatelock(String coordinatelock) {
        this.coordinatelock = coordinatelock;
    }

    public String getCurr_weathertype() {
        return curr_weathertype;
    }

    public String getCurr_humidity() {
        return curr_humidity;
    }

    public String getCurr_temp() {
        return curr_temp;
    }

    public String getCurr_speed() {
        return curr_speed;
    }
}
