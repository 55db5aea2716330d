/*
 * Screen that shows the act_re_recycler layout and, when SessionHelper reports a logged-in user,
 * puts that user's nickname in the toolbar title. The static start method opens it from any
 * Context with an int extra.
 */
package com.bridarel.langooo.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;

public class UserAlbumListActivity extends BaseActivity {
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, UserAlbumListActivity.class);
        // The int is stored in the Intent under the key "index", so a reader must use that exact
        // key.
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // With no user, setToolbarTitle is not called and the title stays as the base screen sets
        // it.
        if (SessionHelper.getUser() != null) {
            setToolbarTitle(StringUtils.nullToEmpty(SessionHelper.getUser().getNickName()));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }
}
