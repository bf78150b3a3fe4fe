package com.galmeto.firstcampro.bean;

/**
 * Reply of the app version check; only the envelope is read.
 */
public class VersionObject extends BaseResponseBean {
}
