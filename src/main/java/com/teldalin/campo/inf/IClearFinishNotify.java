/*
 * A single callback telling the caller that a clearing run has finished.
 */
package com.teldalin.campo.inf;

public interface IClearFinishNotify {
    /**
     * 清理效果比较复杂（有些js命令有回调，但涉及的Native后台清理功能无回调），统一通过方法通知调用方清理完毕
     */
    void clearFinishNotify();
}
