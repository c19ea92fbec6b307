package com.ixsario.smarthome.phone;

public final class R {
    private R() {
    }

    /**
     * 定义字符串类
     */
    public static final class string {
        public static final int app_name = 2131820623;

        private string() {
        }
    }
}
