package com.bridarel.langooo.server;

/** /theme/...: the talk topics ("topics", ConversationBean fields), as stored, paged. */
public class ThemeHandler extends Handler {

    public ThemeHandler(Store store) {
        super(store);
        on("/theme/list", call -> call.page(store.list("topics")));
    }
}
