/*
 * Shows a full-screen message whose title, body and optional button label come from the launching
 * intent's extras. Tapping the background frame closes it. The action button either opens
 * ChannelPage with channel details taken from the same intent or simply closes, depending on
 * whether a non-empty "url" extra is present. A second button asks WifiManager to enable Wi-Fi.
 */
package ir.braravex;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.garvimex.braravex3.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MessageActivity extends AppCompatActivity {

    /**
     * Wrapping the base context with ViewPump before anything is inflated lets its interceptors
     * act on the layout set in onCreate.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        findViewById(R.id.mainFrame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        Button actionBtn = findViewById(R.id.actionBtn);
        Button turnOnBtn = findViewById(R.id.turnOnBtn);

        TextView messageText = findViewById(R.id.messageText);
        TextView messageTitle = findViewById(R.id.messageTitle);

        messageText.setText(getIntent().getStringExtra("message"));
        messageTitle.setText(getIntent().getStringExtra("title"));
        // A null or empty btnText keeps the label defined in the layout.
        if (getIntent().getStringExtra("btnText") != null && !getIntent().getStringExtra("btnText").isEmpty()){
            actionBtn.setText(getIntent().getStringExtra("btnText"));
        }

        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the presence of url decides the branch; its value is not forwarded, since
                // ChannelPage receives the name and chId extras instead.
                if (getIntent().getStringExtra("url")!=null && !(getIntent().getStringExtra("url").isEmpty())){
                    Intent main_intent = new Intent(MessageActivity.this, ChannelPage.class);

                    main_intent.putExtra("isFrom_shortcut", true);
                    main_intent.putExtra("shortcut_page_type", true);
                    main_intent.putExtra("shortcut_is_program", false);
                    main_intent.putExtra("shortcut_page_title",getIntent().getStringExtra("name"));
                    main_intent.putExtra("shortcut_page_id","3");
                    main_intent.putExtra("shortcut_radio_id",getIntent().getStringExtra("chId"));
                    // setFlags replaces every flag already set, so it must come before addFlags;
                    // the reverse order would drop SINGLE_TOP and NEW_TASK. REORDER_TO_FRONT
                    // brings an existing ChannelPage forward rather than stacking a new one.
                    main_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    main_intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(main_intent);
                    finish();
                }else {
                    finish();
                }
            }
        });

        turnOnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // The result of setWifiEnabled is ignored, and the screen stays open either way.
                wifiManager.setWifiEnabled(true);
            }
        });


    }
}
