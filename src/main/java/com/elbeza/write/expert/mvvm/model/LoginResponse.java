package com.elbeza.write.expert.mvvm.model;

/**
 * The signed-in user. Both parts are stored as Gson JSON in the preferences and read back as
 * the nested types.
 */
public class LoginResponse {

    private UserInfoBean userinfo;
    private UserRichBean userrich;

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public UserRichBean getUserrich() {
        return userrich;
    }

    public static class UserInfoBean {

        private int id;
        private String uid;
        private String did;
        private String isnew;
        private String agent;
        private String avatar;
        private String nickname;
        private String wechatopenid;
        /** The bound phone number, "" when none (PrefsUtil.getMobile reads it from the stored JSON). */
        private String mobile;
        /** When the user signed up (PrefsUtil.getCreateTime reads it from the stored JSON). */
        private String ctime;
        /** Writing uses the server leaves a user without VIP (PrefsUtil.getFreeCount reads it from the stored JSON). */
        private int freecount;

        public int getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getDid() {
            return did;
        }

        public String getIsnew() {
            return isnew;
        }

        public String getAgent() {
            return agent;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWechatopenid() {
            return wechatopenid;
        }
    }

    /**
     * The user's membership and income figures.
     */
    public static class UserRichBean {

        private String viptype;
        private String viptime;
        private String isvalidsvip;
        private String sonnum;
        private String jbcashrmb;
        private String jbcashingrmb;
        private String jbcashedrmb;

        public String getViptype() {
            return viptype;
        }

        public String getViptime() {
            return viptime;
        }

        public String getIsvalidsvip() {
            return isvalidsvip;
        }

        public String getSonnum() {
            return sonnum;
        }

        public String getJbcashrmb() {
            return jbcashrmb;
        }

        public String getJbcashingrmb() {
            return jbcashingrmb;
        }

        public String getJbcashedrmb() {
            return jbcashedrmb;
        }
    }
}
