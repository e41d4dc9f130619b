/*
 * Collects fixed web addresses used by the app, with apiUrl choosing the API endpoint.
 */
package de.torvolin.event.model;

public class Links {

    public static final String passwordForgottenUrl ="http://www.other-event.example/";
    public static final String privacyTermsUrl ="http://www.event.example/datenschutz";

    public static final String dektApiUrl = "https://api.event.example/wilma/zen.api.WilmaAPIController.cls";
    public static final String testApiUrl = "https://dev.vendor.example:81/wilma/zen.api.WilmaAPIController.cls";
    /**
     * Set to dektApiUrl; pointing it at testApiUrl switches every user of apiUrl.
     */
    public static final String apiUrl = dektApiUrl;
}
