package com.bridarel.langooo.utils;
// TEMP not committed
public class UmengHelper { public static String getChannel(android.content.Context c) { return null; } }
