package com.galmeto.firstcampro.setting.cameras.product_107.model;

import com.galmeto.firstcampro.bean.BaseResponseBean;

/**
 * Data entity for settings of camera 107 response
 */

public class P107SettingsResponse extends BaseResponseBean {

}
