package com.brivaren.base;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int backgroundColor = 2130968669;
        public static final int max = 2130969466;
        public static final int progress = 2130969861;
        public static final int progressColor = 2130969864;
        public static final int strokeWidth = 2130970120;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] RoundCapCircularProgressBar = {
                2130968669, 2130969466, 2130969861, 2130969864,
                2130970120
        };
        public static final int RoundCapCircularProgressBar_backgroundColor = 0;
        public static final int RoundCapCircularProgressBar_max = 1;
        public static final int RoundCapCircularProgressBar_progress = 2;
        public static final int RoundCapCircularProgressBar_progressColor = 3;
        public static final int RoundCapCircularProgressBar_strokeWidth = 4;

        private styleable() {
        }
    }
}
