/*
 * Builds a fresh single-choice AlertDialog on each show from the stored items and checked index; a
 * tap records the choice, closes the dialog and passes the index to the listener.
 */
package com.bridarel.langooo.utils.cvideo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * 清晰度选择对话框：单选列表，选中后关闭并通知监听
 */
public class DefinitionDialog {

    private final Context context;
    private List<String> items;
    private int checkedIndex;
    private DefinitionSelectListener definitionSelectListener;

    public DefinitionDialog(Context context) {
        this.context = context;
    }

    /**
     * setItems must come before show, which reads items; checkedIndex is the row marked as chosen.
     */
    public void setItems(List<String> items, int checkedIndex) {
        this.items = items;
        this.checkedIndex = checkedIndex;
    }

    public void setDefinitionSelectListener(DefinitionSelectListener listener) {
        this.definitionSelectListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("清晰度")
                .setSingleChoiceItems(items.toArray(new String[0]), checkedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Kept so the next show marks the last choice; picking the second row
                        // gives index 1 to both.
                        checkedIndex = which;
                        dialog.dismiss();
                        if (definitionSelectListener != null) {
                            definitionSelectListener.onDefinitionSelected(which);
                        }
                    }
                })
                .show();
    }

    public interface DefinitionSelectListener {
        void onDefinitionSelected(int index);
    }
}
