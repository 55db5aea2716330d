package com.bridarel.langooo.api.base;
// TEMP not committed
public class BaseResponse<T> { }
