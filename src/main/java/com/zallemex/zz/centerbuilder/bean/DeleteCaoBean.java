/*
 * Pairs two strings, deletype and deleteid, which the only constructor sets together and the
 * setters can replace later.
 */
package com.zallemex.zz.centerbuilder.bean;

public class DeleteCaoBean {

    /**
     * These fields are package-private, so code in the same package can read them without the
     * getters.
     */
    String deletype;
    String deleteid;

    public DeleteCaoBean(String deletype, String deleteid) {
        this.deletype = deletype;
        this.deleteid = deleteid;
    }

    public String getDeletype() {
        return deletype;
    }

    public void setDeletype(String deletype) {
        this.deletype = deletype;
    }

    public String getDeleteid() {
        return deleteid;
    }

    public void setDeleteid(String deleteid) {
        this.deleteid = deleteid;
    }
}
