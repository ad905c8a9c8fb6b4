/*
 * Plain data row for a chapter box, read through JsonResSerializer, with Lombok generating
 * accessors, equals, hashCode and toString.
 */
package com.syralor.blcx.domain.res.res.chapter;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class ChapterBoxRes extends JsonResSerializer {
    private long resId;
    private long point;
    private String title;
    private long reward;
    private String tip;
    private long chapterId;
    private int boxLevel;

    @Override
    public boolean checkData() throws Exception {
        // Accepts every row unchecked.
        return true;
    }
}
