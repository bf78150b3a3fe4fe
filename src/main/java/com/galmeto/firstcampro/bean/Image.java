package com.galmeto.firstcampro.bean;

import java.io.Serializable;

/**
 * A local image found by the image picker; time is when it was added, in seconds.
 */
public class Image implements Serializable {
    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
