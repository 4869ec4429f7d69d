/*
 * Holds a list of entries, each with an int id, a label and an int pid. check is the only field a
 * caller can change.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class CardTypeBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String label;
        private int pid;
        /**
         * Starts false on every new entry and is not tied to id or pid, so toggling it changes
         * nothing else.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public int getPid() {
            return pid;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
