/*
 * Holds one page of chat-log search results: a list of ChatLogs entries plus three counts. The
 * counts are stored as strings, so any numeric comparison needs parsing first; for example,
 * log_nums "120" and show_number "20" become 120 and 20. Every accessor reads or writes a field
 * directly, with no checks or copies, so each field stays null or zero until its setter runs.
 */
package com.brivara.service.im;

import java.util.List;

public class SearchMessageBean {

    /**
     * 聊天记录数组
     */
    private List<ChatLogs> chat_logs;

    /**
     * 聊天记录总数量
     */
    private String log_nums;

    /**
     * 当前聊天记录数量
     */
    private String current_number;

    /**
     * 需要展示的聊天记录数量
     */
    private String show_number;

    /**
     * Returns the stored list itself, or null if setChat_logs was never called, so callers should
     * check for null before iterating.
     */
    public List<ChatLogs> getChat_logs() {
        return chat_logs;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getChat_logs.
     */
    public void setChat_logs(List<ChatLogs> chat_logs) {
        this.chat_logs = chat_logs;
    }

    /**
     * Returns the total match count as text; it is null until set, so parsing it directly can
     * throw.
     */
    public String getLog_nums() {
        return log_nums;
    }

    public void setLog_nums(String log_nums) {
        this.log_nums = log_nums;
    }

    public String getCurrent_number() {
        return current_number;
    }

    public void setCurrent_number(String current_number) {
        this.current_number = current_number;
    }

    /**
     * Returns the count to display, also as a string; compare it with current_number only after
     * parsing both.
     */
    public String getShow_number() {
        return show_number;
    }

    public void setShow_number(String show_number) {
        this.show_number = show_number;
    }

    /**
     * One search hit. Because it is a static nested class, it can be created without a
     * SearchMessageBean instance and placed into chat_logs directly.
     */
    public static class ChatLogs {
        /**
         * 1是单聊，2是群聊
         */
        private int session_type;

        /**
         * 消息内容类型
         */
        private int content_type;

        /**
         * 发送人昵称
         */
        private String sender_nick_name;

        /**
         * 发送人头像
         */
        private String sender_face_url;

        /**
         * 发送人id
         */
        private String sender_id;

        /**
         * 搜索内容高亮
         */
        private String search_content;

        /**
         * 群名称
         */
        private String group_name;

        /**
         * 群id
         */
        private String group_id;

        /**
         * 消息全部内容
         */
        private String whole_content;

        /**
         * 消息接收人id
         */
        private String receiver_id;

        /**
         * 消息接收人名称
         */
        private String receiver_nick_name;

        /**
         * 消息接收/发送时间
         */
        private String date;

        /**
         * 客户端消息id
         */
        private String client_msg_id;

        /**
         * Defaults to 0, like the other int fields, until setStatus assigns a value.
         */
        private int status;

        /**
         * Returns 1 for single chat and 2 for group chat, per the field comment; an unset field
         * returns 0, which matches neither.
         */
        public int getSession_type() {
            return session_type;
        }

        public void setSession_type(int session_type) {
            this.session_type = session_type;
        }

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public String getSender_nick_name() {
            return sender_nick_name;
        }

        public void setSender_nick_name(String sender_nick_name) {
            this.sender_nick_name = sender_nick_name;
        }

        public String getSender_id() {
            return sender_id;
        }

        public void setSender_id(String sender_id) {
            this.sender_id = sender_id;
        }

        /**
         * Returns the highlighted snippet; whole_content keeps the full message text.
         */
        public String getSearch_content() {
            return search_content;
        }

        public void setSearch_content(String search_content) {
            this.search_content = search_content;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getWhole_content() {
            return whole_content;
        }

        public void setWhole_content(String whole_content) {
            this.whole_content = whole_content;
        }

        public String getReceiver_nick_name() {
            return receiver_nick_name;
        }

        public void setReceiver_nick_name(String receiver_nick_name) {
            this.receiver_nick_name = receiver_nick_name;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }

        /**
         * Returns the time as a string, so ordering by it compares characters, not time values.
         */
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Returns the client-side message id as stored, or null if it was never set.
         */
        public String getClient_msg_id() {
            return client_msg_id;
        }

        public void setClient_msg_id(String client_msg_id) {
            this.client_msg_id = client_msg_id;
        }

        public String getSender_face_url() {
            return sender_face_url;
        }

        public void setSender_face_url(String sender_face_url) {
            this.sender_face_url = sender_face_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
