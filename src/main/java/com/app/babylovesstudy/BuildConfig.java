package com.app.babylovesstudy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
