/*
 * Alexa option screen with two buttons: one opens the Alexa app and the other continues into this
 * app. Both buttons share an AlexaOptionClickListener. isMarketAppInstalled is a static helper the
 * listener uses to check whether a given app-market package is present.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galsaza.WIFIControlQC.R;

import java.util.List;

/**
 *
 * Alexa选项界面：打开Alexa应用或继续
 *
 */
public final class AlexaOptionFragment extends Fragment {

    private View rootView = null;
    /**
     * Set in onCreate and read in onCreateView; the fragment lifecycle runs onCreate first, so it
     * is non-null by then.
     */
    private Resources resources = null;

    Button openAlexaButton;
    Button continueButton;

    /**
     * Created at construction on the constructing thread's looper; the listener posts the download
     * task to it.
     */
    Handler handler = new Handler();

    /**
     * One listener serves both buttons and tells them apart by identity.
     */
    View.OnClickListener clickListener = new AlexaOptionClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_amazon_alexa_option, null);

        openAlexaButton = (Button) rootView.findViewById(R.id.vbtn1);

        continueButton = (Button) rootView.findViewById(R.id.vbtn2);
        // Inserts the app title into the Continue_to_App format string, for example a template
        // "Continue to %s" with title T gives "Continue to T".
        continueButton.setText(String.format(resources.getString(R.string.Continue_to_App), resources.getString(R.string.app_title)));

        if (continueButton != null) {
            continueButton.setOnClickListener(clickListener);
        }

        if (openAlexaButton != null) {
            openAlexaButton.setOnClickListener(clickListener);
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
    }

    /**
     * Returns true only if some activity matching MAIN plus the APP_MARKET category belongs to
     * marketPackage.
     */
    static boolean isMarketAppInstalled(Context context, String marketPackage) {
        // A null context means no lookup is possible, so the answer is false.
        if (context == null)
            return false;

        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.APP_MARKET");
        // Lists every activity that declares itself an app market.
        List list = context.getPackageManager().queryIntentActivities(intent, 0);
        // No market activities means the package cannot be one of them.
        if ((list == null) || (list.size() == 0))
            return false;

        for (int n = 0; n < list.size(); ++n) {
            String packageName = "";

            // An entry whose package name cannot be read is logged and left empty, then skipped by
            // the check below.
            try {
                packageName = ((ResolveInfo)list.get(n)).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(packageName))
                continue;

            // The first match ends the scan; duplicate entries for the same package do not matter.
            if (packageName.equals(marketPackage))
                return true;
        }

        return false;
    }

}
