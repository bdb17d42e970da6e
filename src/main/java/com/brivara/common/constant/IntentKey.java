/*
 * Defines plain string key constants, loosely grouped around chat conversations, files and images,
 * group and user ids, location extras, and merge, pin and edit flags; none of them carries any
 * behavior.
 */
package com.brivara.common.constant;

public class IntentKey {

    public static final String BEAN = "bean";
    public static final String TYPE = "type";
    public static final String MANAGER = "manager";
    public static final String ID = "id";

    public static final String CONVERSATION_ID = "conversation_id";
    public static final String IS_PRIVATE_CHAT = "is_private_chat";
    /**
     * The text is has_read_ids, without the group prefix that the constant name carries.
     */
    public static final String GROUP_HAS_READ_IDS = "has_read_ids";
    public static final String BEAN_JSON = "bean_json";
    public static final String CHOOSE_FILE = "choose_file";
    public static final String PATH = "path";
    public static final String IMAGE_PATH = "image_path";

    // 会话类型
    public static final String SESSION_TYPE = "sessionType";
    public static final String NAME = "name";

    public static final String FRAGMENT_CLASS = "fragmentClass";

    public static final String LIST = "list";
    /**
     * GROUPID holds groupID, while GROUP_ID below holds group_id, so a value stored under one key
     * is not found under the other.
     */
    public static final String GROUPID = "groupID";
    public static final String USERID = "userID";
    public static final String CODE = "code";
    /**
     * The constant is MERGER, but its key text is isMerger.
     */
    public static final String MERGER = "isMerger";
    public static final String MERGER_TITLE = "mergerTitle";
    public static final String ICON = "icon";
    public static final String PHONE = "phone";
    public static final String PINNED = "pinned";

    public static final String EXTRA_SNAPSHOT = "snapshot";

    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    /**
     * The text is address, the same string as CommonKey.ADDRESS.
     */
    public static final String EXTRA_ADDRESS = "address";

    public static final String EDIT = "edit";

    public static final String NOTIFICATION = "notification";

    public static final String FRAGMENT_INDEX = "fragmentIndex";

    public static final String MINE = "mine";

    public static final String GROUP_ID = "group_id";
    // 客户端消息 ID
    public static final String CLIENT_MSG_ID = "client_msg_id";

    public static final String MESSAGE = "message";
}
