package com.sytenix.oslib.model.form;

import org.json.JSONObject;

/**
 * One field of a leave-message form: its name and what the visitor filled in.
 */
public class FormBean {
    private String name;
    private String content;

    /**
     * A null object gives an empty field.
     */
    public static FormBean fromJson(JSONObject obj) {
        FormBean bean = new FormBean();
        if (obj != null) {
            bean.name = obj.optString("name", null);
            bean.content = obj.optString("content", null);
        }
        return bean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
