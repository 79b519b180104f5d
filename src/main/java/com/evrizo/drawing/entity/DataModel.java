/*
 * Serializable holder of an image, a title and content text, with no behaviour.
 */
package com.evrizo.drawing.entity;

import java.io.Serializable;

public class DataModel implements Serializable {

    public String img;
    public String title;
    public String content;
}
