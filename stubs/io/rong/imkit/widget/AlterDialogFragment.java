/** Stand-in for RongCloud IMKit's AlterDialogFragment (not served by any registry): a title/message dialog with a cancel and an ok button. */
package io.rong.imkit.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class AlterDialogFragment extends DialogFragment {

    private AlterDialogBtnListener listener;

    public static AlterDialogFragment newInstance(String title, String message, String cancelBtnText, String okBtnText) {
        AlterDialogFragment fragment = new AlterDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("cancel", cancelBtnText);
        args.putString("ok", okBtnText);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnAlterDialogBtnListener(AlterDialogBtnListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, "AlterDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setNegativeButton(args.getString("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDialogNegativeClick(AlterDialogFragment.this);
                        }
                    }
                })
                .setPositiveButton(args.getString("ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDialogPositiveClick(AlterDialogFragment.this);
                        }
                    }
                })
                .create();
    }

    public interface AlterDialogBtnListener {
        void onDialogPositiveClick(AlterDialogFragment dialogFragment);

        void onDialogNegativeClick(AlterDialogFragment dialogFragment);
    }
}
