/*
 * Holds one product's id, name and image reference as Strings. It is Serializable, and since every
 * field is a String, the whole entry serializes by default.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;

/** One product of a category. */
public class ProductItemSub implements Serializable {
    private String productId;
    private String productName;
    private String productImage;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductImage() { return productImage; }
    public void setProductImage(String productImage) { this.productImage = productImage; }
}
