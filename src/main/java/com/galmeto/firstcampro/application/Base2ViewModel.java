package com.galmeto.firstcampro.application;

import androidx.lifecycle.ViewModel;

/**
 * Base of the view models behind the data-binding screens (Base2Activity, Base2Fragment).
 */
public class Base2ViewModel extends ViewModel {
}
