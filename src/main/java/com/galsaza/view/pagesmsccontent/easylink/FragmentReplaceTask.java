/*
 * Swaps a step fragment into the link screen's frame and can record the swap on the back stack so
 * a pop restores the previous step. As a Runnable it can be handed to runOnUiThread.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.galsaza.WIFIControlQC.R;

final class FragmentReplaceTask
    implements Runnable
{

    final LinkDeviceAddActivity activity;
    final boolean addToBackStack;
    final Fragment fragment;

    FragmentReplaceTask(LinkDeviceAddActivity linkdeviceaddactivity, Fragment fragment1, boolean flag)
    {
        activity = linkdeviceaddactivity;
        fragment = fragment1;
        addToBackStack = flag;
    }

    @Override
    public final void run()
    {
        FragmentTransaction fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmenttransaction.replace(R.id.vlink_add_frame, fragment);
        if(addToBackStack)
            fragmenttransaction.addToBackStack(null);
        // commitAllowingStateLoss commits even after the activity state was saved, accepting that
        // the change may be lost on restore.
        fragmenttransaction.commitAllowingStateLoss();
    }
}
