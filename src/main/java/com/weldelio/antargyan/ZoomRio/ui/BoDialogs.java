package com.weldelio.antargyan.ZoomRio.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.IBOData;
import us.zoom.sdk.IBOMeeting;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.ZoomSDK;

/**
 * Breakout-room dialogs of BoJoinClickListener.
 */
final class BoDialogs {

    private BoDialogs() {
    }

    /**
     * Lists the users not yet in a breakout room; each can be moved into the room the dialog
     * was opened for (BoUserListAdapter).
     */
    public static class AssignBoUsersDialog extends DialogFragment {
        private static final String ARG_BO_ID = "bo_id";
        private static final String FRAGMENT_TAG = "assign_bo_users";

        private DialogInterface.OnDismissListener dismissListener;

        public static void show(FragmentManager fragmentManager, String boId,
                                DialogInterface.OnDismissListener dismissListener) {
            AssignBoUsersDialog dialog = new AssignBoUsersDialog();
            Bundle args = new Bundle();
            args.putString(ARG_BO_ID, boId);
            dialog.setArguments(args);
            dialog.dismissListener = dismissListener;
            dialog.show(fragmentManager, FRAGMENT_TAG);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String boId = getArguments() == null ? null : getArguments().getString(ARG_BO_ID);
            InMeetingBOController controller = ZoomSDK.getInstance().getInMeetingService().getInMeetingBOController();
            List<String> users = new ArrayList<>();
            String boName = boId;
            IBOData data = controller.getBODataHelper();
            if (data != null) {
                List<String> unassigned = data.getUnassginedUserList();
                if (unassigned != null) {
                    users.addAll(unassigned);
                }
                IBOMeeting room = boId == null ? null : data.getBOMeetingByID(boId);
                if (room != null) {
                    boName = room.getBoName();
                }
            }
            ListView userList = new ListView(requireContext());
            userList.setAdapter(new BoUserListAdapter(requireContext(), users, controller, boName, true));
            return new AlertDialog.Builder(requireContext())
                    .setTitle(boName)
                    .setView(userList)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        }
    }
}
