package com.galmeto.firstcampro.bean;

/**
 * Reply of a camera status change; only the envelope is read.
 */
public class CameraStatuObject extends BaseResponseBean {
}
