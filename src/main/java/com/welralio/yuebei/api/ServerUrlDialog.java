/*
 * Lets the user pick or type the base URL of the API server in a dialog. A static list of named
 * presets feeds a list view, and tapping a row copies that preset's URL into a text box. The text
 * box starts with the value stored under a Hawk key, or a fallback URL when nothing is stored. The
 * positive button hands whatever the box holds at that moment to ServerConfig.setServerUrl. The
 * dialog is built once in the constructor, and show() only displays it when it is not already on
 * screen.
 */
package com.welralio.yuebei.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ServerUrlDialog {

    /**
     * Preset servers, filled once in the static block; list positions in the adapter and the click
     * listener index straight into this list.
     */
    private static final List<ServerInfo> servers = new ArrayList<>();

    /**
     * Names of the presets in the same order as servers, one entry per preset.
     */
    private static String[] serverNames;

    static {
        servers.add(new ServerInfo("张三测试", "http://192.168.90.79:8080"));
        servers.add(new ServerInfo("李四测试", "http://192.168.90.62:8888"));
        servers.add(new ServerInfo("测试", "http://dev.api.service.example"));
        servers.add(new ServerInfo("正式", "http://api.service.example"));
        // Sized after all presets have been added, so index i here matches servers.get(i).
        serverNames = new String[servers.size()];
        for (int i = 0; i < servers.size(); i++) {
            serverNames[i] = servers.get(i).name;
        }
    }

    /**
     * Kept as fields so the item click listener and the positive button can reach the views that
     * buildContentView creates.
     */
    EditText urlInput;
    ListView serverList;

    private Dialog dialog;

    public ServerUrlDialog(Context context) {
        buildDialog(context);
    }

    private void buildDialog(Context context) {

        // buildContentView runs while the builder is being set up, so urlInput exists before any
        // button click can read it.
        dialog = new AlertDialog.Builder(context)
                .setTitle("接口URL设置")
                .setView(buildContentView(context))
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the box at click time, so a URL typed or edited after picking a
                        // preset is the one that gets applied; no format check is made here.
                        ServerConfig.setServerUrl(urlInput.getText().toString());
                    }
                })
                .create();

    }

    private View buildContentView(final Context context) {

        LinearLayout layout = new LinearLayout(context);

        layout.setOrientation(LinearLayout.VERTICAL);

        urlInput = new EditText(context);
        // Hawk returns the stored value for this key, or the second argument when nothing is
        // stored.
        String url = Hawk.get("HAWK_KEY_SERVICE_URL", "http://api.service.example");
        urlInput.setText(url);

        serverList = new ListView(context);
        serverList.setAdapter(new ServerAdapter(context, servers));
        serverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the same static list the adapter shows, so tapping row i copies
                // the URL of preset i.
                String url = servers.get(position).url;

                urlInput.setText(url);

            }
        });


        // Adds the list first with wrap-content height, then the input box beneath it.
        layout.addView(serverList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(urlInput);

        return layout;
    }

    protected int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }


    public void show() {
        // The isShowing check keeps a repeated call from showing the dialog again while it is
        // already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    class ServerAdapter extends BaseAdapter {

        private Context context;
        private final List<ServerInfo> servers;

        public ServerAdapter(Context context, final List<ServerInfo> servers) {

            this.context = context;
            this.servers = servers;

        }

        @Override
        public int getCount() {
            return servers == null ? 0 : servers.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each row is a plain TextView showing only the preset name at 15 text size, padded 10
            // dp on every side.
            TextView textView = new TextView(context);
            textView.setText(servers.get(position).name);
            textView.setTextSize(15);
            final int padding10 = dpToPx(context, 10);
            textView.setPadding(padding10, padding10, padding10, padding10);
            return textView;

        }
    }

    public static class ServerInfo {

        public String name;
        public String url;

        public ServerInfo(String name, String url) {
            this.name = name;
            this.url = url;
        }

    }


}
