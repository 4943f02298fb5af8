/*
 * Holds a nested PassportCheckBean with int flags saying whether registration and login need a
 * slide check, plus a string. The outer class and Data serve only as namespaces.
 */
package com.zennolio.gamesdk.versionupdate.bean;

public class VersionUpdateBean {

    public static class Data {

        /**
         * 注册/登录前是否需要滑动验证
         */
        public static class PassportCheckBean {
            private int register;
            private int login;
            private String string;

            public int getRegister() {
                return register;
            }

            public int getLogin() {
                return login;
            }

            public String getString() {
                return string;
            }
        }
    }
}
