package com.ralbezo.core.booklib.utility;

/**
 * 广告配置，AdUtilityCSJ 构造时传入
 */
public class Config {
}
