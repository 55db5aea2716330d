package com.bridarel.langooo.server;

/** /teaching/...: the training categories ("trainingCategories", TrainTitleBean fields). */
public class TeachingHandler extends Handler {

    public TeachingHandler(Store store) {
        super(store);
        on("/teaching/teachingCategroyList", call -> store.list("trainingCategories"));
    }
}
