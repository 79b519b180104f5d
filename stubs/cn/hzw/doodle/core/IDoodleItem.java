// Stands in for Doodle's (cn.hzw.doodle) IDoodleItem: one drawn item, in the bitmap's coordinates.
package cn.hzw.doodle.core;

import android.graphics.Canvas;

public interface IDoodleItem {
    void draw(Canvas canvas);
}
