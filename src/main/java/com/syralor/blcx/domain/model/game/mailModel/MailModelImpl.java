/*
 * Abstract base for a server-wide mail template: id, title, body, attachment list, send time and
 * source code, each behind a plain getter and setter. Unlike the per-role mail base it has no role
 * id, no read or claim state and no read time.
 */
package com.syralor.blcx.domain.model.game.mailModel;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.util.List;

/**
 * 全服邮件
 */
public abstract class MailModelImpl {
    /** 邮件id */
    protected long id;

    /** 标题 */
    protected String title;

    /** 内容 */
    protected String content;

    /** 附件 */
    protected List<ResItem> goodsList;

    /** 发送时间 */
    protected long time;

    /** 来源 */
    protected int source;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
     * Stores the given list reference, so the template shares it with the caller; nothing is
     * copied or checked.
     */
    public void setGoodsList(List<ResItem> goodsList) {
        this.goodsList = goodsList;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
