/*
 * Shows the Alexa login-success screen, with a logo and a single Next button. Pressing Next goes
 * through LoginSuccessNextListener, which replaces this screen with AlexaOptionFragment.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;

/**
 *
 * Alexa登陆成功界面
 *
 */
public final class AlexaLoginSuccessFragment extends Fragment {

    /**
     * Cached across onCreateView calls, so returning to this fragment reuses the same inflated
     * layout rather than inflating it again.
     */
    private View rootView = null;
    private Resources resources = null;

    private ImageView logoImage = null;
    private Button nextButton = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Inflated with a null parent, so the container's layout params are not applied; this
        // happens only on the first call.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_amazon_alexa_login_success, null);

        // Taken from the application singleton rather than the fragment's own context.
        resources = WAApplication.instance.getResources();

        logoImage = (ImageView) rootView.findViewById(R.id.vimg1);
        nextButton = (Button) rootView.findViewById(R.id.vbtn1);
        nextButton.setText(resources.getString(R.string.global_next));

        // A new listener is attached on every onCreateView, even when rootView is reused.
        nextButton.setOnClickListener(new LoginSuccessNextListener(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
