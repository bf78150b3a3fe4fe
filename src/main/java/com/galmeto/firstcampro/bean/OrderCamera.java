/*
 * Camera id and name pair fixed at construction; cameraId is an Integer, so it may be null.
 */
package com.galmeto.firstcampro.bean;

public class OrderCamera {
    private Integer cameraId;
    private String cameraName;

    public OrderCamera(Integer cameraId, String cameraName) {
        this.cameraId = cameraId;
        this.cameraName = cameraName;
    }

    public Integer getCameraId() {
        return cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }
}
