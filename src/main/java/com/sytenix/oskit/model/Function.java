package com.sytenix.oskit.model;

import org.json.JSONObject;

/**
 * A toolbar item (type 1, chosen by typeId) or a quick button of the session.
 */
public class Function {
    private int type;
    private int typeId;
    private ToolbarBean toolbarBean;

    public Function(int type, int typeId, ToolbarBean toolbarBean) {
        this.type = type;
        this.typeId = typeId;
        this.toolbarBean = toolbarBean;
    }

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public ToolbarBean getToolbarBean() {
        return toolbarBean;
    }

    /**
     * Configuration of a toolbar item: the page it opens, and the order query it runs.
     */
    public static class ToolbarBean {
        private String url;
        private JSONObject orderRequestBean;

        public ToolbarBean(String url, JSONObject orderRequestBean) {
            this.url = url;
            this.orderRequestBean = orderRequestBean;
        }

        public String getUrl() {
            return url;
        }

        public JSONObject getOrderRequestBean() {
            return orderRequestBean;
        }
    }
}
