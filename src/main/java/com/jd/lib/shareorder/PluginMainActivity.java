/*
 * Entry screen that reads a sku from a text field and opens PluginCommentListActivity for it; each
 * of the two buttons gets a listener object that holds this activity.
 */
package com.jd.lib.shareorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class PluginMainActivity extends Activity {

    private Button readSkuButton;
    private Button openListButton;
    EditText skuInput;

    static void readSkuInput(PluginMainActivity activity) {
        activity.skuInput.getText().toString();
    }

    /**
     * Reads the field at call time; an empty field only shows a toast and opens nothing.
     */
    static void openCommentList(PluginMainActivity activity) {
        String sku = activity.skuInput.getText().toString();
        if (TextUtils.isEmpty(sku)) {
            Toast.makeText(activity, "请输入sku", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, PluginCommentListActivity.class);
            // The key "sku" matches what PluginCommentListActivity reads in initData.
            intent.putExtra("sku", sku);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_so_plugin_activity_main);

        // The field is looked up before the listeners are attached, because the static helpers
        // read it.
        skuInput = (EditText) findViewById(R.id.lib_so_main_inputSku);

        readSkuButton = (Button) findViewById(R.id.lib_so_main_startActivity1);
        openListButton = (Button) findViewById(R.id.lib_so_main_startActivity2);
        readSkuButton.setOnClickListener(new ReadSkuClickListener(this));

        openListButton.setOnClickListener(new OpenCommentListClickListener(this));
    }
}
