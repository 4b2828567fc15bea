package com.prinevel.wceplatform.service;

/**
 * 只作为 ContentCallback 构造参数的类型出现，没有成员
 */
public class initService {
}
