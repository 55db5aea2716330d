package com.bridarel.langooo.server;

import java.util.Locale;

/**
 * /translate/...: English words looked up in a small dictionary ("words", WordTransBean fields keyed by query).
 * The word is matched without case and without the punctuation a tapped subtitle word carries.
 */
public class TranslateHandler extends Handler {

    public TranslateHandler(Store store) {
        super(store);
        on("/translate/translateWord", call -> {
            String word = call.need("word").replaceAll("[^\\p{L}']", "").toLowerCase(Locale.ROOT);
            if (store.find("words", word) == null) {
                throw new ApiError(ApiError.NOT_FOUND, "没有找到“" + call.str("word") + "”的释义");
            }
            return store.find("words", word);
        });
    }
}
