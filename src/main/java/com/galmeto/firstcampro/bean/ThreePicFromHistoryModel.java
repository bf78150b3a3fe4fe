package com.galmeto.firstcampro.bean;

/**
 * The reply of resource/findByType read by the home screen; same shape as HomePagePhotoList.
 */
public class ThreePicFromHistoryModel extends HomePagePhotoList {
}
