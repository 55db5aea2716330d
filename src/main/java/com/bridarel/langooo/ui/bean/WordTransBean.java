/*
 * Mirrors a translation lookup result in three parts. The first is the queried text. The second is
 * a BasicBean with UK and US phonetics and explanation strings. The third is a list of WebBean
 * entries, each pairing a phrase key with its value strings. The nested classes are static, so
 * they can be built without an enclosing WordTransBean.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

/**
 * A word's translation: its phonetics and meanings, and web phrases with theirs.
 */
public class WordTransBean {
    private String query;
    /**
     * basic and web are null until assigned, so check them before reading explains or iterating.
     */
    private BasicBean basic;
    private List<WebBean> web;

    public String getQuery() {
        return query;
    }

    public BasicBean getBasic() {
        return basic;
    }

    public List<WebBean> getWeb() {
        return web;
    }

    public static class BasicBean {
        private String ukphonetic;
        private String usphonetic;
        private List<String> explains;

        public String getUkphonetic() {
            return ukphonetic;
        }

        public String getUsphonetic() {
            return usphonetic;
        }

        public List<String> getExplains() {
            return explains;
        }
    }

    public static class WebBean {
        private String key;
        private List<String> value;

        public String getKey() {
            return key;
        }

        public List<String> getValue() {
            return value;
        }
    }
}
