/*
 * Tests the news article screen and the lists that lead to it against the test server. Signed in,
 * it covers reading, following the author, collecting, reporting and sharing; it also covers
 * removing a collection, and the signed-out and missing-article cases. Each screen is started from
 * a plain host Activity through its static start method and built from the Intent that started it.
 * Store counts are read before and after an action, so each assertion checks the change that
 * action causes.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.fragment.HomeShortVideoFragmentTest;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.UmengHelper;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindInfoDetailsActivityTest {

    /** The news list opens an article, counting the read; its author is followed, the article collected, reported and shared to WeChat. */
    @Test
    public void articleFollowCollectReportShare() {
        Store store = TestServer.get().store();
        // The uid is kept as text, since collections and reports are queried by uid as text below.
        String uid = String.valueOf(TestSession.signIn("13800000041").getUid());
        Activity home = Robolectric.setupActivity(Activity.class);
        HomeHotFindInfoActivity.start(home, "热门资讯");
        HomeHotFindInfoActivity news = Robolectric.buildActivity(HomeHotFindInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("热门资讯", ((TextView) news.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = news.findViewById(R.id.recycleview);
        // The hot news list is expected to load six rows before one is opened.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 6);
        // The read count is taken before the article opens, so opening it must add exactly one.
        long reads = Store.number(store.get("news", 1), "playNum");
        HomeShortVideoFragmentTest.row(list, 0).performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        FindInfoDetailsActivity article = Robolectric.buildActivity(FindInfoDetailsActivity.class, open).setup().get();
        TestSession.waitUntil(() -> ((TextView) article.findViewById(R.id.tv_title)).length() > 0);
        assertEquals("每天十分钟的口语练习法", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        // str_read is formatted with the new count passed as text.
        assertEquals(article.getString(R.string.str_read, String.valueOf(reads + 1)), ((TextView) article.findViewById(R.id.tv_read_num)).getText().toString());
        assertEquals(reads + 1, Store.number(store.get("news", 1), "playNum")); // the read is counted

        TextView follow = article.findViewById(R.id.tv_focuson);
        // The follow label changes only after the server answers, so the old text is kept and the
        // wait is for any change.
        String unfollowed = follow.getText().toString();
        follow.performClick();
        TestSession.waitUntil(() -> !follow.getText().toString().equals(unfollowed));
        // The article's author is user 2, now followed by this uid.
        assertTrue(store.has("follow", uid, 2));
        article.findViewById(R.id.toolbar_right_icon).performClick();
        TestSession.waitUntil(() -> article.getString(R.string.collect_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store.where("collections", "uid", uid).size());
        TestSession.tap(article.findViewById(R.id.rl_report));
        TestSession.waitUntil(() -> article.getString(R.string.do_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store.where("reports", "uid", uid).size());
        // A report made from an article is stored with topicType "3".
        assertEquals("3", Store.text(store.where("reports", "uid", uid).get(0), "topicType"));

        // Share platforms are registered and a package named com.tencent.mm is installed in the
        // shadow package manager, so sharing goes out as an Intent aimed at that package.
        UmengHelper.registerSharePlatforms();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        TestSession.tap(article.findViewById(R.id.rl_sharewx));
        Intent shared = shadowOf(article).getNextStartedActivity();
        assertEquals("com.tencent.mm", shared.getPackage());
        // The shared text carries a link with this article's id, 1.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("share/news?id=1"));
    }

    /** "My collections" opens a collected article and removes one after confirming. */
    @Test
    public void collectionsOpenAndRemove() {
        Store store = TestServer.get().store();
        int uid = TestSession.signIn("13800000042").getUid();
        // A collection of topic 2 with type 1 is put straight into the store for this user; the
        // screen is then expected to report two items.
        store.add("collections", JsonParser.parseString("{\"uid\":\"" + uid + "\",\"topicId\":\"2\",\"type\":1}").getAsJsonObject());
        Activity mine = Robolectric.setupActivity(Activity.class);
        MineCollectActivity.start(mine);
        MineCollectActivity collections = Robolectric.buildActivity(MineCollectActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView list = collections.findViewById(R.id.recycleview);
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        HomeShortVideoFragmentTest.row(list, 0).performClick();
        // Tapping the row opens the article page with id 2, the collected topic.
        assertEquals(2, shadowOf(collections).getNextStartedActivity().getBundleExtra("data").getInt("id"));

        // A long press asks for confirmation; after ok the list empties and the store keeps no
        // collections for this uid.
        HomeShortVideoFragmentTest.row(list, 0).performLongClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ok)).performClick();
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(store.where("collections", "uid", String.valueOf(uid)).isEmpty());
    }

    /** Signed out, collecting opens sign-in and keeps nothing; a recommended article opens; an article the server does not have closes its page. */
    @Test
    public void signedOutCollectAndMissingArticle() {
        Store store = TestServer.get().store();
        // Clearing the session leaves the viewer signed out for this test.
        SessionHelper.clear();
        Activity home = Robolectric.setupActivity(Activity.class);
        FindInfoDetailsActivity.start(home, 1);
        FindInfoDetailsActivity article = Robolectric.buildActivity(FindInfoDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestSession.waitUntil(() -> ((TextView) article.findViewById(R.id.tv_title)).length() > 0);
        // The collection count before the tap; a signed-out collect must leave it unchanged.
        int kept = store.list("collections").size();
        article.findViewById(R.id.toolbar_right_icon).performClick();
        // Collecting while signed out starts LoginPswActivity.
        assertEquals(LoginPswActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        assertEquals(kept, store.list("collections").size());
        // Row 0 of the recommended list, laid out and fetched through
        // HomeShortVideoFragmentTest.row.
        HomeShortVideoFragmentTest.row(article.findViewById(R.id.recyclerViewRecommend), 0).performClick();
        Intent next = shadowOf(article).getNextStartedActivity(); // a recommended article opens in place of this one
        assertEquals(FindInfoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBundleExtra("data").getInt("id") != 1 && article.isFinishing());

        // Id 99 is expected to be one the server has no article for, so this page closes itself.
        FindInfoDetailsActivity.start(home, 99);
        FindInfoDetailsActivity missing = Robolectric.buildActivity(FindInfoDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestSession.waitUntil(missing::isFinishing);
    }
}
