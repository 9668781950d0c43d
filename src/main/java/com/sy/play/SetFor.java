/*
 * Visitor callback for walking a collection, with complete as an optional end hook whose default
 * is empty.
 */
package com.sy.play;

/**
 * 逐个处理集合元素 onNext返回1时停止
 */
public interface SetFor<E> {
    int onNext(E e);

    default void complete() {
    }
}
