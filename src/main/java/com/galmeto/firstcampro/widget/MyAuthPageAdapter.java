/*
 * Customises the ShareSDK authorization page by hiding the ShareSDK logo once it is created.
 */
package com.galmeto.firstcampro.widget;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class MyAuthPageAdapter extends AuthorizeAdapter {

    @Override
    public void onCreate() {
        super.onCreate();
        hideShareSDKLogo();
    }
}
