/*
 * Groups path strings for the provider services, each shaped /name/service; the private
 * constructor prevents creating instances.
 */
package com.brivara.service.jiguang;

public class ServiceConstant {

    private ServiceConstant(){}

    public static final String SERVICE_PUSH = "/push/service";

    public static final String SERVICE_LINK = "/link/service";

    public static final String SERVICE_SHARE = "/share/service";

    public static final String SERVICE_UNION = "/union/service";

    public static final String SERVICE_JAD = "/jad/service";

    public static final String SERVICE_VERIFY = "/verify/service";
}
