/*
 * Mail content config holding an id, a title, a body and a reward list, using the same ResItem
 * type that mail records use for attachments; every row passes checkData.
 */
package com.syralor.blcx.domain.res.res.mail;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 邮件内容配置
 */
@Data
public class MailContentRes extends JsonResSerializer {
    private long refId;
    private String title;
    private String content;
    private List<ResItem> rewards;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
