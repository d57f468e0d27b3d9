/*
 * Stand-in for the maker's ResponseResult, which can't be had here: the JSON answer, with a
 * success flag, the data and the total.
 */
package com.ai.bss.infrastructure.protocol;

import java.util.List;

public class ResponseResult {

    private boolean success;

    private Object data;

    private Long total;

    public static ResponseResult sucess() {
        return sucess(null);
    }

    public static ResponseResult sucess(Object data) {
        ResponseResult responseResult = new ResponseResult();
        responseResult.success = true;
        responseResult.data = data;
        return responseResult;
    }

    public static ResponseResult sucess(long total, List rows) {
        ResponseResult responseResult = sucess(rows);
        responseResult.total = total;
        return responseResult;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public Long getTotal() {
        return total;
    }
}
