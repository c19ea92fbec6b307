/*
 * Holds one category's id, code and name as Strings and is Serializable. categoryId is text, so
 * ids compare as Strings rather than as numbers.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** One product category. */
public class ProductItemVo implements Serializable {
    private String categoryId;
    private String categoryCode;
    private String categoryName;

    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public void setCategoryCode(String categoryCode) { this.categoryCode = categoryCode; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
}
