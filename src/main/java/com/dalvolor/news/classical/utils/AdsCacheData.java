package com.dalvolor.news.classical.utils;

public class AdsCacheData {
    private static int numberRed = 0;

    public static void onRed() {
        numberRed++;
    }
}
