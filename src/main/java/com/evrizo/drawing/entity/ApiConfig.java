package com.evrizo.drawing.entity;

public class ApiConfig {
    public static final String baseUrl="http://203.0.113.10/m/";
    public static final String queryAdIdByPackage="api/queryAdIdByPackage";
    public static final String getPolicyInfo="api/getPolicyInfo";
}
