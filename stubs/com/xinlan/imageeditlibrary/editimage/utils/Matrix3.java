// Small working replacement for the image-edit library's 3x3 matrix (row-major float[9], as Matrix.getValues gives).
package com.xinlan.imageeditlibrary.editimage.utils;

public class Matrix3 {
    private final float[] m = new float[9];

    public Matrix3(float[] values) {
        System.arraycopy(values, 0, m, 0, 9);
    }

    /** The inverse (adjugate / determinant); a singular matrix gives the identity. */
    public Matrix3 inverseMatrix() {
        float a = m[0], b = m[1], c = m[2];
        float d = m[3], e = m[4], f = m[5];
        float g = m[6], h = m[7], i = m[8];
        float c00 = e * i - f * h;
        float c01 = f * g - d * i;
        float c02 = d * h - e * g;
        float det = a * c00 + b * c01 + c * c02;
        if (det == 0f)
            return new Matrix3(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        return new Matrix3(new float[]{
                c00 / det, (c * h - b * i) / det, (b * f - c * e) / det,
                c01 / det, (a * i - c * g) / det, (c * d - a * f) / det,
                c02 / det, (b * g - a * h) / det, (a * e - b * d) / det
        });
    }

    /** A copy of the values. */
    public float[] getValues() {
        return m.clone();
    }
}
