package com.galmeto.firstcampro.setting.cameras.product_107.view;

/**
 * View data of Settings Main page
 */

public class P107SettingsViewEntity {

}
