package com.zalrazo.pixlui;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0000;
        public static final int activity_vertical_margin=0x7f0a0001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f0200a0;
    }
    public static final class id {
        public static final int action_settings=0x7f08006e;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class string {
        public static final int action_settings=0x7f060024;
        public static final int app_name=0x7f060023;
        public static final int hello_world=0x7f060025;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050005;
        public static final int AppTheme=0x7f050006;
    }
}
