package cn.com.brivara.farmlands.bean;

/**
 * A plug-in app to launch or download: its client id (the appId extra), version, package and
 * launch class, the authorization code handed to it, and the APK download URL.
 */
public class GoAppBean {

    private String clientId;
    private String versionNo;
    private String packageName;
    private String className;
    private String code;
    private String downloadUrl;

    public String getClientId() {
        return clientId;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
