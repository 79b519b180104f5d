// Stands in for Doodle's (cn.hzw.doodle) DoodleShape: the stand-in draws free-hand strokes only.
package cn.hzw.doodle;

public enum DoodleShape {
    HAND_WRITE
}
