/*
 * Builds WeChat share requests through the WeChat open SDK. A caller gets a ShareContent from one
 * of the getShareContent factories and passes it, with a scene constant, to shareByWebchat. That
 * method dispatches on getShareWay to a private builder, which wraps the content in the matching
 * WX media object, adds a PNG thumbnail where it has one, stamps a transaction id and sends it
 * through the static mWXApi. shareText(String) skips ShareContent and always targets a chat
 * session.
 */
package cn.com.brivara.farmlands.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import cn.com.brivara.farmlands.R;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Process-wide singleton. The application Context of the first Context passed in is kept for
 * resources and toasts.
 */
public class WechatShareManager {
    /**
     * Thumbnail edge in pixels: picture and video thumbnails are scaled to 150x150 whatever the
     * source aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Static, so it is shared with any other code in the process; it is created only when still
     * null.
     */
    public static IWXAPI mWXApi;

    /**
     * The scene constants are passed as the scene argument of shareByWebchat and copied into the
     * request's scene field.
     */
    public static final int WECHAT_SHARE_TYPE_TALK = SendMessageToWX.Req.WXSceneSession;//微信会话

    public static final int WECHAT_SHARE_TYPE_FRENDS = SendMessageToWX.Req.WXSceneTimeline;//微信朋友圈

    /**
     * Share-way codes returned by each ShareContent subclass's getShareWay and matched in
     * shareByWebchat.
     */
    public static final int WECHAT_SHARE_WAY_TEXT = 1;//纯文本分享
    public static final int WECHAT_SHARE_WAY_PICTURE = 2;//图片分享
    public static final int WECHAT_SHARE_WAY_WEBPAGE = 3;//网页分享
    public static final int WECHAT_SHARE_WAY_VIDEO = 4;//视频分享

    private static WechatShareManager mInstance;

    private Context mContext;
    private ShareContentWebpage mShareContentWebpag;
    private ShareContentText mShareContentText;
    private ShareContentPicture mShareContentPicture;
    private ShareContentVideo mShareContentVideo;

    private WechatShareManager(Context context) {
        this.mContext = context.getApplicationContext();
        initWechatShare(mContext);
    }

    public static WechatShareManager getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new WechatShareManager(context);
        }
        return mInstance;
    }

    private void initWechatShare(Context context) {

        if (null == mWXApi) {
            mWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        }
        // Registration runs every time a manager is constructed, even when mWXApi already existed.
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 按分享方式分享内容
     *
     * @param shareContent
     * @param scene
     */
    public void shareByWebchat(ShareContent shareContent, int scene) {
        // There is no default branch, so a share way outside 1 to 4 sends nothing.
        switch (shareContent.getShareWay()) {
            case WECHAT_SHARE_WAY_TEXT:
                shareText(shareContent, scene);
                break;
            case WECHAT_SHARE_WAY_PICTURE:
                sharePicture(shareContent, scene);
                break;
            case WECHAT_SHARE_WAY_WEBPAGE:
                shareWebPage(shareContent, scene);
                break;
            case WECHAT_SHARE_WAY_VIDEO:
                shareVideo(shareContent, scene);
                break;
        }
    }

    /**
     * 创建分享文本内容
     *
     * @param text
     */
    public ShareContent getShareContentText(String text) {
        // Each call builds a new object from its own argument, as the picture, webpage and video
        // getters below do.
        mShareContentText = new ShareContentText(text);
        return mShareContentText;
    }

    /**
     * 创建分享图片内容
     *
     * @param picId
     */
    public ShareContent getShareContentPicture(int picId) {
        mShareContentPicture = new ShareContentPicture(picId);
        return mShareContentPicture;
    }

    /**
     * 创建分享网页内容
     *
     * @param title
     * @param content
     * @param url
     * @param pictrueId
     */
    public ShareContent getShareContentWebpag(String title, String content, String url,
                                              int pictrueId) {
        mShareContentWebpag = new ShareContentWebpage(title, content, url, pictrueId);
        return mShareContentWebpag;
    }

    public ShareContent getShareContentVideo(String url) {
        mShareContentVideo = new ShareContentVideo(url);
        return mShareContentVideo;
    }

    /**
     * 业务：创建分享内容的基类
     */
    abstract class ShareContent {
        /**
         * Private, but still callable by the subclasses, because they are nested in the same outer
         * class.
         */
        private ShareContent() {
        }

        protected abstract int getShareWay();

        protected abstract String getTitle();

        protected abstract String getContent();

        protected abstract String getURL();

        /**
         * Text and video content return -1 here. Only the picture and webpage builders decode this
         * id.
         */
        protected abstract int getPictureResource();
    }

    /**
     * 业务：分享文本内容
     */
    public class ShareContentText extends ShareContent {

        private String content;

        public ShareContentText(String content) {
            this.content = content;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_TEXT;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getContent() {
            return content;
        }

        @Override
        protected String getURL() {
            return null;
        }

        @Override
        protected int getPictureResource() {
            return -1;
        }

    }

    /**
     * 业务：分享图片内容
     */
    public class ShareContentPicture extends ShareContent {

        private int pictureResource;

        public ShareContentPicture(int pictureResource) {
            this.pictureResource = pictureResource;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_PICTURE;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getContent() {
            return null;
        }

        @Override
        protected String getURL() {
            return null;
        }

        @Override
        protected int getPictureResource() {
            return pictureResource;
        }

    }

    /**
     * 业务：分享网页内容[这里只分享网页链接带标题和内容]
     */
    public class ShareContentWebpage extends ShareContent {

        private String title;

        private String content;

        private String url;

        private int pictureResource;

        public ShareContentWebpage(String title, String content, String url, int pictureResource) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.pictureResource = pictureResource;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_WEBPAGE;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected String getContent() {
            return content;
        }

        @Override
        protected String getURL() {
            return url;
        }

        @Override
        protected int getPictureResource() {
            return pictureResource;
        }

    }

    /**
     * Video share content: only the URL is stored; title and content are null, and shareVideo uses
     * the app icon as the thumbnail.
     */
    public class ShareContentVideo extends ShareContent {
        private String url;

        public ShareContentVideo(String url) {
            this.url = url;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_VIDEO;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getContent() {
            return null;
        }

        @Override
        protected String getURL() {
            return url;
        }

        @Override
        protected int getPictureResource() {
            return -1;
        }
    }

    /**
     * 业务：分享文本
     *
     * @param shareContent
     * @param scene
     */
    private void shareText(ShareContent shareContent, int scene) {
        // The same text fills both the text object and the message description.
        String text = shareContent.getContent();

        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = textObject;
        mediaMessage.description = text;

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("textshare");
        request.message = mediaMessage;
        request.scene = scene;
        mWXApi.sendReq(request);
    }

    /**
     * Shares plain text without a ShareContent, always to a chat session, with transaction prefix
     * "text" rather than "textshare".
     */
    public void shareText(String text) {

        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = textObject;
        mediaMessage.description = text;

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("text");
        request.message = mediaMessage;
        request.scene = WECHAT_SHARE_TYPE_TALK;
        mWXApi.sendReq(request);
    }

    private void sharePicture(ShareContent shareContent, int scene) {
        // The full decoded image becomes the image object, and a separate 150x150 scaled copy
        // becomes the thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                shareContent.getPictureResource());
        WXImageObject imageObject = new WXImageObject(bitmap);

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        Bitmap newBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        // The decoded original is recycled once the scaled copy exists, and bmpToByteArray then
        // recycles the copy, so neither bitmap is usable after this method.
        bitmap.recycle();
        mediaMessage.thumbData = Utils.bmpToByteArray(newBmp, true);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("imgshareappdata");
        request.message = mediaMessage;
        request.scene = scene;
        mWXApi.sendReq(request);
    }

    private void shareWebPage(ShareContent shareContent, int scene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareContent.getURL();

        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = shareContent.getTitle();
        mediaMessage.description = shareContent.getContent();

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                shareContent.getPictureResource());
        // When the resource cannot be decoded, a toast is shown but the request is still sent,
        // without a thumbnail.
        if (null == bitmap) {
            Toast.makeText(mContext, "图片不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Unlike the picture and video builders, the webpage thumbnail is not scaled to
            // THUMB_SIZE; the full decoded bitmap is PNG-encoded and recycled.
            mediaMessage.thumbData = Utils.bmpToByteArray(bitmap, true);
        }
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("webpage");
        request.message = mediaMessage;
        request.scene = scene;
        mWXApi.sendReq(request);
    }

    private void shareVideo(ShareContent content, int scene) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = content.getURL();

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = content.getTitle();
        msg.description = content.getContent();
        // The video thumbnail always comes from the app icon, whatever the content.
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_app_icon);
        Bitmap bmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        msg.thumbData = Utils.bmpToByteArray(bmp, true);    // 设置缩略图

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("video");
        request.message = msg;
        request.scene = scene;
        mWXApi.sendReq(request);
    }

    /**
     * Tags the request with a type prefix followed by epoch milliseconds, so "video" at 1700 ms
     * gives "video1700"; a null type yields the milliseconds alone.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }
}
