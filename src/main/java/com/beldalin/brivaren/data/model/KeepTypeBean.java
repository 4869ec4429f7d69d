/*
 * Wraps a list of selectable types, each with an id, a name and a check flag that the constructor
 * sets and setCheck later changes.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class KeepTypeBean {
    /**
     * result has only a getter, so it is null unless filled from outside this class.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String name;
        private boolean check;

        public ResultBean(String name, int id, boolean check) {
            this.name = name;
            this.id = id;
            this.check = check;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
