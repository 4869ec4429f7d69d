/*
 * Wraps an int code, a message and a nested ResultBean. Only getters exist at either level, so
 * unset fields keep their defaults of 0 and null unless written directly, for example by
 * reflection.
 */
package com.beldalin.brivaren.data.model;

public class PasswordInfoBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Because ResultBean is static, it can exist without an enclosing PasswordInfoBean instance.
     */
    public static class ResultBean {
        private String modifyTime;
        private String name;
        private String userName;

        public String getModifyTime() {
            return modifyTime;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }
    }
}
