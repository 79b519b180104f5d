// Stands in for Doodle's (cn.hzw.doodle) IDoodle: the doodle board handed to listeners.
package cn.hzw.doodle.core;

public interface IDoodle {
}
