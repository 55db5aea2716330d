package com.bridarel.langooo.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class Md5HelperTest {

    /** Text outside Latin-1 is hashed as its UTF-8 bytes, as standard MD5 gives it. */
    @Test
    public void chineseTextGivesTheStandardMd5() {
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", Md5Helper.md5("中文"));
    }
}
