/*
 * Configuration filled by Gson from JSON: the base URL plus ad settings, with only getters.
 */
package com.dalvolor.news.classical.model;

import lombok.Getter;

@Getter
public class AppConfig {
    private String baseUrl;
    private String adsIdFooter;
    private String adsIdFullScreen;
    private int adsIdFullMax;
}
