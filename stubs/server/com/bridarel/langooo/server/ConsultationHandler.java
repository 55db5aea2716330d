package com.bridarel.langooo.server;

/** /consultation/...: news ("news", FindInfoBean), newest first as stored, filtered by type and keyword, paged. */
public class ConsultationHandler extends Handler {

    public ConsultationHandler(Store store) {
        super(store);
        on("/consultation/getConsulationList",
                call -> call.page(call.search(call.filter(store.list("news"), "type"), "title", "micTitle", "explains")));
    }
}
