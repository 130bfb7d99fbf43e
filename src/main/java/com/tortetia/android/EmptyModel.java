package com.tortetia.android;

/***
 * 空模型
 */
public class EmptyModel {

}
