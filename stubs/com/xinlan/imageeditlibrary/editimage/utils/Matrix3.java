// Stands in for EditPhoto's (com.xinlan.imageeditlibrary) Matrix3: a 3x3 matrix from float[9] and its inverse.
package com.xinlan.imageeditlibrary.editimage.utils;

import android.graphics.Matrix;

public class Matrix3 {
    private final float[] values;

    public Matrix3(float[] values) {
        this.values = values.clone();
    }

    public float[] getValues() {
        return values.clone();
    }

    public Matrix3 inverseMatrix() {
        Matrix matrix = new Matrix(), inverse = new Matrix();
        matrix.setValues(values);
        matrix.invert(inverse);
        float[] result = new float[9];
        inverse.getValues(result);
        return new Matrix3(result);
    }
}
