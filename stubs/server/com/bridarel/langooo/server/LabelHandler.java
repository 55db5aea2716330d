package com.bridarel.langooo.server;

/**
 * /label/...: labels by kind ("labels", LabelBean/ApplyTeacherTagBean fields with their type; type 4 teaching
 * labels and 5 personal labels of a teacher application).
 */
public class LabelHandler extends Handler {

    public LabelHandler(Store store) {
        super(store);
        // CommonTypeRequestBean: the labels of that type.
        on("label/getLabelByType", call -> store.where("labels", "type", call.need("type")));
    }
}
