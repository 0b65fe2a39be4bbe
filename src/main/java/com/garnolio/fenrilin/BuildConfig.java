package com.garnolio.fenrilin;

public final class BuildConfig {
}
