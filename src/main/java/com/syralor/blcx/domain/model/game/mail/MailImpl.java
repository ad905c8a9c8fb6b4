/*
 * Abstract base record for one mail sent to a single role. It holds the mail's id, owning role id,
 * title, body, attachment list, read and claim state codes, send and read times and a source code.
 * Every method is a plain getter or setter over a protected field with no checks, so this class
 * does not decide which values are valid.
 */
package com.syralor.blcx.domain.model.game.mail;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.util.List;

/**
 * 邮件
 */
public abstract class MailImpl {
    /** 邮件id */
    protected long id;

    /** 角色id */
    protected long roleId;

    /** 标题 */
    protected String title;

    /** 内容 */
    protected String content;

    /** 附件 */
    protected List<ResItem> goodsList;

    /** 阅读状态 */
    protected int readState;

    /** 领取状态 */
    protected int drawState;

    /** 发送时间 */
    protected long time;

    /** 阅读时间 */
    protected long readTime;

    /** 来源 */
    protected int source;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ResItem> getGoodsList() {
        return goodsList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list, or to the
     * one getGoodsList returns, alter this mail's attachments; null is stored as is.
     */
    public void setGoodsList(List<ResItem> goodsList) {
        this.goodsList = goodsList;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getDrawState() {
        return drawState;
    }

    public void setDrawState(int drawState) {
        this.drawState = drawState;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getReadTime() {
        return readTime;
    }

    /**
     * Nothing here ties readTime to the send time or to readState.
     */
    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
