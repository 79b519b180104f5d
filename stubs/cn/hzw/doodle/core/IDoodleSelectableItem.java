// Stands in for Doodle's (cn.hzw.doodle) IDoodleSelectableItem: an item that can be selected and resized.
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem extends IDoodleItem {
    void setSize(float size);
}
