// Stands in for Doodle's (cn.hzw.doodle) IDoodlePen: a pen sets up the paint of the strokes it draws.
package cn.hzw.doodle.core;

import android.graphics.Paint;

public interface IDoodlePen {
    void config(Paint paint);
}
