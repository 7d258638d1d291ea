package com.mobsandgeeks.ui;

public final class R {
    public static final class attr {
        public static final int customTypeface=0x7f010020;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f0200a0;
    }
    public static final class string {
        public static final int app_name=0x7f060023;
    }
    public static final class styleable {
        public static final int[] TypefaceTextView={
            0x7f010020
        };
        public static final int TypefaceTextView_customTypeface=0;
    };
}
