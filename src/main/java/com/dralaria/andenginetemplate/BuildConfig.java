package com.dralaria.andenginetemplate;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
