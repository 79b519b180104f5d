/*
 * Holds the base URL, overridable through the api.base.url system property, plus two relative
 * endpoint paths.
 */
package com.evrizo.drawing.entity;

public class ApiConfig {
    public static String baseUrl=System.getProperty("api.base.url", "http://203.0.113.10/m/");
    public static final String queryAdIdByPackage="api/queryAdIdByPackage";
    public static final String getPolicyInfo="api/getPolicyInfo";
}
