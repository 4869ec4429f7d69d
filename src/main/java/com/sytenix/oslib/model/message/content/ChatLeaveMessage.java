/*
 * Models a leave-a-message chat event on top of OnlineServiceMessage, reading its settings from
 * the JSON fields named by the constants. obtain builds an outgoing message whose payloads object
 * maps each form field name to its content, then copies the finished body into extra. getFormBean
 * parses the incoming list of fields into FormBean objects once and caches the result.
 */
package com.sytenix.oslib.model.message.content;

import com.sytenix.oslib.model.form.FormBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 留言消息
 */

public class ChatLeaveMessage extends OnlineServiceMessage {
    public static final String LEAVE_MESSAGE_TYPE = "webLeaveMessageType";

    private static final String LEAVE_MESSAGE_FIELDS = "leaveMessageFields";
    private static final String LEAVE_RETURN_NEXT = "leaveReturnNext";
    private static final String LEAVE_TIP = "leaveTip";
    private static final String LEAVE_TICKET_PLUGIN_URL = "ticketPluginUrl";
    private static final String LEAVE_WELCOME_CONTENT = "content";
    private static final String PAYLOADS = "payloads";
    /**
     * Null until getFormBean first runs. After that it holds the cached list, even when that list
     * is empty.
     */
    private ArrayList<FormBean> formBeans = null;

    public ChatLeaveMessage(String result) {
        super(result);
    }

    public ChatLeaveMessage(JSONObject obj) {
        super(obj);
    }

    public static ChatLeaveMessage obtain(List<FormBean> formBeans) {
        ChatLeaveMessage chatLeaveMessage = new ChatLeaveMessage("");
        chatLeaveMessage.setSystemInfo();
        //设置Body
        Map<String, Object> map = new HashMap<>();
        // A null or empty list still produces an empty payloads map. Names are used as map keys,
        // so when two forms share a name the later content replaces the earlier one.
        if (formBeans != null && formBeans.size() > 0) {
            for (FormBean f : formBeans) {
                map.put(f.getName(), f.getContent());
            }
        }
        chatLeaveMessage.putMap(PAYLOADS, map);
        // Runs after putMap so that the extra string includes the payloads just added.
        chatLeaveMessage.setExtra(chatLeaveMessage.getBody().toString());
        return chatLeaveMessage;
    }

    @Override
    public String getEvent() {
        return "chatLeaveMessage";
    }

    public Integer getLeaveMessageType() {
        return getInteger(LEAVE_MESSAGE_TYPE);
    }

    public ArrayList<FormBean> getFormBean() {

        // The cache is never cleared, so changes to the underlying JSON made after the first call
        // are not seen.
        if (formBeans != null) {
            return formBeans;
        }
        formBeans = new ArrayList<>();
        JSONArray ar = getJSONArray(LEAVE_MESSAGE_FIELDS);

        // A missing or empty array gives an empty list. optJSONObject returns null for entries
        // that are not objects, and that null is passed to FormBean.fromJson unchanged.
        if (ar != null && ar.length() > 0) {
            for (int i = 0; i < ar.length(); i++) {
                JSONObject obj = ar.optJSONObject(i);
                FormBean form = FormBean.fromJson(obj);
                formBeans.add(form);
            }
        }
        return formBeans;
    }

    public String getLeaveReturnNext() {
        return getString(LEAVE_RETURN_NEXT);
    }

    public String getLeaveTip() {
        return getString(LEAVE_TIP);
    }

    public String getLeaveTicketPluginUrl() {
        return getString(LEAVE_TICKET_PLUGIN_URL);
    }

    public String getLeaveWelcomeContent() {
        return getString(LEAVE_WELCOME_CONTENT);
    }
}
