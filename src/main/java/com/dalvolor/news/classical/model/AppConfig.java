package com.dalvolor.news.classical.model;

import lombok.Getter;

public class AppConfig {
    @Getter
    private String baseUrl;
    @Getter
    private String adsIdFooter;
    private String adsIdFullScreen;
    private int adsIdFullMax;

    public String realmGet$adsIdFullScreen() {
        return adsIdFullScreen;
    }

    public int realmGet$adsIdFullMax() {
        return adsIdFullMax;
    }
}
