// Stand-in for the altemex speech SDK launcher album page request.
package com.altemex.sdk.service.utils.model;

public class AlbumDetailRequest extends MenuRequest {
    private int pageNo;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
