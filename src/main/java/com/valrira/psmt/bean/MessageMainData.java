/*
 * Pairs one MessageBean with a list of SuperRemindBean entries; both start null, and the setters
 * store the given references as they are.
 */
package com.valrira.psmt.bean;

import java.util.List;

/**
 新消息的实体类
 */
public class MessageMainData {
    private MessageBean messageDataBean;
    private List<SuperRemindBean> superRemindBean;

    public MessageBean getMessageDataBean() {
        return messageDataBean;
    }

    public void setMessageDataBean(MessageBean messageDataBean) {
        this.messageDataBean = messageDataBean;
    }

    public List<SuperRemindBean> getSuperRemindBean() {
        return superRemindBean;
    }

    public void setSuperRemindBean(List<SuperRemindBean> superRemindBean) {
        this.superRemindBean = superRemindBean;
    }

}
