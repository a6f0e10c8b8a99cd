package com.telmezo.android.renvolix.utils;

public interface MarkerInterface {
}
