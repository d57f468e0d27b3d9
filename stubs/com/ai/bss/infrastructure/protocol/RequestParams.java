/*
 * Stand-in for the maker's RequestParams, which can't be had here: the page asked for and the
 * business parameters of a request body.
 */
package com.ai.bss.infrastructure.protocol;

public class RequestParams<T> {

    private Integer pageNumber;

    private Integer pageSize;

    private T businessParams;

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public T getBusinessParams() {
        return businessParams;
    }

    public void setBusinessParams(T businessParams) {
        this.businessParams = businessParams;
    }
}
