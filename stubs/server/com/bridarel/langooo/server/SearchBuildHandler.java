package com.bridarel.langooo.server;

/** searchBuild/...: the short videos of one scene (sceneId), paged. */
public class SearchBuildHandler extends Handler {

    public SearchBuildHandler(Store store) {
        super(store);
        on("searchBuild/searchEasyTalkShortVedio", call -> {
            call.need("sceneId");
            return call.page(ShortVedioHandler.views(store, call, ShortVedioHandler.byField(store.list("shortVideos"), call, "sceneId")));
        });
    }
}
