package com.sytenix.oslib.model.message;

import com.sytenix.oslib.model.message.content.OnlineServiceMessage;

/**
 * A message of the session as shown in its list.
 */
public class OnlineMessage {
    private final OnlineServiceMessage onlineContent;

    public OnlineMessage(OnlineServiceMessage onlineContent) {
        this.onlineContent = onlineContent;
    }

    public OnlineServiceMessage getOnlineContent() {
        return onlineContent;
    }
}
