package com.zendanix.sgsgTV;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int cur_pic=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int kuaiyouxi_logo=0x7f020002;
    }
    public static final class layout {
        public static final int logo=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
