/*
 * Process-wide count of reads, raised by onRead and lost when the process ends.
 */
package com.dalvolor.news.classical.utils;

public class AdsCacheData {
    private static int numberRead = 0;

    public static void onRead() {
        numberRead++;
    }
}
