/*
 * Shows the changelog list inside an alert dialog with a title and an OK button. Pressing OK or
 * cancelling the dialog both notify the optional listener through fireEvent. Pressing OK calls
 * dismiss, which does not trigger onCancel, so that path raises the event once.
 */
package bribevan.android.watchface.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import bribevan.android.watchface.base.R;

import it.gmariotti.changelibs.library.view.ChangeLogRecyclerView;

public class DialogMaterialFragment extends DialogFragment {

    public interface OnDismissListener {
        public void onDismiss();
    }

    /**
     * Kept only in memory, so a recreated fragment has no listener until setOnDismissListener is
     * called again.
     */
    public OnDismissListener mOnDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater)
                getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog has no container yet. The layout's root
        // must be a ChangeLogRecyclerView, or the cast throws.
        ChangeLogRecyclerView chgList = (ChangeLogRecyclerView) inflater.inflate(R.layout.fragment_changelog_layout, null);
        return new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.whats_new_dialog_title)
                .setView(chgList)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Closes the dialog first and then notifies the listener. dismiss
                                // does not route through onCancel.
                                dialog.dismiss();
                                fireEvent();
                            }
                        }
                )
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Covers closing by back press or an outside touch, which skip the OK handler.
        fireEvent();
    }

    /**
     * Null-safe hook shared by both close paths; without a listener it does nothing.
     */
    private void fireEvent() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }
}
