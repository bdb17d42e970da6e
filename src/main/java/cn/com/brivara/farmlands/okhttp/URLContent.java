/*
 * Holds the server base URLs and the endpoint addresses built from them, choosing test hosts when
 * AppApplication.APP_ENVIRONMENT is 1 and production hosts otherwise.
 */
package cn.com.brivara.farmlands.okhttp;

import com.brivara.common.app.AppApplication;

/*
 * 定义网络接口
 */
public class URLContent {

    private static final boolean isDebug = false;
    /**
     * Each endpoint below is concatenated from URL once, when the class initializes, so assigning
     * URL later does not change those endpoint strings.
     */
    public static String URL = AppApplication.serverUrl(AppApplication.APP_ENVIRONMENT == 1 ? "https://api-test.example:6061/api/web/app/" : "https://api.example/farmer/web/app/");

    public static String DOWN_URL = AppApplication.serverUrl(AppApplication.APP_ENVIRONMENT == 1 ? "http://203.0.113.10:8443/download/" : "https://map.example/download/");

    //核实任务列表（app）
    public static String LIST_APP_URL = URL + "task/verify/verify/list/app";

    //核实任务列表
    public static String LIST_URL = URL + "task/verify/verify/list/son/notVerify";

    //核实任务详情
    public static String TASK_DETAIL_URL = URL + "task/verify/details";

    //核实上传图片
    public static String TASK_PIC_UP_URL = URL + "addUpload";

    //保存照片到远程
    public static String TASK_SAFE_PIC_URL = URL + "saveFileStorage";

    //核实上传任务
    public static String TASK_UP_URL = URL + "task/verify/update";

    //省市区域数据下载
    public static String AREA_URL = AppApplication.serverUrl(AppApplication.APP_ENVIRONMENT == 1 ? "http://203.0.113.10:8443/area.json" : "https://map.example/area.json");

}
