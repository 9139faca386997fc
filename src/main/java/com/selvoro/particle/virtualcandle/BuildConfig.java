package com.selvoro.particle.virtualcandle;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
