/*
 * Collects the rows of a GM reply plus a total count, with Lombok supplying the accessors.
 */
package com.syralor.blcx.common.entity.gm.response;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * GM回复内容；data在第一次addData前为null
 */
@Data
public class CommandResponse {
    private List<ResponseData> data;
    private int totalCount;

    /**
     * Does not touch totalCount; callers set it themselves.
     */
    public void addData(ResponseData responseData) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(responseData);
    }
}
