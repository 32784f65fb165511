/*
 * Holds the parsed homepage reply in one object: besides the error code and message, Content
 * bundles four parts, the channel list, the banner entries, the news list of one channel and a
 * single cross item.
 */
package com.zallemex.zz.centerbuilder.bean;

import java.util.List;

/**
 * Reply of homepage: the channel list, the banner, the news of one channel and the cross text.
 */
public class NewsItemBean {

    private String ErrorCode;
    private String ErrorContent;
    private ContentBeanX Content;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorContent() {
        return ErrorContent;
    }

    public ContentBeanX getContent() {
        return Content;
    }

    /**
     * Each part has its own getter; channel, banner and content are lists, while cross is one
     * object.
     */
    public static class ContentBeanX {

        private List<ChannelBean> channel;
        private List<BannerBean> banner;
        private List<ContentBean> content;
        private CrossBean cross;

        public List<ChannelBean> getChannel() {
            return channel;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public CrossBean getCross() {
            return cross;
        }

        /**
         * A channel is just an id and a catename, the same two fields as
         * ZuiMeiFenLeiBean.ContentBean.
         */
        public static class ChannelBean {

            private String id;
            private String catename;

            public String getId() {
                return id;
            }

            public String getCatename() {
                return catename;
            }
        }

        /**
         * A banner entry pairs a news id with its picture; unlike BannerImgBean it carries no
         * title.
         */
        public static class BannerBean {

            private String newsid;
            private String newspic;

            public String getNewsid() {
                return newsid;
            }

            public String getNewspic() {
                return newspic;
            }
        }

        /**
         * Same five fields as FindBean's search items, so both lists can be shown from the same
         * fields.
         */
        public static class ContentBean {

            private String newsid;
            private String newstitle;
            private String newstime;
            /**
             * cnumber stays a string; any count shown from it is text unless parsed.
             */
            private String cnumber;
            /**
             * One picture address, not a list.
             */
            private String newspic;

            public String getNewsid() {
                return newsid;
            }

            public String getNewstitle() {
                return newstitle;
            }

            public String getNewstime() {
                return newstime;
            }

            public String getCnumber() {
                return cnumber;
            }

            public String getNewspic() {
                return newspic;
            }
        }

        /**
         * Holds one title string only.
         */
        public static class CrossBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
