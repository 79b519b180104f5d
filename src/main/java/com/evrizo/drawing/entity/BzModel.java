/*
 * Plain holder of three public strings, with no behaviour of its own.
 */
package com.evrizo.drawing.entity;

public class BzModel {
    public String type;
    public String tags;
    public String img;
}
