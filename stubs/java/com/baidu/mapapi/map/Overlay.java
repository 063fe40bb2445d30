// Stand-in for Baidu's map SDK class Overlay; not the real SDK.
package com.baidu.mapapi.map;

/** 图层基类 */
public class Overlay {
}
