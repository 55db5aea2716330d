/*
 * Result screen started with a "name" extra. initViews stores that extra, finds the ok and money
 * text views by id and closes the screen when ok is tapped.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;

public class PayResultActivity extends BaseActivity{



    private TextView okButton, moneyText;
    private String payName;

    /**
     * Starts the screen with no flags and no transition.
     */
    public static void start(Context context, String name){
        Intent intet = new Intent(context, PayResultActivity.class);
        intet.putExtra("name", name);
        context.startActivity(intet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_result;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if(intent != null){
            // Null when the caller gave no "name" extra.
            payName = intent.getStringExtra("name");
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        okButton = (TextView) findViewById(R.id.ok_tv);
        moneyText = (TextView) findViewById(R.id.money_tv);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
