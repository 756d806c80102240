package com.Smart.Sleep;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
