package com.galmeto.firstcampro.bean;

/**
 * Reply of the user name check; only the envelope is read.
 */
public class VerifyResult extends BaseResponseBean {
}
