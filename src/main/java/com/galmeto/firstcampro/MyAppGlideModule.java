/*
 * Registers the app's Glide module and turns off scanning the manifest for older-style modules.
 */
package com.galmeto.firstcampro;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
