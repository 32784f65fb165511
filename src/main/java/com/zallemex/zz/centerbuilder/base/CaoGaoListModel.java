/*
 * Holds a parsed caogaolist reply: an error code and message plus a list of entries, each carrying
 * one contribution's title, channel, time, reason, body, contact fields, picture and channel code
 * as strings.
 */
package com.zallemex.zz.centerbuilder.base;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of caogaolist: the user's contributions in one state; a draft's fields refill the form.
 */
public class CaoGaoListModel {

    private String ErrorCode;
    private String ErrorContent;
    /**
     * No setters exist, so nothing in this class changes these fields after they are filled.
     */
    private List<ContentBean> Content;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorContent() {
        return ErrorContent;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    /**
     * Serializable so that a single entry can travel on its own, for example as an Intent extra,
     * to the screen that refills the form; the outer reply is not Serializable.
     */
    public static class ContentBean implements Serializable {

        private String id;
        private String newstitle;
        private String channelname;
        private String newstime;
        private String reason;
        private String newscontent;
        private String username;
        private String sex;
        private String shenfen;
        private String tel;
        private String worksite;
        private String address;
        private String newspic;
        /**
         * newschannel is a string like every field here, so a numeric channel code must be
         * compared or parsed as text.
         */
        private String newschannel;

        public String getId() {
            return id;
        }

        public String getNewstitle() {
            return newstitle;
        }

        public String getChannelname() {
            return channelname;
        }

        public String getNewstime() {
            return newstime;
        }

        public String getReason() {
            return reason;
        }

        public String getNewscontent() {
            return newscontent;
        }

        public String getUsername() {
            return username;
        }

        public String getSex() {
            return sex;
        }

        public String getShenfen() {
            return shenfen;
        }

        public String getTel() {
            return tel;
        }

        public String getWorksite() {
            return worksite;
        }

        public String getAddress() {
            return address;
        }

        public String getNewspic() {
            return newspic;
        }

        public String getNewschannel() {
            return newschannel;
        }
    }
}
