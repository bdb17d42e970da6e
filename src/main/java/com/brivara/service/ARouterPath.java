/*
 * Holds string paths that identify pages and services, so navigation code can name a screen or
 * service through a shared constant instead of repeating the literal. Most paths are grouped into
 * nested static classes by their first segment, such as /swx_login or /im, while others, such as
 * /swx_face, /swx_programmer and /swx_subjectskin, sit directly on the outer class. Every field is
 * a public static final String set from a literal, so Java copies its value into each class that
 * reads it. A changed value therefore reaches a caller only after that caller is recompiled.
 */
package com.brivara.service;

/**
 * 页面路由和路由服务路径配置
 */
public class ARouterPath {

    /**
     * The first segment of this path, /HWCloudLinkDemo, is used by no other path here, and its
     * last segment, init_service, is the same one IM.SERVICE_INIT ends with under /im.
     */
    public static final String HW_Cloud_Link_SERVICE = "/HWCloudLinkDemo/init_service";


    /**
     * Page paths under /swx_login; this class and SWXGuide are declared final, while the other
     * nested holders are plain static classes, though none of them declares anything but
     * constants.
     */
    public static final class SWXLogin {
        public static final String LoginActivity = "/swx_login/LoginActivity";
        public static final String ForgetPasswordActivity = "/swx_login/ForgetPasswordActivity";
        public static final String FORGET_PASSWORD_NEXT_ACTIVITY = "/swx_login/ForgetPasswordNextActivity";
        public static final String FORGET_PWD_RESET_ACTIVITY = "/swx_login/ForgetPwdResetActivity";
        public static final String ModifyPasswordActivity = "/swx_login/ModifyPasswordActivity";
    }

    public static final class SWXGuide {
        public static final String GuideActivity = "/swx_guide/GuideActivity";
    }

    public static class SWXBaseLib {
        public static final String SMS_LOGIN_ACTIVITY = "/swx_baseLib/SMSLoginActivity";//通过短信登录
        public static final String CreateGestureActivity = "/swx_baseLib/CreateGestureActivity";//选择某张图片进行绘制手势密码
        public static final String GestureLoginActivity = "/swx_baseLib/GestureLoginActivity";//手势登录


        public static final String GalleryActivity = "/swx_baseLib/GalleryActivity";

    }

    public static class SWXFeedback {
        public static final String FeedBackActivity2 = "/swx_feedback/FeedBackActivity2";
    }

    /**
     * Field names and path values do not line up one to one, for example ResultSearchActivity
     * resolves to SearchResultActivity and SEARCHRESULT resolves to MailListDetailActivity, so
     * pick a target by its value, not its name.
     */
    public static class SWXMailList {
        public static final String SENDMESSAGEACTIVITY = "/swx_maillist/SendMessagePersonActivity";
        public static final String ResultSearchActivity = "/swx_maillist/SearchResultActivity";
        public static final String SEARCHRESULT = "/swx_maillist/MailListDetailActivity";
        public static final String NEW_MAIL_SERARCH_RESULT = "/swx_maillist/NewSearchResultActivity";
        public static final String NEW_MAIL_SERARCH_DETAIL = "/swx_maillist/NewSearchDetailActivity";
        //通讯录联系人
        public static final String MAILLISTPERSON = "/swx_maillist/MainListPersonListActivity";
        public static final String SUPPORT_INFO_ACTIVITY = "/swx_maillist/SupportInfoActivity";//转驳接收人界面
    }

    public static class SWXShare {
        public static final String HOMESHAREACTIVITY = "/swx_share/HomeShareActivity";
        public static final String ShareActivity = "/swx_share/ShareActivity";
    }

    /**
     * The largest group, with every path beginning /swx_app; besides pages it holds paths whose
     * last segment names a service or a fragment, such as SWX_SERVICE, ScreenShotService,
     * Download_Service, HelloServiceImpl and AppStoreFragment.
     */
    public static class SWXApp {
        public static final String WelcomeActivity = "/swx_app/WelcomeActivity";
        public static final String SearchListActivity = "/swx_app/SearchListActivity";
        public static final String PasswordCheckingActivity = "/swx_app/PasswordCheckingActivity";
        public static final String AppStoreActivity = "/swx_app/AppStoreActivity";
        public static final String MoreinterfaceActivity = "/swx_app/MoreinterfaceActivity";
        public static final String MoreActivity = "/swx_app/MoreActivity";
        public static final String AppStoreFragment = "/swx_app/AppStoreFragment";
        public static final String AppStoreDeatilActivity = "/swx_app/AppStoreDetailActivity";
        /**
         * The only path in this group with three segments, so the extra /file level and the
         * lowercase folderListActivity are part of the text that identifies this page.
         */
        public static final String FolderListActivity = "/swx_app/file/folderListActivity";

        //新版首页
        public static final String TabMainActivity = "/swx_app/TabMainActivity";

        //应用
        public static final String AI_ACTIVITY = "/swx_app/AITabActivity";// AITabActivity
        public static final String PUSH_DETAIL_ACTIVITY = "/swx_app/PushDetailActivity";// 推送详情页
        public static final String BANNER_WEBVIEW_ACTIVITY = "/swx_app/BannerWebViewActivity";// banner详情页-WoWebView
        public static final String PUSH_DETAIL_WEBVIEW_ACTIVITY = "/swx_app/PushDetailWebActivity";// 推送详情页-WebView
        public static final String PUSHLISTACTIVITY = "/swx_app/PushListActivity";// 推送详情列表
        public static final String TBSWEBVIEWACTIVITY = "/swx_app/TbsH5WebviewActivity";// TBS_WEBVIEW
        public static final String TBSWOWEBVIEWACTIVITY = "/swx_app/TbsH5WoWebviewActivity";// TBS_WO_WEBVIEW
        public static final String QRLGOIN_ACTIVITY = "/swx_app/QRCodeLoginActivity";// 二维码登录
        public static final String MYACTIVITY = "/swx_app/MyActivity";
        public static final String SKIN_WELCOME_ACTIVITY = "/swx_app/SkinWelcomeActivity";// 换肤启动页
        public static final String FACE_SWITCH_ACTIVITY = "/swx_app/FaceSwitchActivity";
        /**
         * This line and the next two hold service paths rather than activity paths;
         * ShowHomePopService resolves to swx_show_home_pop instead of repeating its field name.
         */
        public static final String SWX_SERVICE = "/swx_app/swx_service";
        public static final String ShowHomePopService = "/swx_app/swx_show_home_pop";
        public static final String ScreenShotService = "/swx_app/ScreenShotService";


        public static final String PROGRAMMER_SHARE = "/swx_app/ProgrammerShareActivity"; //我的工单分享
        public static final String PROGRAMMER_SHOW_ANNEX = "/swx_app/ProgrammerShowAnnexActivity";//工单附件详情

        // 特殊列表
        public static final String SpecialMainActivity = "/swx_app/SpecialMainActivity";// SpecialMainActivity
        public static final String HtmlActivity = "/swx_app/HtmlActivity";// HtmlActivity
        public static final String SpecialHandlingHtmlActivity = "/swx_app/SpecialHandlingHtmlActivity";// SpecialHandlingHtmlActivity

        public static final String GESTURE_PWD_ACTIVITY = "/swx_app/GesturePwdSettingActivity";//设置手势密码

        public static final String CaptureActivity = "/swx_app/CaptureActivity";// CaptureActivity

        public static final String NewAppStoreActivity = "/swx_app/NewAppStoreActivity";// NewAppStoreActivity

        public static final String ReplyCommentActivity = "/swx_app/ReplyCommentActivity";// ReplyCommentActivity


        public static final String FILE_PREVIEW_ACTIVITY = "/swx_app/FilePreviewActivity";
        //微格学习每周练习
        public static final String MicroStudyEveryWeekActivity = "/swx_app/MicroStudyEveryWeekActivity";// MicroStudyEveryWeekActivity

        public static final String TbsReaderActivity = "/swx_app/TbsReaderActivity";//全文本阅读
        /**
         * TbsPdfReaderActivity resolves to PdfReaderActivity, without the Tbs prefix that the path
         * of TbsReaderActivity keeps.
         */
        public static final String TbsPdfReaderActivity = "/swx_app/PdfReaderActivity";//文件预览
        public static final String LaboratoryActivity = "/swx_app/LaboratoryActivity";//实验室

        public static final String AppStoreCommentDetailActivity = "/swx_app/AppStoreCommentDetailActivity";

        public static final String Download_Service = "/swx_app/DownloadService";


        //home
        public static final String NEW_HOME_SEARCH = "/swx_app/HomeSearchActivity";
        public static final String NEW_SWX_SEARCH_CONTACT = "/swx_app/HomeSearchContactActivity";
        /**
         * The value is spelled HomSearchMsgResultActivity, as is HomSearchResultActivity below,
         * and that exact text, not the field name, is what identifies the page.
         */
        public static final String NEW_SWX_SEARCH_MSG_RESULT = "/swx_app/HomSearchMsgResultActivity";
        /**
         * HOME_SHAER_RESULT and HOME_SHAERE_MAIL resolve to HomeShareResultActivity and
         * HomeShareMailActivity, so their field spellings do not affect the target.
         */
        public static final String HOME_SHAER_RESULT = "/swx_app/HomeShareResultActivity";
        public static final String HOME_SHAERE_MAIL = "/swx_app/HomeShareMailActivity";
        /**
         * HOME_SEARCH_TODONE_ACTIVITY and READTODO_ACTIVITY resolve to SearchToDoneActivity and
         * SearchReadToDoActivity, which their field names reflect only in part.
         */
        public static final String HOME_SEARCH_TODONE_ACTIVITY = "/swx_app/SearchToDoneActivity";
        public static final String READTODO_ACTIVITY = "/swx_app/SearchReadToDoActivity";
        public static final String NEW_SWX_SEARCH_RESULT = "/swx_app/HomSearchResultActivity";
        //通知公告
        public static final String NEW_SWX_NOTICE_NOFICETION = "/swx_app/NoticeNoficitionActivity";
        public static final String NEW_SWX_NOTICE_NOFICETION_DETAIL = "/swx_app/NoticeNoficationDetailActivity";

        //在线服务 HelloServiceImpl
        public static final String HelloServiceImpl = "/swx_app/HelloServiceImpl";

        public static final String HISOTRY_VERSION_ACTIVITY = "/swx_app/HistoryActivity";
    }

    public static class SWXEvaluate {
        public static final String UserEvaluateActivity = "/swx_evaluate/UserEvaluateActivity";
    }

    //iM
    public static class IM {
        public static final String PAGER_MESSAGE = "/im/message";
        public static final String PAGER_MESSAGE_MERGER = "/im/message_merger";
        public static final String PAGER_PERSONAL_DATA = "/im/personal_data";
        public static final String PAGER_MY_GROUP = "/im/my_group";
        public static final String PAGER_CHAT_PERSON = "/im/chat_choose_person";
        public static final String PAGER_NEW_FRIENDS = "/im/new_friends";
        public static final String PAGER_ADDRESS = "/im/address";
        public static final String PAGER_SEARCH = "/im/search";
        public static final String PAGER_C2C_CHAT = "/im/c2c_chat";
        public static final String PAGER_C2C_CHAT_DETAIL = "/im/c2c_chat_details";
        public static final String PAGER_GROUP_CREATE = "/im/group_create";
        public static final String PAGER_GROUP_CHAT = "/im/group_chat";
        public static final String PAGER_GROUP_CHAT_DETAILS = "/im/group_chat_details";
        public static final String PAGER_GROUP_CHAT_MANAGER = "/im/group_chat_manager";
        public static final String PAGER_GROUP_CHAT_CHANGE_LEADER = "/im/group_chat_change_leader";
        public static final String PAGER_MY_CAMERA = "/im/my_camera";

        public static final String PAGER_GROUP_CHAT_MEMBERS = "/im/group_chat_members";

        public static final String SERVICE_INIT = "/im/init_service";
    }

    public static class Baidu {
        /**
         * This group mixes one service path with the two map page paths below, all under the same
         * /baidu segment.
         */
        public static final String SERVICE = "/baidu/service";

        public static final String PAGER_MAP = "/baidu/map";
        public static final String PAGER_MAP_PICKER = "/baidu/map_picker";
    }

    public static class Mine {
        public static final String PAGER_MINE = "/mine/page";
        public static final String PAGER_PASSWORD_RESET = "/mine/password_reset";
    }

    public static class Login {
        public static final String PAGER_LOGIN = "/login/page";
        public static final String PAGER_REGISTER = "/login/register";
        public static final String PAGER_PASSWORD_FORGET = "/login/password_forget";
        public static final String PAGER_BINDING = "/login/binding";
        public static final String PRIVACY_POLICY = "/login/PrivacyPolicyWebActivity";
    }

    public static class Main {
        public static final String PAGER_SPLASH = "/main/splash";
        public static final String PAGER_MAIN = "/main/page";
        public static final String PAGER_USERCENTER = "/main/user_center";
        public static final String PAGER_GUIDE = "/main/guide";
        public static final String NOTICE_CENTER = "/main/notice_center";
        public static final String NOTICE_CENTER_DETAILS = "/main/notice_center_details";
        public static final String CHANGE_PASSWORD = "/main/change_password";
        public static final String CHANGE_CALLPHONE = "/main/set_callphone";
    }

    /**
     * From here to the end, paths sit directly on ARouterPath with no nested holder, so callers
     * write ARouterPath.NAME; each still carries its own first segment, such as /swx_face or
     * /swx_reactnative.
     */
    public static final String FACR_REGISTER_ACTIVITY = "/swx_face/FaceRegisterActivity";
    //RN路由
    public static final String RNMainActivity = "/swx_reactnative/RNMainActivity";

    //programmer
    public static final String PROGRAMMER = "/swx_programmer/ProgrammerMainFragment";
    /**
     * Shares /swx_programmer with PROGRAMMER above, whose path names a fragment, and with
     * CreateProgrammerActivity below, though the three are not gathered into one nested class.
     */
    public static final String PROGRAMMER_ACTIVITY = "/swx_programmer/ProgrammerMainActivity";

    /**
     * The field SREVICE_JSON holds /service/json, the only path in this class under a bare
     * /service segment.
     */
    public static final String SREVICE_JSON = "/service/json";

    //--------- 安全考勤 --------------
    public static final String ATTENDANCE_ACTIVITY = "/swx_attendance/AttendanceActivity";// 安全考勤选择团队

    //消息中心
    public static final String SingleMsgActivity = "/swx_msgcenter/SingleMsgActivity";
    /**
     * MyCardActivity uses its own /swx_mycard segment, separate from the /swx_msgcenter segment of
     * SingleMsgActivity above it.
     */
    public static final String MyCardActivity = "/swx_mycard/MyCardActivity";

    public static final String CreateProgrammerActivity = "/swx_programmer/CreateProgrammerActivity";

    public static final String SubjectSkin = "/swx_subjectskin/SubjectSkinActivity";
    public static final String SubjectSkinDetail = "/swx_subjectskin/SubjectSkinDetailActivity";

    //多文件全文本到读取
    public static final String TbsMultiFileReader = "/swx_plugin/MultiFileBrowser";
    //React Natvie 多文件全文本到读取
    public static final String RN_Multi_File_Browser = "/swx_plugin/RNMultiFileBrowser";
}
