package com.zallemex.zz.centerbuilder.bean;

import java.util.List;

/**
 * Reply of banner: the pictures of the head channel's carousel, each with its title and news id.
 */
public class BannerImgBean {

    private String ErrorCode;
    private String ErrorContent;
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

    public static class ContentBean {

        private String newspic;
        private String newstitle;
        private String newsid;

        public String getNewspic() {
            return newspic;
        }

        public String getNewstitle() {
            return newstitle;
        }

        public String getNewsid() {
            return newsid;
        }
    }
}
