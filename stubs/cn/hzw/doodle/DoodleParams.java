// Stands in for Doodle's (cn.hzw.doodle) DoodleParams: the settings HomeFragment hands to a doodle screen.
package cn.hzw.doodle;

import java.io.Serializable;

public class DoodleParams implements Serializable {
    public boolean isFullScreen;
    public float paintUnitSize;
    public int paintColor;
    public boolean supportScaleItem;
}
