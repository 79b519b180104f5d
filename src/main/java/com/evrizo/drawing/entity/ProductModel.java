/*
 * Record saved through LitePal, with img as its only declared column.
 */
package com.evrizo.drawing.entity;

import org.litepal.crud.LitePalSupport;

public class ProductModel extends LitePalSupport {
    public String img;
}
