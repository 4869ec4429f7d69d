/*
 * Holds an int code and a list of nested ResultBean entries, each a read-only roleId and roleName
 * pair.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class RoleBean {
    private int code;
    /**
     * result is null when not set, and getResult returns the stored list itself rather than a
     * copy.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int roleId;
        private String roleName;

        public int getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
