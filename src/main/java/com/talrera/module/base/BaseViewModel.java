package com.talrera.module.base;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models; the default ViewModelProvider factory builds subclasses through
 * their no-argument constructors.
 */
public class BaseViewModel extends ViewModel {
}
