// Stands in for Doodle's (cn.hzw.doodle) DoodleColor: a plain colour.
package cn.hzw.doodle;

public class DoodleColor {
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
