package com.galmeto.firstcampro.bean;

/**
 * A span of the day in minutes from midnight.
 */
public class TimePeriod {
    private float start;
    private float stop;

    public float getStart() {
        return start;
    }

    public void setStart(float start) {
        this.start = start;
    }

    public float getStop() {
        return stop;
    }

    public void setStop(float stop) {
        this.stop = stop;
    }
}
